/*
 * Interface with one no-argument tick method.
 */
package app.ui;

public interface Ticker {
    void tick();
}
