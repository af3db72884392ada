/*
 * Drives one controller board over the network through LCNewHardware and mirrors its pins into two
 * InputOutputContainer objects. DefineHardWare fixes the board type and pin counts, and init()
 * types each pin for the two known layouts: seven pins per side for types 5 and 8, three for types
 * 9 and 10. InitController builds the hardware link and its OSLEED authentication. It runs again
 * when the address changes, when card properties are created and when the advanced panel is
 * requested. The relay write and the status read share the fair lock semaforo, and
 * translateException maps hardware error codes to status values.
 */
package card;

import card.gui.LCSRBbasePreferencePanel;
import card.gui.ManagePanel;

import com.muscariello.boards.lc.LCBException;
import com.muscariello.boards.lc.StatusData;
import com.muscariello.boards.lc.hw.LCNewHardware;
import com.muscariello.osleed.OSLEEDKey;
import com.muscariello.osleed.impl.v1.OSLEEDImplementationV1;

import io.InputOutputContainer;
import io.InputOutputType;
import io.InputOutputValue;

import java.awt.Dimension;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import lccomunication.LCMessage;

import lccontrollerv30.LCControllerInterface;
import lccontrollerv30.LCControllerProperties;
import lccontrollerv30.LCControllerStatusResponse;
import lccontrollerv30.activity.ContainerActivity;
import lccontrollerv30.configurationgui.LCChooseConfigPanelState;
import lccontrollerv30.configurationgui.LCConfigButton;
import lccontrollerv30.configurationgui.LCConfigButtonItems;
import lccontrollerv30.configurationgui.LCControllerAdvancedPanel;

public class LCSRBbase implements LCControllerInterface {

    /**
     * Default target until setControllerAddress replaces it. Each InitController call connects to
     * the value held at that moment.
     */
    private String address = "127.0.0.1";
    private String description;
    private InputOutputContainer pinInput;
    private InputOutputContainer pinOutput;
    private LCControllerStatusResponse currentStatus;
    private LCNewHardware hw;
    /**
     * Null until onCreateCardProperties supplies it, so savePreferencePanel needs that call to
     * have happened first.
     */
    private LCControllerProperties property;
    private CardPreference pref;
    private int hw_type;// 8 = scheda ethernet, 5 = scheda Wi-Fi
    private int nTotalOut;
    private int nTotalIn;
    private ContainerActivity containerPersonalActivity;
    /**
     * Fair lock, so waiting threads acquire it in arrival order. It keeps a relay write and a
     * status poll from touching the board and the pin containers at the same time.
     */
    Lock semaforo = new ReentrantLock(true);

    public LCSRBbase() {
        super();

        // Every instance starts as a type 8 board. Subclasses call DefineHardWare again
        // afterwards, which replaces everything set here.
        DefineHardWare(8, 7, 7, "Controller ethernet 4 IN digit - 3 IN analogic - 6 OUT digit - 1 OUT pwm");
    }

    /**
     * Rebuilds the whole board description. Both pin containers are new, so values read earlier
     * are lost. The status goes back to CONTROLLER_OK and the preferences back to their defaults.
     * hw_type is stored before init() runs because init() chooses the layout from it.
     */
    public void DefineHardWare(int hw_type, int nOut, int nIn, String description) {

        this.hw_type = hw_type;
        this.description = description;
        pinInput = new InputOutputContainer(nOut);
        pinOutput = new InputOutputContainer(nIn);
        nTotalOut = nOut;
        nTotalIn = nIn;
        currentStatus = LCControllerStatusResponse.CONTROLLER_OK;
        this.pref = new CardPreference();
        init();

    }

    /**
     * @return the hw_type
     */
    public int getHw_type() {
        return hw_type;
    }

    /**
     * @param hw_type the hw_type to set
     */
    public void setHw_type(int hw_type) {
        this.hw_type = hw_type;
    }

