package com.muscariello.boards.lc;

/**
 * Replacement for the board maker's safe state of one relay: whether it is controlled, and the
 * value (0 or 1) it takes.
 */
public class SafeStateStatus {

    private boolean enabled;
    private int status;

    public SafeStateStatus(boolean enabled, int status) {
        this.enabled = enabled;
        this.status = status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
