/*
 * Persistent command that unbinds the host context's current handle and clears it, so later runs
 * do nothing until a new handle is set. Both player arguments are ignored.
 */
package app.ui;

public final class ResourceHolder extends Command2 {
    public final GfxContext host;

    public ResourceHolder(GfxContext host, Player p, Player t) {
        this.host = host;
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }

    @Override
    public final void execute() {
        if (this.host.handle != null) {
            this.host.unbind(this.host.handle);
            this.host.handle = null;
        }

    }

    @Override
    public final Phase getKind() {
        return Phase.PERSISTENT;
    }
}
