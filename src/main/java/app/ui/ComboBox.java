/*
 * A combobox-styled dropdown that ignores clicks, returning false, while its interactive flag is
 * off.
 */
package app.ui;

public final class ComboBox extends ComboBox2
{
	public ComboBox(ComboModel model)
	{
		super(model);
		this.setStyle("combobox");
	}

	@Override
	public final boolean onClick()
	{
		if (!this.interactive)
			return (false);

		return (super.onClick());
	}
}