    /**
     * Assigns pin types by position. Any hw_type other than 5, 8, 9 or 10 leaves the pins as the
     * containers created them. The indices must fit the sizes given to DefineHardWare: types 9 and
     * 10 touch only indices 0 to 2.
     */
    private void init() {
        switch (hw_type) {
            case 5:
            case 8:

                pinInput.get(0).setType(InputOutputType.DIGIT);
                pinInput.get(1).setType(InputOutputType.DIGIT);
                pinInput.get(2).setType(InputOutputType.DIGIT);
                pinInput.get(3).setType(InputOutputType.DIGIT);

                pinInput.get(4).setType(InputOutputType.ANALOGIC);
                pinInput.get(5).setType(InputOutputType.ANALOGIC);
                pinInput.get(6).setType(InputOutputType.ANALOGIC);

                pinOutput.get(0).setType(InputOutputType.DIGIT);
                pinOutput.get(1).setType(InputOutputType.DIGIT);
                pinOutput.get(2).setType(InputOutputType.DIGIT);
                pinOutput.get(3).setType(InputOutputType.DIGIT);
                pinOutput.get(4).setType(InputOutputType.DIGIT);
                pinOutput.get(5).setType(InputOutputType.DIGIT);

                // The last output is the PWM channel. WriteCurrentOutputValues skips it, and the
                // status read stores the board's first PWM value there as an int.
                pinOutput.get(6).setType(InputOutputType.PWM);
                break;
            case 9:
            case 10:
                pinInput.get(0).setType(InputOutputType.DIGIT);
                pinInput.get(1).setType(InputOutputType.DIGIT);
                pinInput.get(2).setType(InputOutputType.ANALOGIC);

                pinOutput.get(0).setType(InputOutputType.DIGIT);
                pinOutput.get(1).setType(InputOutputType.DIGIT);

                pinOutput.get(2).setType(InputOutputType.PWM);
                break;
            default:
                break;
        }

    }

    @Override
    public String getControllerName() {
        return "LCSRBbase";
    }

    /**
     * A new address rebuilds the hardware link at once. The status returned by InitController is
     * dropped, so a failed rebuild shows only in the log.
     */
    @Override
    public void setControllerAddress(String address) {
        this.address = address;
        InitController("", "");
    }

    @Override
    public InputOutputContainer getInputValue() {
        return pinInput;
    }

    @Override
    public InputOutputContainer getOutputValue() {
        return pinOutput;
    }

