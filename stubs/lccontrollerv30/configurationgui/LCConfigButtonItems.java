package lccontrollerv30.configurationgui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host program's list of a driver's config buttons.
 */
public abstract class LCConfigButtonItems {

    private final List<LCConfigButton> buttons = new ArrayList<LCConfigButton>();

    public abstract String getName();

    public void addConfigButton(LCConfigButton button) {
        buttons.add(button);
    }

    public List<LCConfigButton> getConfigButtons() {
        return buttons;
    }
}
