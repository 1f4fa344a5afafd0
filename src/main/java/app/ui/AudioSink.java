package app.ui;

/**
 * Where played samples are written.
 */
public interface AudioSink {
    void writeSamples(int count, short[] samples);

    void dispose();

    void flush();

    void resume();
}
