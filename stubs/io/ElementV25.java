package io;

/**
 * Stand-in for the host program's element bound to a pin; the host is told when it turns on or off.
 */
public interface ElementV25 {

    void setActive(boolean active);
}
