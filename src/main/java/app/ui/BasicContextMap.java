package app.ui;

import org.slf4j.helpers.BasicMDCAdapter;

/**
 * A per-thread diagnostic context map.
 */
public final class BasicContextMap extends BasicMDCAdapter implements ContextMapAdapter {
}
