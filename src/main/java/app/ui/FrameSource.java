package app.ui;

/**
 * Where an animation takes its current frame from, and moves it on.
 */
public interface FrameSource {
    int getFrame();

    void advance();
}
