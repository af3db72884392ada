/*
 * Configures the base controller as board type 5 and gives it its own name and configuration
 * buttons. init() gives type 5 the same seven-pin layout as type 8: four digital and three analog
 * inputs, six digital outputs and one PWM output. Reading, writing, connection and preference
 * handling are all inherited unchanged.
 */
package card;

import card.gui.ManagePanel;

import java.awt.Dimension;

import javax.swing.JPanel;

import lccontrollerv30.configurationgui.LCChooseConfigPanelState;
import lccontrollerv30.configurationgui.LCConfigButton;
import lccontrollerv30.configurationgui.LCConfigButtonItems;

public class LCSRBbaseWiFi extends LCSRBbase {

    public LCSRBbaseWiFi() {
        super();
        // super() has already defined a type 8 board with the same pin counts. This call still
        // replaces the type, the description, both pin containers and the preference object, and
        // it is the type that makes InitController and the reads treat the board as type 5.
        DefineHardWare(5, 7, 7, "Controller WiFi 4 IN digit - 3 IN analogic - 6 OUT digit - 1 OUT pwm");
    }

    @Override
    public String getControllerName() {
        return "LCSRB-BASE WIFI";
    }

    @Override
    public LCConfigButtonItems getConfigButtonItems() {
        LCConfigButtonItems buttons_items = new LCConfigButtonItems() {
            @Override
            public String getName() {
                return "LCSRbase WiFi Configuration";
            }
        };

        // Opens a ManagePanel for board type 5 in a fixed-size 550 by 650 dialog that offers save
        // and cancel. Its save hook is empty.
        LCConfigButton bt_configura_Rete = new LCConfigButton(
                "Connetti e configura scheda LCSRBase WiFi") {
            @Override
            public JPanel getJpanelConfig() {
                return new ManagePanel(5);
            }

            @Override
            public LCChooseConfigPanelState getChooseConfigPanelState() {
                return LCChooseConfigPanelState.SHOW_SAVE_CANCEL;
            }

            @Override
            public void savePreferenceConfigButton(LCChooseConfigPanelState choose) {
            }

            @Override
            public Dimension getDimensionOfConfigDialog() {
                return new java.awt.Dimension(550, 650);
            }

            @Override
            public boolean isResizableDialog() {
                return false;
            }
        };

        // Supplies no panel of its own and asks for a 500 by 300 dialog.
        LCConfigButton bt_configura_gen = new LCConfigButton(
                "Informazioni sul PlugIN") {
            @Override
            public JPanel getJpanelConfig() {
                return null;
            }

            @Override
            public LCChooseConfigPanelState getChooseConfigPanelState() {
                return LCChooseConfigPanelState.SHOW_SAVE_CANCEL;
            }

            @Override
            public void savePreferenceConfigButton(LCChooseConfigPanelState choose) {
            }

            @Override
            public Dimension getDimensionOfConfigDialog() {
                return new java.awt.Dimension(500, 300);
            }

            @Override
            public boolean isResizableDialog() {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };

        // Both buttons go into the one item group named for this board, and the group replaces the
        // base class's configuration buttons.
        buttons_items.addConfigButton(bt_configura_Rete);
        buttons_items.addConfigButton(bt_configura_gen);

        return buttons_items;
    }
}
