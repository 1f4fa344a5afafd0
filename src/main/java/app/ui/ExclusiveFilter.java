/*
 * Filter that rejects every call whose first move index is not 1 and otherwise defers to the base
 * filter built with true.
 */
package app.ui;

public final class ExclusiveFilter extends BaseFilter
{
	public ExclusiveFilter()
	{
		super(true);
	}

	@Override
	public final boolean accepts(final Unit2 anyEffect, final Entity moveDataContainer, final byte move1Index, final byte move2Index)
	{
		if(1 != move1Index)
		{
			return false;
		}
		else
		{
			return super.accepts(anyEffect, moveDataContainer, move1Index, move2Index);
		}
	}
}
