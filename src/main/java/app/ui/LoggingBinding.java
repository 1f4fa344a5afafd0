package app.ui;

import org.slf4j.ILoggerFactory;

/**
 * Supplies the logger, tag and context map factories.
 */
public final class LoggingBinding implements LoggerServiceProvider {


    /**
     * Each factory is created once and the same instance is returned on every call.
     */
    public final SimpleLogFactory loggerFactory = new SimpleLogFactory();
    
    public final BasicTagFactory markerFactory = new BasicTagFactory();

    public final BasicContextMap mdcAdapter = new BasicContextMap();
    
    public LoggingBinding() {
        
    }

    @Override
    public final ILoggerFactory getLoggerFactory() {
        return loggerFactory;
    }
    
    @Override
    public final Tag2 getMarkerFactory() {
        return markerFactory;
    }

    @Override
    public final ContextMapAdapter getMDCAdapter() {
        return mdcAdapter;
    }
	
    @Override
    public final String getRequestedApiVersion() {
        // SLF4J checks this at start against its own API version.
        return "2.0.99";
    }

	@Override
	public final void initialize() {
	}
}
