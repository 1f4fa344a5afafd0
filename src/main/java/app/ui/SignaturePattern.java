/*
 * Finds a byte pattern with wildcards in a file's buffer and turns the match position into an
 * offset. The constructor parses a hex string into bytes and a wildcard mask. findOffset scans
 * linearly, skipping maxSkip earlier matches, and caches the result so later calls return it
 * without scanning.
 */
package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SignaturePattern extends OffsetFinder {
    public static final Logger logger;
    public final byte[] patternBytes;
    public final boolean[] wildcardMask;
    public final boolean searchBackward;
    public final int offset;
    public final int maxSkip;
    public int cachedResult;

    /**
     * Uses the first match (maxSkip 0).
     */
    public SignaturePattern(final String s, final int n, final boolean b) {
        this(b, s, n, 0);
    }

    public SignaturePattern(final boolean b, final String s, final int n, final int maxSkip) {
        this.cachedResult = -1;
        // One byte per two characters; an odd trailing character is dropped, so a 7-character
        // string gives 3 bytes.
        this.wildcardMask = new boolean[s.length() / 2];
        this.patternBytes = new byte[this.wildcardMask.length];
        // Every two hex digits form one byte; "XX" matches any byte.
        for (int i = 0; i < this.wildcardMask.length; ++i) {
            final String substring;
            if ((substring = s.substring(i * 2, (i + 1) * 2)).equals("XX")) {
                this.wildcardMask[i] = true;
            }
            else {
                this.patternBytes[i] = (byte)Integer.parseInt(substring, 16);
            }
        }
        this.searchBackward = b;
        this.offset = n;
        this.maxSkip = maxSkip;
    }

    @Override
    public final int findOffset(final FileSource baseScreen) {
        final int cachedResult;
        if ((cachedResult = this.cachedResult) != -1) {
            return cachedResult;
        }
        // Uses the backing array directly when there is one; otherwise the bytes are copied out
        // first, which is logged.
        final ByteBuffer buffer = baseScreen.asBuffer();
        byte[] array;
        if (buffer.hasArray()) {
            array = buffer.array();
        }
        else {
            array = new byte[buffer.limit()];
            buffer.get(array);
            SignaturePattern.logger.error("Slow search");
        }
        int n = -1;
        // Skips the first maxSkip matches and keeps the start of the next one.
        for (int i = 0; i <= this.maxSkip; ++i) {
            ++n;
            final byte[] patternBytes = this.patternBytes;
            final boolean[] wildcardMask = this.wildcardMask;
            int n2 = 0;
            while (true) {
                if (n >= array.length) {
                    n = -1;
                    break;
                }
                // On a mismatch after a partial match, the search starts again one byte after the
                // start of that match.
                if (n2 > 0 && !wildcardMask[n2] && patternBytes[n2] != array[n]) {
                    // With a match begun at 10 and n2 = 3, n is 13 here and becomes 11.
                    n -= n2 - 1;
                    n2 = 0;
                }
                if (wildcardMask[n2] || patternBytes[n2] == array[n]) {
                    ++n2;
                }
                if (n2 == patternBytes.length) {
                    // n is on the last matched byte, so this rewinds to the match start: a 3-byte
                    // pattern ending at 12 starts at 10.
                    n = n - patternBytes.length + 1;
                    break;
                }
                ++n;
            }
            if (n < 0) {
                throw new RuntimeException("Invalid Offset");
            }
        }
        // Forward mode points past the match plus offset, backward mode before its start: start
        // 100, 3 bytes and offset 4 give 107 or 96.
        return this.cachedResult = ((this.searchBackward ? (n - this.offset) : (n + this.patternBytes.length + this.offset)));
    }

    static {
        logger = LoggerFactory.getLogger(SignaturePattern.class);
    }
}
