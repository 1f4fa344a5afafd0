/*
 * Reads a sample's target as a Node and returns its show() value, or 0 when there is no target.
 */
package app.ui;

public final class AttributeReader extends LayerBase
{
	@Override
	public final float read(final Sample sample)
	{
		final Object target;
		if((target = sample.target) == null)
		{
			return 0.0F;
		}
		else
		{
			return ((Node) target).show();
		}
	}
}
