package host;

import io.InputOutputContainer;
import io.InputOutputType;
import io.InputOutputValue;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import lccomunication.LCMessage;
import lccontrollerv30.LCControllerInterface;
import lccontrollerv30.LCControllerProperties;
import lccontrollerv30.configurationgui.LCConfigButton;
import lccontrollerv30.configurationgui.LCControllerAdvancedPanel;

/**
 * Stand-in for the host program that loads the drivers (not rebuilt): it creates one driver by
 * its class name, starts it on ADDRESS with its preferences in PROPERTIES_FILE, and turns each
 * typed line into one host call.
 *
 * java -cp "target/classes:target/lib/*" host.Host DRIVER_CLASS ADDRESS PROPERTIES_FILE
 */
public class Host {

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.out.println("usage: host.Host DRIVER_CLASS ADDRESS PROPERTIES_FILE");
            return;
        }
        LCControllerInterface driver = (LCControllerInterface) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        System.out.println(driver.getControllerName() + ": " + driver.getControllerDescription());
        System.out.println("inputs " + types(driver.getInputValue()) + "\noutputs " + types(driver.getOutputValue()));
        driver.setControllerAddress(args[1]);
        driver.onCreateCardProperties(new LCControllerProperties(args[2]));
        driver.beforeControllerStart();
        InputOutputContainer outputs = driver.getOutputValue();
        for (int i = 0; i < outputs.size(); i++) {
            final int n = i;
            if (outputs.get(i).getType() == InputOutputType.DIGIT) {
                outputs.get(i).setElemntV25(active -> System.out.println("output " + n + " setActive(" + active + ")"));
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] a = line.trim().split("\\s+", 2);
            try {
                switch (a[0]) {
                    case "read":
                        System.out.println(driver.ReadCurrentInputValue() + "\ninputs " + values(driver.getInputValue())
                                + "\noutputs " + values(outputs));
                        break;
                    case "write":
                        String[] v = a.length > 1 ? a[1].split("\\s+") : new String[0];
                        InputOutputContainer list = new InputOutputContainer(outputs.size());
                        for (int i = 0; i < v.length && i < list.size(); i++) {
                            list.get(i).getBooleanValue().set(!v[i].equals("0"));
                        }
                        System.out.println(driver.WriteCurrentOutputValues(list));
                        break;
                    case "config":
                        LCConfigButton button = driver.getConfigButtonItems().getConfigButtons().get(Integer.parseInt(a[1]) - 1);
                        JPanel panel = button.getJpanelConfig();
                        if (panel == null) {
                            System.out.println(button.getCaption() + ": no panel");
                        } else {
                            open(button.getCaption(), panel, button.getDimensionOfConfigDialog(), button.isResizableDialog());
                        }
                        break;
                    case "advanced":
                        LCControllerAdvancedPanel advanced = driver.getAdvancedConfigurationComponent();
                        open(driver.getControllerName(), advanced.getJpanelAdvancedConfiguration(), advanced.getDimensionOfParentFrame(), true);
                        break;
                    case "save":
                        driver.savePreferencePanel();
                        System.out.println("saved to " + args[2]);
                        break;
                    case "msg":
                        driver.onLetoCronoSendMessage(new LCMessage(a.length > 1 ? a[1] : ""));
                        break;
                    case "state":
                        System.out.println(driver.ReadCurrentState() + " serial " + driver.getSerialNumber());
                        break;
                    default:
                        System.out.println("commands: read, write b0 b1 ..., config N, advanced, save, msg TEXT, state, quit");
                }
            } catch (RuntimeException ex) {
                System.out.println("error: " + ex);
            }
        }
        driver.onExitLetoCrono();
        System.exit(0);
    }

    private static void open(String title, JPanel panel, Dimension size, boolean resizable) {
        SwingUtilities.invokeLater(() -> {
            JDialog dialog = new JDialog((java.awt.Frame) null, title);
            dialog.add(panel);
            dialog.setSize(size);
            dialog.setResizable(resizable);
            dialog.setVisible(true);
        });
    }

    private static List<InputOutputType> types(InputOutputContainer pins) {
        List<InputOutputType> types = new ArrayList<InputOutputType>();
        for (int i = 0; i < pins.size(); i++) {
            types.add(pins.get(i).getType());
        }
        return types;
    }

    private static List<Object> values(InputOutputContainer pins) {
        List<Object> values = new ArrayList<Object>();
        for (int i = 0; i < pins.size(); i++) {
            InputOutputValue pin = pins.get(i);
            values.add(pin.getType() == InputOutputType.ANALOGIC ? (Object) pin.getDoubleValue()
                    : pin.getType() == InputOutputType.PWM ? (Object) pin.getIntValue() : (Object) pin.getBooleanValue().get());
        }
        return values;
    }
}
