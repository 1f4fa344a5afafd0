/*
 * Supplies a float from the context's raw DataNode, or 0 when the context holds no raw value.
 */
package app.ui;

public final class ValueReader extends LayerBase {

    @Override
    public final float getValue(ValueContext context) {
        Object raw;
        if ((raw = context.raw) == null) {
            return 0.0F;
        } else {
            return ((DataNode) raw).readFloat();
        }
    }
}
