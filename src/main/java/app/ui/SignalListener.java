/*
 * A callback taking a single int signal and returning nothing.
 */
package app.ui;

public interface SignalListener {
   void onSignal(int signal);
}
