/*
 * Reads a zero-terminated list of at most MAX_COUNT ints from a SourceFile's buffer and wraps each
 * non-zero value in a RecordEntry; addEntry lets callers append more entries later.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class EntryList {
    private static final int MAX_COUNT = 20;

    public final ArrayList entries;

    public EntryList(short listNum, int recordPos, SourceFile sFile) {
        this.entries = new ArrayList();
        // recordPos is an absolute position; subtracting baseOffset turns it into a buffer index,
        // and each read then moves that buffer's position.
        ByteBuffer byteBuffer;
        (byteBuffer = sFile.buffer()).position(recordPos - sFile.baseOffset);

        // The list ends at a zero value or after MAX_COUNT entries
        for (int i = 0; i < MAX_COUNT; i++) {
            int number = byteBuffer.getInt();
            if (number == 0) {
                break;
            }

            addEntry(new RecordEntry(number, sFile));
        }

    }

    public final ArrayList getEntries() {
        return this.entries;
    }

    public final void addEntry(RecordEntry entry) {
        this.entries.add(entry);
    }
}
