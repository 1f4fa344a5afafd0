/*
 * Toggles the owner's popup. If none is open, it creates one, opens it and marks the toggle
 * selected; otherwise it closes the current popup and clears the selection. The owner is refreshed
 * afterwards in both cases.
 */
package app.ui;

public final class OwnerRunnable implements Runnable
{
    public final PanelHost owner;
    
    public OwnerRunnable(final PanelHost host) {
        this.owner = host;
    }
    
    @Override
    public final void run() {
        boolean b = false;
        PanelHost host;
        PopupPanel popup;
        WidgetView toggle;
        if ((popup = (host = this.owner).popup) == null) {
            host.popup = new PopupPanel(this.owner);
            this.owner.open(this.owner.popup);
            toggle = this.owner.toggle;
            b = true;
        }
        else {
            host.close(popup);
            toggle = this.owner.toggle;
        }
        // b is true only on the branch that just opened a new popup.
        toggle.state.setSelected(b);
        this.owner.refresh();
    }
}
