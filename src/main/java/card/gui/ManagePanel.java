package card.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * generic panel for the tab of any type of driver
 *
 */
public class ManagePanel extends JPanel {

    private String address;
    private int hw_model;
    private cnnpanel cnnpanel1;
    private JScrollPane jScrollPane1;

    /**
     * get the model of the board
     *
     * @return
     */
    public int getHw_model() {
        return hw_model;
    }

    /**
     * set the model of the board
     *
     * @param hw_model
     */
    public void setHw_model(int hw_model) {
        this.hw_model = hw_model;
    }

    /**
     *
     * @param hw_model
     */
    public ManagePanel(int hw_model) {
        // initComponents must come first: it creates cnnpanel1 and the scroll pane used below.
        initComponents();
        this.hw_model = hw_model;
        cnnpanel1.addScroolPanel(jScrollPane1);
        // The model is handed to cnnpanel1 only here. A later setHw_model call updates the field
        // but not cnnpanel1.
        cnnpanel1.setHwModel(hw_model);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        cnnpanel1 = new cnnpanel();
        jScrollPane1 = new JScrollPane();

        this.setOpaque(false);
        this.setLayout(new BorderLayout());

        this.add(cnnpanel1, BorderLayout.NORTH);

        jScrollPane1.setOpaque(false);
        this.add(jScrollPane1, BorderLayout.CENTER);
    }//GEN-END:initComponents
}
