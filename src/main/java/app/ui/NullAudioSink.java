package app.ui;

/**
 * Audio sink that discards every sample. All calls do nothing.
 */
public final class NullAudioSink implements AudioSink {

    @Override
    public void writeSamples(final int count, final short[] samples) {
        // do nothing
    }

    @Override
    public void dispose() {
        // do nothing
    }

    @Override
    public void flush() {
        // do nothing
    }

    @Override
    public void resume() {
        // do nothing
    }
}
