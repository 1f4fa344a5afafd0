/*
 * An item rule that is ready only for a non-null item whose count is at least the inherited
 * threshold.
 */
package app.ui;

public final class ReadyRule extends ItemRule {
    public ReadyRule(byte id) {
        super((byte) 3, id);
    }

    @Override
    public final boolean isReady(Item item, CheckContext context) {
        return item != null && item.count >= this.threshold;
    }
}
