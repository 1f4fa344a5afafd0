/*
 * Queues input events as flat int records and replays them later on an input handler. Each record
 * is an op code, the high and low halves of a timestamp, then a fixed count of operands for that
 * op code, with -1 marking a record skipped by a stored length. The write methods append to
 * mainBuffer under this object's lock. flush moves everything into pendingBuffer under the same
 * lock, then decodes it outside the lock and calls one handler method per record; findEvent walks
 * the same layout so writeResetEvent can cancel earlier records.
 */
package app.ui;

public final class CommandBuffer
{
    /**
     * Records written since the last flush, appended only under this object's lock by the write
     * methods shown.
     */
    public final IntList mainBuffer;
    /**
     * Records taken over by flush; emptied after a full decode and left as is when flush gets a
     * null handler.
     */
    public final IntList pendingBuffer;
    /**
     * Timestamp of the record being decoded, set before its handler call so the handler can read
     * it.
     */
    public long lastTimestamp;

    public CommandBuffer()
    {
        mainBuffer = new IntList();
        pendingBuffer = new IntList();
    }

    public final void flush(InputHandler2 input)
    {
        synchronized (this)
        {
            // A null handler discards every queued record instead of replaying it.
            if (input == null)
            {
                mainBuffer.size = 0;
                return;
            }

            // Append the queued records to the pending buffer, growing it when needed
            int[] source = mainBuffer.items;
            int count = mainBuffer.size;
            int[] target = pendingBuffer.items;
            int needed;
            if ((needed = pendingBuffer.size + count) > target.length)
            {
                // New capacity is the largest of 8, the needed size and 1.75 times the current
                // size; e.g. size 16 and count 4 give max(8, 20, 28) = 28.
                target = pendingBuffer.resize(Math.max(Math.max(8, needed), (int) (pendingBuffer.size * 1.75F)));
            }
            System.arraycopy(source, 0, target, pendingBuffer.size, count);
            pendingBuffer.size += count;
            // Cleared while still locked, so records written during the decode below wait for the
            // next flush.
            mainBuffer.size = 0;
        }

        int opIndex = 0;
        int opCount = pendingBuffer.size;
        int[] data = pendingBuffer.items;

        while (opIndex < opCount)
        {
            int opType = data[opIndex++];

            // Masking stops a negative int from sign-extending over the high half; e.g. halves 1
            // and -1 rebuild 0x1FFFFFFFF.
            long h1 = (long) data[opIndex++] & 0xFFFFFFFFL;
            long h2 = (long) data[opIndex++] & 0xFFFFFFFFL;

            lastTimestamp = h1 << 32 | h2;

            switch (opType)
            {
                case -1 -> // Skip, counted from the length field
                {
                    // The length counts from this field: writeResetEvent stores 3 here, so opIndex
                    // moves from b + 3 to b + 6, past the six-int op 5 record.
                    int skip = data[opIndex];
                    opIndex += skip;
                }

                case 0 ->
                {
                    int a1 = data[opIndex++];
                    input.isKeyDown(a1);
                }

                case 1 ->
                {
                    int a1 = data[opIndex++];
                    input.isKeyUp(a1);
                }

                case 2 ->
                {
                    char a1 = (char) data[opIndex++];
                    input.isCharTyped(a1);
                }

                case 3 ->
                {
                    int a1 = data[opIndex++];
                    int a2 = data[opIndex++];
                    int a3 = data[opIndex++];

                    input.isRegionInside(a1, a2, a3, data[opIndex++]);
                }

                case 4 ->
                {
                    int a1 = data[opIndex++];
                    int a2 = data[opIndex++];
                    int a3 = data[opIndex++];

                    input.isRegionOverlapping(a1, a2, a3, data[opIndex++]);
                }

                case 5 ->
                {
                    int a1 = data[opIndex++];
                    int a2 = data[opIndex++];
                    int a3 = data[opIndex++];

                    input.isTriggered(a1, a2, a3);
                }

                case 6 -> // Point
                {
                    int a1 = data[opIndex++];
                    int a2 = data[opIndex++];

                    input.isPointInside(a1, a2);
                }

                case 7 -> // Point
                {
                    float a1 = Float.intBitsToFloat(data[opIndex++]);
                    float a2 = Float.intBitsToFloat(data[opIndex++]);

                    input.isPointInsideFloat(a1, a2);
                }

                // An unknown op code aborts the replay and leaves pendingBuffer still filled.
                default -> throw new RuntimeException();
            }
        }

        pendingBuffer.size = 0;
    }

    public final synchronized void writeIntEvent(int value, long timestamp)
    {
        mainBuffer.add(0); // Operation

        writeTimestamp(timestamp);

        mainBuffer.add(value);
    }

    public final synchronized void writeCharEvent(char value, long timestamp)
    {
        mainBuffer.add(2);

        writeTimestamp(timestamp);

        mainBuffer.add(value);
    }

    public final synchronized void writeTripleEvent(int select, int first, int second, long timestamp)
    {
        mainBuffer.add(3); // Operation

        writeTimestamp(timestamp);

        mainBuffer.add(select);
        mainBuffer.add(first);
        mainBuffer.add(0);
        mainBuffer.add(second);
    }

    /**
     * Before appending, turns each queued op 5 record whose third operand is 0 into a skip record,
     * which covers every one this method writes.
     */
    public final synchronized void writeResetEvent(int select, int first, long timestamp)
    {
        for (int b = findEvent(5, 0); b >= 0; b = findEvent(5, b + 6))
        {
            if (mainBuffer.get(b + 5) == 0)
            {
                // The -1 at b and the 3 at b + 3 are read by both findEvent and flush as a jump to
                // b + 6.
                mainBuffer.set(b, -1);

                mainBuffer.set(b + 3, 3);
            }
        }

        mainBuffer.add(5); // Operation

        writeTimestamp(timestamp);

        mainBuffer.add(select);
        mainBuffer.add(first);
        mainBuffer.add(0);
    }

    /**
     * Writes the high then the low 32 bits; e.g. 0x100000005 writes 1 then 5. It takes no lock
     * itself; the write methods shown call it while holding the lock.
     */
    public final void writeTimestamp(long timestamp)
    {
        long h1 = timestamp >> 32 & 0xFFFFFFFFL;
        long h2 = timestamp & 0xFFFFFFFFL;

        mainBuffer.add((int) h1);
        mainBuffer.add((int) h2);
    }

    /**
     * Returns the index of the first record at or after offset with the given op code, or -1.
     * offset must be a record boundary, because each step's size comes from the op code found
     * there.
     */
    public final synchronized int findEvent(int op, int offset)
    {
        int ops = mainBuffer.size;
        int[] data = mainBuffer.items;

        int index = offset;

        // Each record is an op code, two timestamp ints and the operands
        while (index < ops)
        {
            int opType = data[index];
            if (opType == op)
            {
                return index;
            }

            int valueIndex = index + 3;

            switch (opType)
            {
                case -1 -> // Skip
                    index = valueIndex + data[valueIndex];

                // Op code, two timestamp ints and one operand.
                case 0, 1, 2 ->
                    index += 4;

                // Four operands, as writeTripleEvent writes.
                case 3, 4 ->
                    index += 7;

                // Three operands, matching the skip length writeResetEvent stores.
                case 5 ->
                    index += 6;

                case 6, 7 ->
                    index += 5;

                default -> throw new RuntimeException();
            }
        }

        return -1;
    }

}
