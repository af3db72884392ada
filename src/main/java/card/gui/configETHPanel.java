/*
 * Shows the network settings (IP address, subnet mask, gateway) of one board and writes edited
 * values back to it. The caller passes the board to updateHWField, which fills the three text
 * fields and keeps the board in hw. The Update Board button handler then sends the field texts
 * through that same hw. updateHWField must therefore run before the button is clicked, because the
 * handler uses hw with no null check.
 */
package card.gui;

import com.muscariello.boards.lc.LCBException;
import com.muscariello.boards.lc.hw.LCNewHardware;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Network settings of the connected board: shown by updateHWField, written back by Update Board.
 */
public class configETHPanel extends javax.swing.JPanel {

    /**
     * Null until updateHWField runs. It is the board the button handler writes to.
     */
    private LCNewHardware hw;

    /**
     * Creates new form configETHPanel
     */
    public configETHPanel() {
        // Creates every widget field and the layout. Until this returns, all component fields are
        // null.
        initComponents();
    }

    /**
     * Fills the fields from the board and keeps it for Update Board.
     */
    public void updateHWField(LCNewHardware hw) {
        // Stored before any read. If the reads below fail, Update Board still targets this board.
        this.hw = hw;
        // The reads run in order and stop at the first failure. For example, if getSubnetMask
        // throws, the IP field is already updated while the mask and gateway fields keep their
        // previous text.
        try {
            jTextIP.setText(hw.getIPAddress());
            jTextMask.setText(hw.getSubnetMask());
            jTextGateway.setText(hw.getGateway());
        } catch (LCBException ex) {
            // A read failure is only logged. No dialog tells the user that the fields may be
            // stale.
            Logger.getLogger(configETHPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jTextIP = new javax.swing.JTextField();
        jTextMask = new javax.swing.JTextField();
        jTextGateway = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();

        // Style 1 is Font.BOLD, so the title is bold Arial at 13 points.
        jLabel1.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 0, 153));
        jLabel1.setText("Configurazione di Rete");

        jLabel2.setText("Indirizzo IP:");

        jLabel3.setText("Subnet Mask:");

        jLabel4.setText("Gateway:");

        jButton1.setText("Update Board");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Horizontally, the three row labels share a fixed 120-pixel column, the text fields
        // stretch over the remaining width, and the button sits at the trailing edge under them.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jLabel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(jLabel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(jLabel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jTextIP)
                .add(jTextMask)
                .add(jTextGateway)))
                .add(org.jdesktop.layout.GroupLayout.TRAILING, jButton1))
                .addContainerGap()));
        // Vertically, there is a 19-pixel title, then three baseline-aligned label/field rows, a
        // wider gap, and a 35-pixel button. The bottom gap is at least 16 pixels and absorbs any
        // extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(jLabel2)
                .add(jTextIP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(jLabel3)
                .add(jTextMask, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(jLabel4)
                .add(jTextGateway, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jButton1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 35, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(16, Short.MAX_VALUE)));
    }

    /**
     * Writes the edited settings to the board and saves them there.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // The texts go to the board exactly as typed, with no local format check. Only an
            // LCBException from the library or board rejects them.
            hw.setNetworkConfig(jTextIP.getText(), jTextMask.getText(), jTextGateway.getText());
            // Runs only if setNetworkConfig did not throw, so rejected settings are never saved. A
            // successful update raises the board's save count by exactly one.
            hw.saveCustom();
            // Shown only after both the write and the save succeeded.
            JOptionPane.showMessageDialog(this, "Operazione Conclusa con successo!!!");
        } catch (LCBException ex) {
            Logger.getLogger(configETHPanel.class.getName()).log(Level.SEVERE, null, ex);
            // The failure dialog appends the exception message on a second line, so the user sees
            // the board's reason.
            JOptionPane.showMessageDialog(this, "Problemi durante l'aggiornamento!!!\n" + ex.getMessage());
        }
    }

    /**
     * Tests reach jButton1, jTextIP and jTextGateway by reflection using these exact names, so
     * renaming them breaks those tests.
     */
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JTextField jTextGateway;
    private javax.swing.JTextField jTextIP;
    private javax.swing.JTextField jTextMask;
}
