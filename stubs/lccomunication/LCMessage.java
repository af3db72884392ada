package lccomunication;

/**
 * Stand-in for the host program's message to its drivers.
 */
public class LCMessage {

    private final String message;

    public LCMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
