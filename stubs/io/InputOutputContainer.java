package io;

/**
 * Stand-in for the host program's pin list: n values made at once.
 */
public class InputOutputContainer {

    private final InputOutputValue[] values;

    public InputOutputContainer(int n) {
        values = new InputOutputValue[n];
        for (int i = 0; i < n; i++) {
            values[i] = new InputOutputValue();
        }
    }

    public InputOutputValue get(int i) {
        return values[i];
    }

    public int size() {
        return values.length;
    }
}
