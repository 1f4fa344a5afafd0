package app.ui;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;
import java.io.IOException;

/** Audio stream that reads its samples from a WAV file. */
public final class WavInputStream extends AudioStream
{

    public WavReader reader;

    private boolean formatPending;

    public WavInputStream(final AudioHost cfg, final FileResolver file)
    {
        super(cfg, file);
        this.reader = new WavReader(file);
        // With deferLoad the reader is still opened, but its format is not applied here.
        switch (cfg.deferLoad ? 1 : 0)
        {
            case 0 -> setFormat(reader.sampleRate, reader.channels);
            case 1 -> { formatPending = true; /* deferred */ }
        }
    }

    @Override
    public final int read(final byte[] buffer)
    {
        // The reader is null only after close; reading again reopens the source and reapplies its
        // format. A deferred format is applied on the first read.
        if (reader == null || formatPending)
        {
            if (reader == null)
            {
                reader = new WavReader(source);
            }
            setFormat(reader.sampleRate, reader.channels);
            formatPending = false;
        }
        try
        {
            return reader.read(buffer);
        }
        catch (final IOException e)
        {
            // The checked IOException becomes unchecked and names the source.
            throw new GdxRuntimeException("Error reading WAV file: " + source, e);
        }
    }

    @Override
    public final void close()
    {
        StreamUtils.closeQuietly(reader);
        reader = null;
    }
}
