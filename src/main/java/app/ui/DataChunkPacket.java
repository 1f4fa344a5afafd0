/*
 * Reassembles a byte bundle sent in chunks. readPayload takes an int id, a last-flag byte and
 * length-prefixed bytes, and apply appends those bytes to a per-id buffer in a map that all
 * packets share. On the last chunk the buffer is taken out of the map and turned into a Bundle. An
 * invalid bundle is only logged; a valid one becomes the current task and is run.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;

public final class DataChunkPacket extends BasePacketTask
{
    public DataChunkPacket(ChannelContext channelContext, ByteBuffer buffer)
    {
        super(channelContext, buffer);
    }

    public static final HashMap chunks;

    public int chunkId;
    public byte[] payload;
    public boolean last;

    @Override
    public final void readPayload()
    {
        chunkId = buffer.getInt();
        // Only a flag byte of exactly 1 ends the sequence.
        last = (readByte() == 1);
        payload = readBytes(readLength());
    }

    @Override
    public final void apply()
    {
        // Chunks are collected per id until the last one arrives
        ByteArrayOutputStream stream = (ByteArrayOutputStream) chunks.get(chunkId);

        if (stream == null)
        {
            stream = new ByteArrayOutputStream();
            chunks.put(chunkId, stream);
        }

        try
        {
            stream.write(payload);
        } catch (IOException ignored)
        {
        }

        if (last)
        {
            // The buffer leaves the map before validation, so an invalid bundle is dropped too and
            // a later chunk with the same id starts a fresh buffer.
            chunks.remove(chunkId);
            Bundle bundle = new Bundle(stream.toByteArray());

            if (!bundle.valid)
            {
                // The range test accepts only code 25, which gets its own message.
                if (bundle.code >= 25 && bundle.code <= 25)
                {
                    Game.console.log(Strings.get(5803));
                } else
                {
                    Game.console.log(Strings.get(5030));
                }
                return;
            }
            bundle.autoStart = false;
            Game.currentTask = bundle;
            bundle.run();
        }
    }

    static
    {
        chunks = new HashMap();
    }
}
