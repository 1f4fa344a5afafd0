/*
 * Logs a warning holding the code as two-digit hex (10 becomes 0x0A), the state name for id, a
 * newline and a hex dump of the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class HexDumpLogger {

	public static final Logger LOG = LoggerFactory.getLogger(HexDumpLogger.class);

	public static void logHexDump(int id, int code, ByteBuffer buffer) {
		LOG.warn(String.format("0x%02X, %s %n%s", code, StateNames.nameOf(id), MathUtil.hexDump(buffer)));
	}
}
