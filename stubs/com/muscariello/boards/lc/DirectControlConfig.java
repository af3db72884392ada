package com.muscariello.boards.lc;

/**
 * Replacement for the board maker's direct control of an input over a target relay.
 */
public class DirectControlConfig {

    private final int target;
    private final int mode;
    private final boolean enabled;

    public DirectControlConfig(int target, int mode, boolean enabled) {
        this.target = target;
        this.mode = mode;
        this.enabled = enabled;
    }

    public int getTarget() {
        return target;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
