/*
 * A combo box whose item label is the Multipliers.list entry at the same index followed by "x".
 */
package app.ui;

public final class MultiplierStat extends ComboBox2
{
	public MultiplierStat(final ComboModel model)
	{
		super(model);
	}
	
	@Override
	public final String formatLabel(int i)
	{
		return new StringBuilder().append(Multipliers.list.get(i)).append("x").toString();
	}
}
