/*
 * Swing panel that edits a card's relay safe states, safe-state trigger interval, two protection
 * keys and direct-control text, and writes them to an LCNewHardware board. The CardPreference is
 * the shared store: LoadPreference copies it into the widgets, and SavePreference copies the
 * widgets back. The button handler reads only from that store when it programs the board. Call
 * order matters: the constructor builds the widgets and registers the save callback, but loading
 * waits for setHw, because LoadPreference asks the board how many relays it has. The status
 * group's change callback and focus loss on either password field both call SavePreference.
 */
package card.gui;

import card.CardPreference;
import card.gui.safestatus.GroupSingleSafeEvent;
import card.gui.safestatus.GroupSingleSafeStatus;

import com.muscariello.boards.lc.DirectControlConfig;
import com.muscariello.boards.lc.LCBException;
import com.muscariello.boards.lc.SafeStateStatus;
import com.muscariello.boards.lc.hw.LCNewHardware;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import lccontrollerv30.LCControllerInterface;
import lccontrollerv30.configurationgui.LCControllerAdvancedPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Panel to manage the specific functionality of the SRB card over the lc
 * controller
 *
 */
public class LCSRBbasePreferencePanel extends javax.swing.JPanel implements LCControllerAdvancedPanel {

    /**
     * the board the preferences are applied to
     */
    protected LCNewHardware hw;
    /**
     * The single store shared by load, save and the board write; the button handler sends the
     * board what was last saved here, not what the widgets show.
     */
    protected CardPreference cardpreference;
    protected LCControllerInterface parentControll;
    /**
     * One entry per relay; getStatusFromPanel turns it into the string stored as the safe status,
     * one character per relay.
     */
    private GroupSingleSafeStatus groupSingleSafeStatus1;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPasswordField jPasswordKeyB;
    private JPasswordField jPasswordkeyA;
    /**
     * Direct-control text, entries separated by ';', each as input>output=mode; SavePreference
     * strips spaces before storing it.
     */
    private JTextField jTextDC;
    /**
     * Must hold an integer for SavePreference to succeed; empty text or surrounding spaces make
     * Integer.valueOf fail.
     */
    private JTextField jTextSafeStateTriggerTimeInterval;

    /**
     * the hw has to be set manually
     *
     * @param cardpreference
     * @param parentController
     */
    public LCSRBbasePreferencePanel(CardPreference cardpreference, LCControllerInterface parentController) {
        this.cardpreference = cardpreference;
        this.parentControll = parentController;
        // Must run before addEventGroup, because groupSingleSafeStatus1 is created inside
        // initComponents and would still be null.
        initComponents();
        // Saves preferences whenever the status group reports a change, so the stored safe-status
        // string follows the panel without the button being pressed.
        final GroupSingleSafeEvent evt = new GroupSingleSafeEvent() {
            @Override
            public void OnChangeStatus() {
                SavePreference();
            }
        };
        groupSingleSafeStatus1.addEventGroup(evt);
    }

    /**
     * set the current LCcontroller
     *
     * @param hw
     */
    public void setHw(LCNewHardware hw) {
        this.hw = hw;
        // Loading happens here, not in the constructor, because it needs the relay count from hw;
        // calling setHw again reloads and overwrites any unsaved edits in the fields.
        LoadPreference();
    }

