/*
 * Single-method callback that receives one event per call, made up of a code, a phase, an offset,
 * a total, an id and a suffix.
 */
package app.ui;

public interface EventSink {

    void onEvent(byte code, ActionPhase contestText, int offset, int total, int id, String suffix);
}
