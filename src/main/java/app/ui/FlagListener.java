/*
 * Sets the owner's flag to true on every call, ignoring the event index and timeline.
 */
package app.ui;

public final class FlagListener implements IndexedCallback {
    public final FlagOwner owner;

    public FlagListener(FlagOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int event, Tween timeline) {
        owner.flag = true;
    }
}
