package app.ui;

/**
 * Thrown for misuse of an iterator or a failed read of a file.
 */
public class IterationException extends RuntimeException {
   public IterationException(String message) {
      super(message);
   }

   public IterationException(String message, Throwable cause) {
      super(message, cause);
   }
}
