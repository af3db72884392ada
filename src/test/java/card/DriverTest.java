/*
 * Checks the four card drivers against the shared simulated boards. The tests cover each driver's
 * name and pin types, the safe status saved to and loaded from the store, reading board inputs
 * into the pins, writing pins out as relays, printing a host message, and mapping error type codes
 * to status responses.
 */
package card;

import static card.BoardTest.field;
import static card.BoardTest.start;
import static card.BoardTest.stored;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import card.gui.safestatus.GroupSingleSafeStatus;

import com.muscariello.boards.lc.LCBException;

import io.InputOutputContainer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.JPanel;

import lccomunication.LCMessage;
import lccontrollerv30.LCControllerInterface;
import lccontrollerv30.LCControllerStatusResponse;

import org.junit.Test;

public class DriverTest extends BoardTest {

    /**
     * Builds one letter per pin from the first letter of its type name. For example, the base
     * driver's inputs give "DDDDAAA": four pins of one type followed by three of another.
     */
    static String types(InputOutputContainer pins) {
        String s = "";
        for (int i = 0; i < pins.size(); i++) {
            s += pins.get(i).getType().name().charAt(0);
        }
        return s;
    }

    @Test
    public void eachDriverNamesItselfAndTypesItsPins() {
        LCControllerInterface[] drivers = {new LCSRBbase(), new LCSRBbaseWiFi(), new LCSRBMiniETH(), new LCSRBMiniWIFI()};
        String[] names = {"LCSRBbase", "LCSRB-BASE WIFI", "LCSRB-MINI ETHERNET", "LCSRB-MINI WIFI"};
        String[] descriptions = {"Controller ethernet 4 IN", "Controller WiFi 4 IN", "Controller ETHERNET 2 IN", "Controller WiFi 2 IN"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], drivers[i].getControllerName());
            assertTrue(drivers[i].getControllerDescription().startsWith(descriptions[i]));
            // The first two drivers have seven input and seven output pins, the mini drivers three
            // of each.
            assertEquals(i < 2 ? "DDDDAAA" : "DDA", types(drivers[i].getInputValue()));
            assertEquals(i < 2 ? "DDDDDDP" : "DDP", types(drivers[i].getOutputValue()));
        }
    }

    @Test
    public void connectGivesOneNeutralPerRelayAndSavedEditsComeBack() throws Exception {
        LCSRBbase driver = start(new LCSRBbase(), BASE, store());
        // Saving with no edits stores one '2' per board relay: six for the base board, two for the
        // mini board.
        driver.savePreferencePanel();
        assertEquals("222222", stored(store()).getProperty("safeStatus"));

        // Creating and then deleting the file leaves a fresh path with no store, so this driver
        // starts from an empty store.
        File miniStore = tmp.newFile();
        miniStore.delete();
        start(new LCSRBMiniWIFI(), MINI, miniStore).savePreferencePanel();
        assertEquals("22", stored(miniStore).getProperty("safeStatus"));

        // Clicking jRadioButton1 of item 1 turns the second digit into '1', giving "212222" after
        // the save.
        GroupSingleSafeStatus group = field(driver.getAdvancedConfigurationComponent(), "groupSingleSafeStatus1");
        JPanel items = field(group, "jPanelGroupSingleStatus");
        ((JRadioButton) field(items.getComponent(1), "jRadioButton1")).doClick();
        driver.savePreferencePanel();

        // A new driver on the same store shows the saved digits, which proves they are loaded back
        // at start.
        LCSRBbase again = start(new LCSRBbase(), BASE, store());
        GroupSingleSafeStatus shown = field(again.getAdvancedConfigurationComponent(), "groupSingleSafeStatus1");
        assertEquals("212222", shown.getStatusFromPanel());
    }

    @Test
    public void readBringsTheBoardInputsToThePins() {
        // Input 2 high, ADC 1 at 512, PWM at 77 and relay 3 on. Digital inputs fill pins 0 to 3
        // and ADCs follow, so ADC 1 lands on input pin 5. PWM is output pin 6.
        base.command("in 2 1");
        base.command("adc 1 512");
        base.command("pwm 77");
        base.command("relay 3 1");
        LCSRBbase driver = start(new LCSRBbase(), BASE, store());
        List<Boolean> told = new ArrayList<Boolean>();
        // The callback on output pin 3 records each value pushed to it. Relay 3 being on must
        // report exactly one true.
        driver.getOutputValue().get(3).setElemntV25(told::add);
        assertEquals(LCControllerStatusResponse.CONTROLLER_OK, driver.ReadCurrentInputValue());
        InputOutputContainer in = driver.getInputValue();
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2, in.get(i).getBooleanValue().get());
        }
        assertEquals(512.0, in.get(5).getDoubleValue(), 0);
        assertEquals(77, driver.getOutputValue().get(6).getIntValue());
        assertEquals("[true]", told.toString());

        // On the mini board, input 1 is pin 1, ADC 0 is pin 2, and PWM is output pin 2.
        mini.command("in 1 1");
        mini.command("adc 0 300");
        mini.command("pwm 12");
        LCSRBMiniWIFI small = start(new LCSRBMiniWIFI(), MINI, store());
        assertEquals(LCControllerStatusResponse.CONTROLLER_OK, small.ReadCurrentInputValue());
        assertTrue(small.getInputValue().get(1).getBooleanValue().get());
        assertEquals(300.0, small.getInputValue().get(2).getDoubleValue(), 0);
        assertEquals(12, small.getOutputValue().get(2).getIntValue());

        // A read from an address with no board gives UNREACHABLE, while the write test below gives
        // INTERNAL_ERROR for the same address.
        LCSRBbase lost = start(new LCSRBbase(), NOBODY, store());
        assertEquals(LCControllerStatusResponse.CONTROLLER_UNREACHABLE, lost.ReadCurrentInputValue());
    }

    @Test
    public void writeSwitchesTheBoardRelaysButNotThePwm() {
        LCSRBbase driver = start(new LCSRBbase(), BASE, store());
        InputOutputContainer list = new InputOutputContainer(7);
        // Pins 0, 4 and 6 are set. Only the six relay pins reach the board, so it shows
        // [1,0,0,0,1,0] and pin 6 (PWM) is not sent.
        for (int i : new int[]{0, 4, 6}) {
            list.get(i).getBooleanValue().set(true);
        }
        assertEquals(LCControllerStatusResponse.CONTROLLER_OK, driver.WriteCurrentOutputValues(list));
        assertArrayEquals(new int[]{1, 0, 0, 0, 1, 0}, base.relays);

        LCSRBbase lost = start(new LCSRBbase(), NOBODY, store());
        assertEquals(LCControllerStatusResponse.CONTROLLER_INTERNAL_ERROR, lost.WriteCurrentOutputValues(list));
    }

    @Test
    public void hostMessageIsPrinted() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped to capture the print and restored in finally, so later output is
        // not lost even if the call throws.
        System.setOut(new PrintStream(printed, true));
        try {
            new LCSRBMiniETH().onLetoCronoSendMessage(new LCMessage("ciao"));
        } finally {
            System.setOut(out);
        }
        assertEquals("Message: ciao", printed.toString().trim());
    }

    @Test
    public void translateExceptionMapsEachCodeGroup() {
        // Each code is paired with the response at the same index. For example, 14 gives
        // AUTHENTICATION_ERROR and 10 gives UNREACHABLE. The assertion message names the code that
        // failed.
        int[] codes = {0, 14, 3, 7, 10, 19, 2};
        LCControllerStatusResponse[] expected = {LCControllerStatusResponse.CONTROLLER_INVALID_COMMAND,
            LCControllerStatusResponse.CONTROLLER_AUTHENTICATION_ERROR, LCControllerStatusResponse.CONTROLLER_INTERNAL_ERROR,
            LCControllerStatusResponse.CONTROLLER_COMMAND_ERROR, LCControllerStatusResponse.CONTROLLER_UNREACHABLE,
            LCControllerStatusResponse.CONTROLLER_FORBIDDEN_COMMAND, LCControllerStatusResponse.CONTROLLER_UNKNOWN_ERROR};
        for (int i = 0; i < codes.length; i++) {
            assertEquals("code " + codes[i], expected[i], LCSRBbase.translateException(new LCBException(codes[i], "")));
        }
    }
}
