package lccontrollerv30.configurationgui;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Stand-in for the host program's config button: a caption and the panel it opens.
 */
public abstract class LCConfigButton {

    private final String caption;

    public LCConfigButton(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public abstract JPanel getJpanelConfig();

    public abstract LCChooseConfigPanelState getChooseConfigPanelState();

    public abstract void savePreferenceConfigButton(LCChooseConfigPanelState choose);

    public abstract Dimension getDimensionOfConfigDialog();

    public abstract boolean isResizableDialog();
}
