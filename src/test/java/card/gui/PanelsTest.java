/*
 * Drives the Swing panels as a user would, reaching private widgets by reflection, against the
 * shared simulated boards. The tests cover the advanced panel's Update Board (safe states, trigger
 * interval and direct control), the connect and network panels, the safe-state item group's digits
 * and click events, a non-integer interval, relays the board refuses, and loading a store longer
 * than the relay count. Board counters are compared with values read just before, because the
 * boards carry state across tests.
 */
package card.gui;

import static card.BoardTest.clickForDialog;
import static card.BoardTest.field;
import static card.BoardTest.start;
import static card.BoardTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import card.BoardTest;
import card.LCSRBMiniETH;
import card.LCSRBbase;
import card.gui.safestatus.GroupSingleSafeStatus;

import com.muscariello.boards.lc.SafeStateStatus;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.Test;

public class PanelsTest extends BoardTest {

    /**
     * The mini Ethernet driver also returns this panel class, so both board kinds share it.
     */
    LCSRBbasePreferencePanel advanced(LCSRBbase driver) {
        return (LCSRBbasePreferencePanel) driver.getAdvancedConfigurationComponent().getJpanelAdvancedConfiguration();
    }

    /**
     * item is the item's index within the group's panel, and button is the field name of the radio
     * button inside that item.
     */
    static void click(GroupSingleSafeStatus group, int item, String button) throws Exception {
        JPanel items = field(group, "jPanelGroupSingleStatus");
        ((JRadioButton) field(items.getComponent(item), button)).doClick();
    }

    @Test
    public void updateBoardSendsSafeStatesIntervalAndDirectControl() throws Exception {
        LCSRBbasePreferencePanel panel = advanced(start(new LCSRBbase(), BASE, store()));
        GroupSingleSafeStatus group = field(panel, "groupSingleSafeStatus1");
        // Item 0's jRadioButton1 sets digit '1' and item 1's jRadioButton3 sets '0'. The board
        // receives them as "true 1" and "true 0", while the '2' items arrive as "false 0".
        click(group, 0, "jRadioButton1");
        click(group, 1, "jRadioButton3");
        ((JTextField) field(panel, "jTextSafeStateTriggerTimeInterval")).setText("9");
        ((JTextField) field(panel, "jTextDC")).setText("0>1=1; 3>5=2");
        int saves = base.saves;

        assertEquals("Operazione Conclusa con successo!!!", clickForDialog((JButton) field(panel, "jButton1")));
        assertEquals("[true 1, true 0, false 0, false 0, false 0, false 0]", java.util.Arrays.toString(base.safe));
        assertEquals(9, base.trigger);
        assertEquals("{0=1=1 true, 3=5=2 true}", base.directControl.toString());
        assertEquals(saves + 1, base.saves);

        ((JTextField) field(panel, "jTextDC")).setText("0>1");
        assertTrue(clickForDialog((JButton) field(panel, "jButton1")).startsWith("Problemi nella definizione del DIRECT CONTROL!!!"));
        assertEquals(saves + 1, base.saves);
    }

