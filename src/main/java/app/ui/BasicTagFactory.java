package app.ui;

import org.slf4j.helpers.BasicMarkerFactory;

/**
 * Makes and keeps the logging markers by name.
 */
public final class BasicTagFactory extends BasicMarkerFactory implements Tag2 {
}
