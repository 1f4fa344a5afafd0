/*
 * Unchecked exception for game errors, made from a message, a cause, or both; serialVersionUID is
 * fixed at zero.
 */
package app.ui;

public final class GameException extends RuntimeException {
    private static final long serialVersionUID = 0L;

    public GameException(String message) {
        super(message);
    }

    public GameException(String message, Exception cause) {
        super(message, cause);
    }

    public GameException(Exception cause) {
        super(cause);
    }
}