    /**
     * Connecting ends asynchronously. The loop polls for up to 5 seconds (200 rounds of 25 ms)
     * until the button is enabled again and the status is neither the initial text nor a "try"
     * progress message.
     */
    static String connect(ManagePanel manage, String address) throws Exception {
        cnnpanel cnn = field(manage, "cnnpanel1");
        ((JTextField) field(cnn, "jTextIPControllerConnect")).setText(address);
        JButton connect = field(cnn, "jButtonConnect");
        JLabel status = field(cnn, "jLabelStatus");
        connect.doClick();
        for (int i = 0; i < 200; i++) {
            String text = status.getText();
            if (connect.isEnabled() && !text.equals("not connect!!!") && !text.startsWith("try")) {
                return text;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("connect did not end");
    }

    @Test
    public void connectPanelFindsTheBoardAndWritesItsNetwork() throws Exception {
        ManagePanel manage = new ManagePanel(8);
        assertTrue(connect(manage, BASE).contains("controller found at address " + BASE + " - status ok"));
        // After a successful connect, the network panel is the scroll pane's view, already filled
        // with the board's address.
        configETHPanel eth = (configETHPanel) ((JScrollPane) field(manage, "jScrollPane1")).getViewport().getView();
        assertEquals(BASE, ((JTextField) field(eth, "jTextIP")).getText());
        ((JTextField) field(eth, "jTextGateway")).setText("127.0.0.254");
        int saves = base.saves;
        assertEquals("Operazione Conclusa con successo!!!", clickForDialog((JButton) field(eth, "jButton1")));
        assertEquals("127.0.0.254", base.gateway);
        assertEquals(saves + 1, base.saves);

        // A panel for model 9 that finds the base board reports a wrong controller instead of
        // connecting.
        assertEquals("found a not LC-SRB-MINI ETHERNET controller!!!", connect(new ManagePanel(9), BASE));
        assertEquals("controller not found at address " + NOBODY + " !!!", connect(new ManagePanel(9), NOBODY));

        ManagePanel refused = new ManagePanel(8);
        ((JTextField) field(field(refused, "cnnpanel1"), "jTextKeyA")).setText("altra");
        assertEquals("controller not found at address " + BASE + " !!!", connect(refused, BASE));
    }

    @Test
    public void safeStateItemsGiveTheirValuesAndReportClicks() throws Exception {
        GroupSingleSafeStatus group = new GroupSingleSafeStatus();
        int[] changes = {0};
        // The listener counts clicks, and each click must raise the count by exactly one.
        group.addEventGroup(() -> changes[0]++);
        assertEquals("2222", group.getStatusFromPanel());
        click(group, 0, "jRadioButton1");
        assertEquals(1, changes[0]);

        // The group is rebuilt with three items whose starting digits are 1, 2 and 0. Digit '2'
        // means not enabled, while '1' and '0' mean enabled with that value.
        group.RemoveAllSingleStatus();
        group.addSingleSafeStatus("1", 1);
        group.addSingleSafeStatus("2", 2);
        group.addSingleSafeStatus("3", 0);
        assertEquals("120", group.getStatusFromPanel());
        SafeStateStatus[] states = group.getSafeStateStatusFromPanel();
        assertTrue(states[0].isEnabled());
        assertEquals(1, states[0].getStatus());
        assertFalse(states[1].isEnabled());
        assertTrue(states[2].isEnabled());
        assertEquals(0, states[2].getStatus());

        // jRadioButton2 turns item 2's '0' into '2'.
        click(group, 2, "jRadioButton2");
        assertEquals(2, changes[0]);
        assertEquals("122", group.getStatusFromPanel());
    }

    @Test
    public void nonIntegerIntervalKeepsOnlyTheSafeStatusAndSendsNothing() throws Exception {
        LCSRBbase driver = start(new LCSRBbase(), BASE, store());
        LCSRBbasePreferencePanel panel = advanced(driver);
        ((JTextField) field(panel, "jTextSafeStateTriggerTimeInterval")).setText("five");
        ((JTextField) field(panel, "jTextDC")).setText("1>1=1");
        click(field(panel, "groupSingleSafeStatus1"), 5, "jRadioButton1");
        // With the interval "five", only the safe status is stored as edited. The interval stays
        // "5" and the direct control is stored as four all-zero entries.
        driver.savePreferencePanel();
        assertEquals("222221", stored(store()).getProperty("safeStatus"));
        assertEquals("5", stored(store()).getProperty("safeStateTriggerTimeInterval"));
        assertEquals("0>0=0; 1>0=0; 2>0=0; 3>0=0;", stored(store()).getProperty("directControl"));

        int saves = base.saves;
        // The same bad interval makes Update Board fail before anything is saved on the board.
        assertTrue(clickForDialog((JButton) field(panel, "jButton1")).startsWith("Problemi durante l'aggiornamento!!!"));
        assertEquals(saves, base.saves);
    }

    @Test
    public void updateBoardReportsTheRelaysTheBoardRefuses() throws Exception {
        // Started while the board was off: the panel keeps its four default items, at No Config.
        LCSRBMiniETH driver = start(new LCSRBMiniETH(), NOBODY, store());
        driver.setControllerAddress(MINI);
        // Marking both mini relays first lets the test see which ones the update overwrote. The
        // four items reach relays 0 and 1, and the mini board refuses the rest.
        java.util.Arrays.fill(mini.safe, "true 1");
        assertTrue(clickForDialog((JButton) field(advanced(driver), "jButton1")).startsWith("Problemi durante l'aggiornamento!!!"));
        assertEquals("[false 0, false 0]", java.util.Arrays.toString(mini.safe));
    }

    @Test
    public void loadDropsDigitsBeyondTheRelayCount() throws Exception {
        // Four digits are stored, but the mini board has two relays, so only the first two, "10",
        // are shown.
        try (Writer w = new FileWriter(store())) {
            w.write("safeStatus=1020\n");
        }
        GroupSingleSafeStatus group = field(advanced(start(new LCSRBMiniETH(), MINI, store())), "groupSingleSafeStatus1");
        assertEquals("10", group.getStatusFromPanel());
    }
}
