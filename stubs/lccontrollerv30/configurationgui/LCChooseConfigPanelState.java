package lccontrollerv30.configurationgui;

/**
 * Stand-in for the host program's choice of buttons under a config panel.
 */
public enum LCChooseConfigPanelState {
    SHOW_SAVE_CANCEL
}
