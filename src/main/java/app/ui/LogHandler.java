/*
 * Receives each fully formatted log line that LoggerBase builds.
 */
package app.ui;

public interface LogHandler {
   void log(String message);
}
