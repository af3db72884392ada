/*
 * Configures the base controller for board type 9 and gives it its own name and configuration
 * buttons. The constructor re-defines the hardware with three pins on each side. For that size,
 * init() makes inputs two digital and one analog, and outputs two digital and one PWM. Reading,
 * writing, connection and preference handling are all inherited unchanged.
 */
package card;

import card.gui.ManagePanel;

import java.awt.Dimension;

import javax.swing.JPanel;

import lccontrollerv30.configurationgui.LCChooseConfigPanelState;
import lccontrollerv30.configurationgui.LCConfigButton;
import lccontrollerv30.configurationgui.LCConfigButtonItems;

public class LCSRBMiniETH extends LCSRBbase {

    public LCSRBMiniETH() {
        super();
        // By this point super() has already defined a type 8 board with seven pins. This call
        // replaces the type, the description, both pin containers and the preference object, so
        // every later read and write indexes into the three-pin layout.
        DefineHardWare(9, 3, 3, "Controller ETHERNET 2 IN digit - 1 IN analogic - 2 OUT digit - 1 OUT pwm");
    }

    @Override
    public String getControllerName() {
        return "LCSRB-MINI ETHERNET";
    }

    @Override
    public LCConfigButtonItems getConfigButtonItems() {
        LCConfigButtonItems buttons_items = new LCConfigButtonItems() {
            @Override
            public String getName() {
                return "LCSRB-MINI ETHERNET Configuration";
            }
        };

        // Opens a ManagePanel for board type 9 in a fixed-size 550 by 650 dialog that offers save
        // and cancel. Its save hook is empty.
        LCConfigButton bt_configura_Rete = new LCConfigButton(
                "Connetti e configura scheda LCSRB-Mini ETHERNET") {
            @Override
            public JPanel getJpanelConfig() {
                return new ManagePanel(9);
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
