/*
 * Reads a binding's value from its target node, giving 0 when there is no target.
 */
package app.ui;

public final class FloatValueReader extends LayerBase
{
    @Override
    public final float readValue(ValueBinding binding)
    {
        Object obj;

        if ((obj = binding.target) == null)
        {
            return 0.0F;
        } else
        {
            return ((Node) obj).getValue();
        }
    }
}
