package io;

/**
 * Stand-in for the host program's pin types.
 */
public enum InputOutputType {
    DIGIT,
    ANALOGIC,
    PWM
}
