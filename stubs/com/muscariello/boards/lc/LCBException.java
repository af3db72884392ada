package com.muscariello.boards.lc;

/**
 * Replacement for the board maker's error, written from its callers: the type code the board
 * (or the library, 10 for a board that can't be reached) gives, and its message.
 */
public class LCBException extends Exception {

    private final int type;

    public LCBException(int type, String message) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
