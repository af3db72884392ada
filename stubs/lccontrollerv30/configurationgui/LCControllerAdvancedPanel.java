package lccontrollerv30.configurationgui;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Stand-in for the host program's advanced-configuration tab of a driver.
 */
public interface LCControllerAdvancedPanel {

    Dimension getDimensionOfParentFrame();

    JPanel getJpanelAdvancedConfiguration();
}
