package io;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the host program's pin: its type, its values and the host element bound to it.
 */
public class InputOutputValue {

    private InputOutputType type;
    private final AtomicBoolean booleanValue = new AtomicBoolean();
    private double doubleValue;
    private int intValue;
    private ElementV25 elemntV25;

    public InputOutputType getType() {
        return type;
    }

    public void setType(InputOutputType type) {
        this.type = type;
    }

    public AtomicBoolean getBooleanValue() {
        return booleanValue;
    }

    public double getDoubleValue() {
        return doubleValue;
    }

    public void setDoubleValue(double doubleValue) {
        this.doubleValue = doubleValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public ElementV25 getElemntV25() {
        return elemntV25;
    }

    public void setElemntV25(ElementV25 elemntV25) {
        this.elemntV25 = elemntV25;
    }
}
