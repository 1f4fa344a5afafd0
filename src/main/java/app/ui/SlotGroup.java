/*
 * Owns one resource buffer per slot, fixed at construction, and an optional pending flush against
 * the shared context and tier. That flush runs before any slot read, or when flushPending is
 * called.
 */
package app.ui;

import java.util.BitSet;

public final class SlotGroup {
	public final BoardContext context;
	public final Tier config;
	public final ResourceBuffer[] slots;

	public BitSet[] masks = null;
	public PendingFlush pending = null;
	public boolean dirty = false;


	public SlotGroup(BoardContext ctx, Tier cfg, byte slotCount) {
		this.context = ctx;
		this.config = cfg;
		slots = new ResourceBuffer[slotCount];
		for (byte i = 0; i < slotCount; i++) {
			slots[i] = new ResourceBuffer();
		}
	}

	public final TrackSource getSlot(byte layer, byte index) {
		if (pending != null) {
			PendingFlush temp = pending;
			// The field is cleared before flushing, so a nested call made during the flush finds
			// nothing pending.
			pending = null;
			temp.flush(context, config, false);
		}
		// An out-of-range index returns null, but only after any pending flush has already run;
		// layer is not range-checked.
		if (index < 0 || index >= slots.length) {
			return null;
		}
		return slots[index].buffers[layer];
	}

	public final void flushPending(boolean flag) {
		if (pending != null) {
			PendingFlush temp = pending;
			pending = null;
			temp.flush(context, config, flag);
		}
	}

}
