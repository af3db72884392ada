/*
 * A Swing panel that connects to a controller board at a typed address, checks its model and shows
 * the outcome in a status label. A click on Connect starts a worker thread that calls
 * InitController, which connects, autodetects the board, verifies two keys and attaches an
 * authenticator. The thread posts the resulting label changes back to the event thread. The
 * expected model comes from setHwModel. addScroolPanel supplies the scroll pane whose view is
 * replaced by a configETHPanel once a board of the expected model is found.
 */
package card.gui;

import card.LCSRBbase;

import com.muscariello.boards.lc.LCBException;
import com.muscariello.boards.lc.hw.LCNewHardware;
import com.muscariello.boards.lc.tools.LCHardwareUtils;
import com.muscariello.osleed.OSLEEDAuth;
import com.muscariello.osleed.OSLEEDKey;
import com.muscariello.osleed.impl.v1.OSLEEDImplementationV1;

import crypto.cpString;

import java.awt.Color;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class cnnpanel extends JPanel {

    /**
     * Model code the connected board must report. The default 0 matches none of the cases in
     * getTypeControllerFromValue, so the status then reads "not identified!!!".
     */
    private int hwModel = 0;
    /**
     * Set only through addScroolPanel. It must be set before a matching board is found, because
     * the success path calls setViewportView on it.
     */
    private JScrollPane myscrool;

    /**
     * Creates new form cnnpanel
     */
    public cnnpanel() {

        // The password labels and their hint stay hidden, and the layout built in initComponents
        // never places the key fields.
        initComponents();
        jLabelMessagePass.setVisible(false);
        jLabelPassA.setVisible(false);
        jLabelPassB.setVisible(false);
    }

    public void setHwModel(int hwModel) {
        this.hwModel = hwModel;
    }
    
   

    /**
     * Connects, autodetects the hardware, verifies both keys on it and attaches an authenticator
     * holding them. The result is null if the host name cannot be resolved, the connection fails
     * or the board refuses a key.
     */
    private LCNewHardware InitController() {

        LCNewHardware hw = null;
        try {
            try {
                // This blocks on the network, which is why it runs only on the worker thread
                // started by the Connect button. If the name cannot be resolved, the inner catch
                // logs the error and hw stays null.
                hw = LCHardwareUtils.connectAndAutoDetect(InetAddress.getByName(jTextIPControllerConnect.getText()));
                OSLEEDAuth auth = new OSLEEDImplementationV1();

                byte[] bytesA = null;
                byte[] bytesB = null;
                // Both fields empty: use the factory keys
                if (jTextKeyA.getText().length() == 0 && jTextKeyB.getText().length() == 0) {
                    // Both key arrays are filled by a fixed counting rule. They are 40 and 72
                    // bytes long, the same lengths requested from setAndChangeToBitString below.
                    bytesA = new byte[40];
                    for (int i = 0; i < bytesA.length; i++) {
                        bytesA[i] = (byte) (64 + i);
                    }
                    bytesB = new byte[72];
                    for (int i = 0; i < bytesB.length; i++) {
                        bytesB[i] = (byte) (96 + i);
                    }

                } else {

                    // Runs when either field has text. Each field is then converted with its own
                    // target length, 40 for key A and 72 for key B.
                    bytesA = cpString.setAndChangeToBitString(jTextKeyA.getText(), 40).getBytes();
                    bytesB = cpString.setAndChangeToBitString(jTextKeyB.getText(), 72).getBytes();
                }
                // The two keys are numbered 1 and 2. Each is verified on the board and then stored
                // in the authenticator.
                final OSLEEDKey keyA = new OSLEEDKey(1, bytesA);
                final OSLEEDKey keyB = new OSLEEDKey(2, bytesB);

                // Both keys are verified before the authenticator is attached. If the board
                // refuses either key, the LCBException skips the attach steps and the method
                // returns null.
                hw.verifyKey(keyA);
                hw.verifyKey(keyB);
                auth.setKey(keyA);
                auth.setKey(keyB);
                hw.setOSLEEDAuth(auth);

            } catch (UnknownHostException ex) {
                Logger.getLogger(LCSRBbase.class.getName()).log(Level.SEVERE, null, ex);
            }

        } catch (LCBException ex) {
            Logger.getLogger(LCSRBbase.class.getName()).log(Level.SEVERE, null, ex);
            // Any LCBException discards the connection, even one made before the failing step.
            hw = null;
            if (ex.getType() == 28) {

            } else if (ex.getType() == 30) {

            }

        }
        // Null means the caller shows "controller not found".
        return hw;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jTextKeyA = new javax.swing.JTextField();
        jTextKeyB = new javax.swing.JTextField();
        jLabelPassA = new javax.swing.JLabel();
        jLabelPassB = new javax.swing.JLabel();
        jLabelMessagePass = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jTextIPControllerConnect = new javax.swing.JTextField();
        jButtonConnect = new javax.swing.JButton();
        jLabelStatus = new javax.swing.JLabel();

        jTextKeyA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextKeyAActionPerformed(evt);
            }
        });

        jLabelPassA.setText("PASSWORD KEY A:");

        jLabelPassB.setText("PASSWORD KEY B:");

        jLabelMessagePass.setText("Use empty password for factory key");

        jLabel1.setText("Connect to controller ip:");

        // Default address shown in the field before the user types one.
        jTextIPControllerConnect.setText("192.168.1.100");

        jButtonConnect.setText("Connect");
        jButtonConnect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonConnectActionPerformed(evt);
            }
        });

        jLabelStatus.setForeground(new java.awt.Color(0, 0, 204));
        jLabelStatus.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelStatus.setText("not connect!!!");
        jLabelStatus.setBorder(new LineBorder(new java.awt.Color(153, 153, 153), 2, true));
        jLabelStatus.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        // Only the caption label, the address field, the Connect button and the status label are
        // placed in the layout, stacked in that order.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(9, 9, 9)
                .add(jLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 301, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 0, Short.MAX_VALUE))
                .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jTextIPControllerConnect)
                .add(jLabelStatus, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, jButtonConnect, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()))));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jTextIPControllerConnect, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 37, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButtonConnect, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 35, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabelStatus, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 51, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(16, Short.MAX_VALUE)));
    }

    /**
     * Names the expected model, not the detected one. For example, hwModel 9 gives "LC-SRB-MINI
     * ETHERNET". Codes other than 5, 8, 9 and 10 fall through to the "not identified!!!" text.
     */
    private String getTypeControllerFromValue() {

        final String rest = "not identified!!!";
        switch (hwModel) {
            case 5:
                return "LC-SRB-BASE 6O 4I 3A WIFI";
            case 8:
                return "LC-SRB-BASE 6O 4I 3A ETHERNET";
            case 9:
                return "LC-SRB-MINI ETHERNET";
            case 10:
                return "LC-SRB-MINI WIFI";
        }

        return rest;
    }

    private void jButtonConnectActionPerformed(java.awt.event.ActionEvent evt) {

        // The attempt runs on its own thread so the click handler returns at once, and the
        // components are updated on the event thread. The button is disabled for the attempt and
        // re-enabled at the end whatever the outcome.
        Thread th = new Thread(new Runnable() {
            public void run() {
                // invokeLater only queues this update, so the label may change shortly after the
                // worker has already begun connecting.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        jButtonConnect.setEnabled(false);
                        jLabelStatus.setForeground(Color.BLUE);
                        jLabelStatus.setText("try to connect controller at address " + jTextIPControllerConnect.getText() + " !!!");
                    }
                });

                // The connection attempt runs here, on the worker thread, between the two posted
                // updates.
                final LCNewHardware newHW = InitController();

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (newHW != null) {
                            // A board that connects but reports another model is treated as a
                            // mismatch. For example, with hwModel 9 and a reported 8 the label
                            // reads "found a not LC-SRB-MINI ETHERNET controller!!!".
                            if (newHW.getModel() != hwModel) {
                                jLabelStatus.setForeground(Color.red);
                                jLabelStatus.setText("found a not " + getTypeControllerFromValue() + " controller!!!");
                            } else {

                                jLabelStatus.setForeground(new Color(0,180,10));
                                jLabelStatus.setText("<html>"+getTypeControllerFromValue() + "<BR>ncontroller found at address " + jTextIPControllerConnect.getText() + " - status ok !!!</html>");
                                // The hexadecimal cases are 8, 5, 9 and 10, the same codes that
                                // getTypeControllerFromValue names. Any other model that equals
                                // hwModel shows the success text but leaves the scroll pane
                                // unchanged.
                                switch (newHW.getModel()) {
                                    case 0x08:
                                    case 0x05:
                                    case 0x09:
                                    case 0x0A:

                                        configETHPanel next = new configETHPanel();
                                        // The new panel is shown first, then filled from the
                                        // connected hardware, and it receives the same
                                        // LCNewHardware instance.
                                        myscrool.setViewportView(next);
                                        next.updateHWField(newHW);
                                        break;
                                }
                            }
                        } else {
                            jLabelStatus.setForeground(Color.RED);
                            jLabelStatus.setText("controller not found at address " + jTextIPControllerConnect.getText() + " !!!");
                        }
                        // Runs after every outcome, so the button is always re-enabled once the
                        // attempt ends.
                        jButtonConnect.setEnabled(true);
                    }
                });
            }
        });

        th.start();
    }

    private void jTextKeyAActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private javax.swing.JButton jButtonConnect;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabelMessagePass;
    private javax.swing.JLabel jLabelPassA;
    private javax.swing.JLabel jLabelPassB;
    private javax.swing.JLabel jLabelStatus;
    private javax.swing.JTextField jTextIPControllerConnect;
    private javax.swing.JTextField jTextKeyA;
    private javax.swing.JTextField jTextKeyB;

    /**
     * Stores the pane that later receives the configETHPanel. The same pane is reused on every
     * successful connect.
     */
    public void addScroolPanel(JScrollPane jScrollPane1) {
        myscrool=jScrollPane1;
        
    }

}