    private void LoadPreference() {
        // With an empty stored safe status, the entries already in the status group are left as
        // they are.
        if (!cardpreference.getSafeStatus().isEmpty()) {
            // Cleared first so that a reload replaces the entries instead of adding to them.
            groupSingleSafeStatus1.RemoveAllSingleStatus();
            int i = 1;
            // Each character is one relay's state, labelled from 1. Example: "012" on a board with
            // 2 relays adds "1"->0 and "2"->1, and the third character is skipped because 3 > 2.
            for (char ch : cardpreference.getSafeStatus().toCharArray()) {
                try {
                    if (i <= hw.getNumberOfRelays()) {
                        // A character that is not a digit makes Integer.valueOf throw
                        // NumberFormatException, which only the LCBException catch below would not
                        // stop.
                        groupSingleSafeStatus1.addSingleSafeStatus(String.valueOf(i), Integer.valueOf(String.valueOf(ch)));
                    }
                    i++;
                } catch (LCBException ex) {
                    Logger.getLogger(LCSRBbasePreferencePanel.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        // The interval, keys and direct-control text are loaded even when the safe status is
        // empty.
        jTextSafeStateTriggerTimeInterval.setText(String.valueOf(cardpreference.getSafeStateTriggerTimeInterval()));
        jPasswordkeyA.setText(cardpreference.getKeyA());
        jPasswordKeyB.setText(cardpreference.getKeyB());
        jTextDC.setText(cardpreference.getDirectControl());
    }

    /**
     * reads the values from the panel and stores them in the card preferences
     *
     * @return false if the interval text is not an integer
     */
    public boolean SavePreference() {
        try {
            // The safe status is stored before the interval is parsed, so a false return still
            // keeps the new safe status while the keys and direct control are not updated.
            cardpreference.setSafeStatus(groupSingleSafeStatus1.getStatusFromPanel());
            // Throws NumberFormatException for empty or non-integer text, and that exception is
            // what makes this method return false.
            cardpreference.setSafeStateTriggerTimeInterval(Integer.valueOf(jTextSafeStateTriggerTimeInterval.getText()));
            cardpreference.setKeyA(String.valueOf(jPasswordkeyA.getPassword()));
            cardpreference.setKeyB(String.valueOf(jPasswordKeyB.getPassword()));
            // Spaces are removed before storing, so "0>1=1; 1>2=0" becomes "0>1=1;1>2=0".
            cardpreference.setDirectControl(jTextDC.getText().replace(" ", ""));
            // Written back so the field shows the stripped form that will be sent to the board.
            jTextDC.setText(cardpreference.getDirectControl());
        } catch (NumberFormatException e) {
            Logger.getLogger(LCSRBbasePreferencePanel.class.getName()).log(Level.SEVERE, null, e);
            return false;
        }
        return true;
    }

    /**
     * Builds the widgets and their GroupLayouts; the main layout at the end stacks the safe-status
     * section, the direct-control section and the button row.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel2 = new JPanel();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jPasswordkeyA = new JPasswordField();
        jPasswordKeyB = new JPasswordField();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        groupSingleSafeStatus1 = new GroupSingleSafeStatus();
        jLabel4 = new JLabel();
        jTextSafeStateTriggerTimeInterval = new JTextField();
        jPanel3 = new JPanel();
        jButton1 = new JButton();
        jPanel4 = new JPanel();
        jLabel5 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jTextDC = new JTextField();

        jPanel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(102, 102, 102)));

        jLabel3.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(0, 0, 153));
        jLabel3.setText("Chiavi di Protezioni");

        jLabel6.setText("PASSWORD KEY A:");

        jLabel7.setText("PASSWORD KEY B:");

        // Placeholder text that LoadPreference replaces with the stored key once setHw runs.
        jPasswordkeyA.setText("jPasswordField1");
        jPasswordkeyA.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jPasswordkeyAFocusLost(evt);
            }
        });

        jPasswordKeyB.setText("jPasswordField2");
        // Key B uses the same handler as key A, and that handler saves every preference, not just
        // one key.
        jPasswordKeyB.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jPasswordkeyAFocusLost(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .add(6, 6, 6)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
                .add(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel7, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPasswordkeyA)
                .add(jPasswordKeyB))
                .add(16, 16, 16))
                .add(jLabel3, GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel6, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .add(jPasswordkeyA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel7, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .add(jPasswordKeyB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(12, 12, 12))
        );

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(102, 102, 102)));

        jLabel1.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 0, 153));
        jLabel1.setText("Safe Status");

        jLabel2.setForeground(new java.awt.Color(0, 153, 204));
        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText("Se non controllato imposta le USCITE nel seguente modo: ");

        jLabel4.setForeground(new java.awt.Color(0, 102, 102));
        jLabel4.setText("Secondi da attendere prima di entrare in Safe Status");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel1Layout.createSequentialGroup()
                .add(jLabel2, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE)
                .add(0, 214, Short.MAX_VALUE)))
                .addContainerGap())
                .add(jPanel1Layout.createSequentialGroup()
                .add(12, 12, 12)
                .add(groupSingleSafeStatus1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(16, 16, 16))
                .add(jPanel1Layout.createSequentialGroup()
                .add(18, 18, 18)
                .add(jLabel4, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jTextSafeStateTriggerTimeInterval, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(groupSingleSafeStatus1, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel4)
                .add(jTextSafeStateTriggerTimeInterval, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(15, Short.MAX_VALUE))
        );

        jButton1.setText("Update Board");
        // The button runs the full save-then-write sequence to the board.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jButton1, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButton1, GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(102, 102, 102)));

        jLabel5.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(0, 0, 153));
        jLabel5.setText("Direct Control");

        jLabel8.setForeground(new java.awt.Color(0, 102, 102));
        jLabel8.setText("input > Output = mode   es: (   0>1=x; 1>2=x; 3>3=x; 4>5=x   )");

        jLabel9.setForeground(new java.awt.Color(0, 102, 102));
        jLabel9.setText("mode X: (0=none  1=toggle  2=step  3=multiple togle)");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel5, GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE)
                .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel8, GroupLayout.PREFERRED_SIZE, 470, GroupLayout.PREFERRED_SIZE)
                .add(jLabel9, GroupLayout.PREFERRED_SIZE, 470, GroupLayout.PREFERRED_SIZE)
                .add(jTextDC, GroupLayout.PREFERRED_SIZE, 556, GroupLayout.PREFERRED_SIZE))
                .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel5, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel8)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel9)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jTextDC, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(36, Short.MAX_VALUE))
        );

        // The outer layout sets a 20 px top gap and a 15 px left and 20 px right margin, and lets
        // each section stretch horizontally.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(15, 15, 15)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                .add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(20, 20, 20))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(20, 20, 20)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Writes the preferences to the board. The panel is saved first so the board receives exactly
     * what is shown; nothing is sent if the interval is not an integer.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        //imposta i valori sulla scheda
        if (!SavePreference()) {
            // If the interval is not an integer, nothing is sent to the board.
            JOptionPane.showMessageDialog(this, "Problemi durante l'aggiornamento!!!\nSecondi non validi: " + jTextSafeStateTriggerTimeInterval.getText());
            return;
        }
        // Read from the preference just saved, so the board gets the same string that the panel
        // produced.
        String ssta = cardpreference.getSafeStatus();
        // Relays are indexed from 0 here, while the panel labels them from 1.
        int i = 0;
        // Holds only the most recent relay failure; if several relays fail, only the last one
        // reaches the final message.
        LCBException relayError = null;
        // Every character is sent, without the relay-count limit that LoadPreference applies.
        for (char a : ssta.toCharArray()) {
            // '2' means no safe value: the relay gets enabled=false with value 0; any other digit
            // is enabled with that value. Example: "102" sends relay 0 enabled with 1, relay 1
            // enabled with 0, and relay 2 disabled with 0.
            int value = ((String.valueOf(a)).equalsIgnoreCase("2")) ? 0 : Integer.valueOf(String.valueOf(a));
            SafeStateStatus ss = new SafeStateStatus(!(String.valueOf(a)).equalsIgnoreCase("2"), value);
            try {
                hw.setRelaySafeStatus(i, ss);
            } catch (LCBException ex) {
                // A failure on one relay is kept for the final message, and the remaining relays
                // are still sent.
                relayError = ex;
                Logger.getLogger(LCSRBbasePreferencePanel.class.getName()).log(Level.SEVERE, null, ex);
            }
            i++;
        }
        try {
            // The interval is still sent when some relays failed.
            hw.setSafeStateTriggerTimeInterval(cardpreference.getSafeStateTriggerTimeInterval());
            if (!cardpreference.getDirectControl().isEmpty()) {
                // String.split drops trailing empty strings, so a final ';' adds no entry, but
                // ";;" in the middle yields an empty entry that fails at input[1].
                String[] dcstr = cardpreference.getDirectControl().split(";");
                for (String s : dcstr) {
                    // Turning '>' into '=' lets one split read all three numbers. Example: "0>1=1"
                    // becomes "0=1=1", which gives input 0, target 1, mode 1, enabled true; mode 0
                    // gives enabled false.
                    s = s.replace(">", "=");
                    String[] input = s.split("=");
                    // A missing part throws ArrayIndexOutOfBoundsException and a non-number throws
                    // NumberFormatException; both reach the generic catch, after earlier entries
                    // were already sent and without saveCustom being called.
                    int target = Integer.valueOf(input[1]);
                    int mode = Integer.valueOf(input[2]);
                    hw.setDirectControlConfig(Integer.valueOf(input[0]), new DirectControlConfig(target, mode, mode != 0));
                }
            }
            //apply all the values to the board
            hw.saveCustom();
            // Rethrown only after saveCustom, so the interval and direct control are applied and
            // stored before the relay failure is reported.
            if (relayError != null) {
                throw relayError;
            }
            // Only reached when every relay safe state, the interval, every direct control entry
            // and saveCustom have all succeeded.
            JOptionPane.showMessageDialog(this, "Operazione Conclusa con successo!!!");
        } catch (LCBException ex) {
            Logger.getLogger(LCSRBbasePreferencePanel.class.getName()).log(Level.SEVERE, null, ex);
            // Reports board errors, including a relay failure rethrown from above.
            JOptionPane.showMessageDialog(this, "Problemi durante l'aggiornamento!!!\n" + ex.getMessage());
        } catch (Exception ex) {
            // Catches everything else, which in this block is mainly a malformed direct-control
            // entry.
            JOptionPane.showMessageDialog(this, "Problemi nella definizione del DIRECT CONTROL!!!\n" + ex.getMessage());
            Logger.getLogger(LCSRBbasePreferencePanel.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    private void jPasswordkeyAFocusLost(FocusEvent evt) {
        SavePreference();
    }

    /**
     *
     * @return the suggested dimension of the tab
     */
    public Dimension getDimensionOfParentFrame() {
        // A fixed suggested size, whatever the board or its content.
        return new Dimension(650, 700);
    }

    /**
     *
     * @return the panel to add to the tab
     */
    public JPanel getJpanelAdvancedConfiguration() {
        // The panel itself is the tab content.
        return this;
    }

}