    /**
     * Sends only the digital outputs, the first nTotalOut - 1 entries of listIO as 1 or 0, and
     * leaves out the final PWM output. For seven outputs that means indices 0 to 5, giving a
     * six-entry array. listIO must hold at least that many entries.
     */
    @Override
    public LCControllerStatusResponse WriteCurrentOutputValues(
            InputOutputContainer listIO) {
        semaforo.lock();
        try {
            int[] out = new int[nTotalOut - 1];

            for (int i = 0; i < nTotalOut - 1; i++) {
                out[i] = listIO.get(i).getBooleanValue().get() ? 1 : 0;

                // pinOutput is updated before the board has accepted the write, so after an
                // LCBException it already holds the requested values.
                pinOutput.get(i).getBooleanValue().set(listIO.get(i).getBooleanValue().get());
            }

            hw.setRelayValues(out);
            return LCControllerStatusResponse.CONTROLLER_OK;
        } catch (LCBException ex) {
            Logger.getLogger(LCSRBbase.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            semaforo.unlock();
        }

        // Reached only after an LCBException, which is logged and always reported as an internal
        // error here instead of going through translateException. Any other exception propagates
        // to the caller, and finally still releases the lock.
        return LCControllerStatusResponse.CONTROLLER_INTERNAL_ERROR;
    }

    /**
     * Maps an LCBException's numeric type to a status by group. Type 11 falls in the 10 to 13
     * group and gives CONTROLLER_UNREACHABLE. A type that no case lists, such as 2, keeps
     * CONTROLLER_UNKNOWN_ERROR.
     */
    public static LCControllerStatusResponse translateException(
            LCBException ex) {

        LCControllerStatusResponse result = LCControllerStatusResponse.CONTROLLER_UNKNOWN_ERROR;
        switch (ex.getType()) {
            case 0:
            case 6:
            case 32:
                result = LCControllerStatusResponse.CONTROLLER_INVALID_COMMAND;
                break;
            case 1:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                result = LCControllerStatusResponse.CONTROLLER_AUTHENTICATION_ERROR;
                break;
            case 3:
            case 4:
            case 26:
            case 27:
                result = LCControllerStatusResponse.CONTROLLER_INTERNAL_ERROR;
                break;
            case 5:
            case 7:
            case 8:
            case 9:
            case 20:
            case 21:
            case 22:
            case 28:
            case 29:
            case 30:
            case 31:
                result = LCControllerStatusResponse.CONTROLLER_COMMAND_ERROR;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                result = LCControllerStatusResponse.CONTROLLER_UNREACHABLE;
                break;
            case 19:
            case 23:
            case 24:
            case 25:
                result = LCControllerStatusResponse.CONTROLLER_FORBIDDEN_COMMAND;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Holds the lock for the whole hardware round trip and picks the reader by board type. Any
     * other type reads nothing and reports CONTROLLER_OK.
     */
    @Override
    public LCControllerStatusResponse ReadCurrentInputValue() {

        semaforo.lock();

        try {

            switch (hw_type) {
                case 5:
                case 8: {
                    return ReadInputLCSRBBase();
                }
                case 10:
                case 9: {
                    return ReadInputLCSRBMini();
                }
            }

            return LCControllerStatusResponse.CONTROLLER_OK;
        } finally {
            semaforo.unlock();
        }

    }

    /**
     * Takes one StatusData snapshot and spreads it over the seven-pin layout. A digital input
     * becomes true only for the value 1, so a reading of 2 gives false. If hw was never built, or
     * the board returns shorter arrays, the generic catch below reports CONTROLLER_INTERNAL_ERROR.
     */
    private LCControllerStatusResponse ReadInputLCSRBBase() {
        try {
            StatusData status = hw.getStatus();

            int[] vals = status.getDigitalInputs();
            for (int i = 0; i < 4; i++) {
                pinInput.get(i).getBooleanValue().set(vals[i] == 1);
            }

            int[] valsAna = status.getAdcValues();
            for (int i = 0; i < 3; i++) {
                pinInput.get(4 + i).setDoubleValue(valsAna[i]);
            }

            int[] valsOut = status.getRelayStatus();
            for (int i = 0; i < 6; i++) {
                // Only outputs with an attached element are synchronised. When the stored boolean
                // differs from the board, the element is switched to match, but the pin's own
                // boolean is left unchanged here.
                if (pinOutput.get(i).getElemntV25() != null) {

                    final boolean newStatus = valsOut[i] == 1;

                    if (pinOutput.get(i).getBooleanValue().get() != newStatus) {
                        final InputOutputValue pin = pinOutput.get(i);
                        // run() is called directly, so the element changes on the calling thread
                        // while the lock is still held.
                        Runnable runnable = new Runnable() {
                            public void run() {
                                pin.getElemntV25().setActive(newStatus);
                            }
                        };
                        runnable.run();
                    }
                }
            }

            pinOutput.get(6).setIntValue((int) status.getPWM()[0].getValue());

        } catch (LCBException ex) {
            // Hardware errors are translated to a status. Any other exception is logged and
            // reported as an internal error.
            return translateException(ex);
        } catch (Exception ex) {
            Logger.getLogger("SONO QUI: " + LCSRBbase.class.getName()).log(Level.SEVERE, null, ex);
            return LCControllerStatusResponse.CONTROLLER_INTERNAL_ERROR;
        }

        return LCControllerStatusResponse.CONTROLLER_OK;

    }

    /**
     * Follows the same steps as ReadInputLCSRBBase for the three-pin layout. Digital values 0 and
     * 1 feed inputs 0 and 1, and the first ADC value feeds input 2. Relays 0 and 1 are
     * synchronised, and the first PWM value goes to output 2.
     */
    private LCControllerStatusResponse ReadInputLCSRBMini() {
        try {
            StatusData status = hw.getStatus();

            int[] vals = status.getDigitalInputs();
            for (int i = 0; i < 2; i++) {
                pinInput.get(i).getBooleanValue().set(vals[i] == 1);
            }

            int[] valsAna = status.getAdcValues();
            for (int i = 0; i < 1; i++) {
                pinInput.get(2 + i).setDoubleValue(valsAna[i]);
            }

            int[] valsOut = status.getRelayStatus();
            for (int i = 0; i < 2; i++) {
                if (pinOutput.get(i).getElemntV25() != null) {

                    final boolean newStatus = valsOut[i] == 1;

                    if (pinOutput.get(i).getBooleanValue().get() != newStatus) {
                        final InputOutputValue pin = pinOutput.get(i);
                        Runnable runnable = new Runnable() {
                            public void run() {
                                pin.getElemntV25().setActive(newStatus);
                            }
                        };
                        runnable.run();
                    }
                }
            }

            pinOutput.get(2).setIntValue((int) status.getPWM()[0].getValue());

        } catch (LCBException ex) {
            // Board errors become a status through translateException without being logged, unlike
            // any other exception.
            return translateException(ex);
        } catch (Exception ex) {
            Logger.getLogger("SONO QUI: " + LCSRBbase.class.getName()).log(Level.SEVERE, null, ex);
            return LCControllerStatusResponse.CONTROLLER_INTERNAL_ERROR;
        }

        return LCControllerStatusResponse.CONTROLLER_OK;

    }

    /**
     * Each call builds a new LCNewHardware for the current address and board type and replaces any
     * earlier one. It then attaches authentication before returning CONTROLLER_OK.
     */
    @Override
    public LCControllerStatusResponse InitController(String ip_myshelter, String port_myshelter) {
        try {
            // Port 80, with the board type passed through. If construction throws, the error is
            // logged and returned, and hw keeps its previous value.
            hw = new LCNewHardware(hw_type,
                    address, 80, 2);
        } catch (LCBException ex) {
            Logger.getLogger(LCSRBbase.class.getName()).log(Level.SEVERE, null, ex);
            return translateException(ex);
        }

        // Two keys are registered on one implementation before it is handed to the hardware
        // object. Key id 1 is built from a fixed 40-byte array and key id 2 from a fixed 72-byte
        // array.
        OSLEEDImplementationV1 implementation = new OSLEEDImplementationV1();
        byte[] keyDataA = new byte[40];
        for (int i = 0; i < keyDataA.length; i++) {
            keyDataA[i] = (byte) (64 + i);
        }
        byte[] keyDataB = new byte[72];
        for (int i = 0; i < keyDataB.length; i++) {
            keyDataB[i] = (byte) (96 + i);
        }
        OSLEEDKey key1 = new OSLEEDKey(1, keyDataA);
        OSLEEDKey key2 = new OSLEEDKey(2, keyDataB);
        implementation.setKey(key1);
        implementation.setKey(key2);

        // Reached only when construction succeeded. The early return above leaves the previous hw
        // and its authentication untouched.
        hw.setOSLEEDAuth(implementation);

        return LCControllerStatusResponse.CONTROLLER_OK;
    }

    @Override
    public void setControllerDescription(String des) {
        this.description = des;
    }

    @Override
    public String getControllerDescription() {
        return description;
    }

    @Override
    public void beforeControllerStart() {
        System.out.println("LCSRBbase started");

    }

    @Override
    public void onExitLetoCrono() {
        System.out.println("LCSRBbase close");

    }

    @Override
    public void onLetoCronoSendMessage(LCMessage msg) {
        System.out.println("Message: " + msg.getMessage());

    }

    @Override
    public String getSerialNumber() {
        return "abcdef";

    }

    @Override
    public String getControllerAddress() {
        return this.address;

    }

    /**
     * currentStatus is assigned only in DefineHardWare, so this stays CONTROLLER_OK. Results of
     * reads and writes arrive only through those methods' return values.
     */
    @Override
    public LCControllerStatusResponse ReadCurrentState() {
        return currentStatus;
    }

    @Override
    public void savePreferencePanel() {
        property.savePropertyToDB(pref);
    }

    @Override
    public LCControllerProperties getCardProperty() {
        return property;

    }

    /**
     * InitController runs first so that hw exists when the relay count is needed below. The stored
     * preferences are then loaded over the defaults.
     */
    @Override
    public void onCreateCardProperties(LCControllerProperties cardproperty) {
        InitController("", "");
        property = cardproperty;
        property.loadPropertyFromDB(pref);

        // An empty safe status becomes one '2' per relay the board reports. Nothing is written
        // back here, so savePreferencePanel has to store it. If counting the relays fails, the
        // error is logged and the field stays empty.
        if (pref.getSafeStatus().isEmpty()) {
            try {
                String ss = "";
                for (int i = 0; i < hw.getNumberOfRelays(); i++) {
                    ss = ss + "2";
                }
                pref.setSafeStatus(ss);
            } catch (LCBException ex) {
                Logger.getLogger(LCSRBbase.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    @Override
    public LCConfigButtonItems getConfigButtonItems() {
        LCConfigButtonItems buttons_items = new LCConfigButtonItems() {
            @Override
            public String getName() {
                return "LCSRbase Configuration";
            }
        };

        // Opens a ManagePanel for board type 8 in a fixed-size 550 by 650 dialog. Its save hook is
        // empty.
        LCConfigButton bt_configura_Rete = new LCConfigButton(
                "Connetti e configura scheda LCSRBase Ethernet") {
            @Override
            public JPanel getJpanelConfig() {
                return new ManagePanel(8);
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

        buttons_items.addConfigButton(bt_configura_Rete);
        buttons_items.addConfigButton(bt_configura_gen);

        return buttons_items;
    }

    /**
     * Rebuilds the hardware link before creating the panel, so the panel receives the newest hw
     * together with the shared pref object and this controller.
     */
    @Override
    public LCControllerAdvancedPanel getAdvancedConfigurationComponent() {
        InitController("", "");
        LCSRBbasePreferencePanel panel = new LCSRBbasePreferencePanel(pref, this);
        panel.setHw(hw);
        return panel;
    }

    @Override
    public ContainerActivity getContainerActivity() {
        return containerPersonalActivity;
    }

    @Override
    public long getTimePoolling() {
        return 0;
    }

    @Override
    public void setControllerSchedaINV30(Thread controllerINV30) {

    }
}
