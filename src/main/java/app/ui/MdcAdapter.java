package app.ui;

import org.slf4j.spi.MDCAdapter;

/**
 * The diagnostic context map of the program's logging.
 */
public interface MdcAdapter extends MDCAdapter, DiagnosticContext {
}
