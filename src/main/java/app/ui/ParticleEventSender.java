package app.ui;

/**
 * Sends a chosen count for a slot as a message while a session is open.
 */
public final class ParticleEventSender
implements CountListener {
    public final Particle particle;
    public final ItemEntry item;

    public ParticleEventSender(Particle particle, ItemEntry itemEntry) {
        this.particle = particle;
        this.item = itemEntry;
    }

    /**
     * Sends only while a session is open; otherwise the count is dropped. n is narrowed to short,
     * so 40000 is sent as -25536.
     */
    @Override
    public final void sendEvent(int n) {
        ClientState state = Game.session;
        short slot = this.particle.slot;
        int id = this.item.info.id;
        short count = (short)n;
        if (state.session != null) {
            state.outbox.send(new SlotCountMessage(id, slot, count));
        }
    }

    @Override
    public final void run() {
    }
}
