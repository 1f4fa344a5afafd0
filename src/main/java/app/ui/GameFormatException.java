/*
 * Unchecked exception that only carries a message string.
 */
package app.ui;

public final class GameFormatException extends RuntimeException {

	private static final long serialVersionUID = -1L;

	public GameFormatException(String info) {
		super(info);
	}
}
