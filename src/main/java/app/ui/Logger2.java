package app.ui;

/**
 * The program's logger: an SLF4J logger made by the program's own provider, LoggingBinding.
 */
public interface Logger2 extends org.slf4j.Logger {
}
