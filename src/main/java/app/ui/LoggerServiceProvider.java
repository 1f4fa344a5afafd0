/*
 * SLF4J service provider interface whose marker factory and MDC adapter accessors return this
 * program's own types.
 */
package app.ui;

import org.slf4j.ILoggerFactory;

public interface LoggerServiceProvider extends org.slf4j.spi.SLF4JServiceProvider {
    void initialize();

    ILoggerFactory getLoggerFactory();

    Tag2 getMarkerFactory();

    MdcAdapter getMDCAdapter();

    String getRequestedApiVersion();
}
