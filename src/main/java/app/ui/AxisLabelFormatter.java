/*
 * Turns an integer into an axis label by formatting it with Multipliers.DEFAULT and appending "x".
 */
package app.ui;

public final class AxisLabelFormatter extends ComboBox2
{
    public AxisLabelFormatter(ComboModel comboModel)
    {
        super(comboModel);
    }

    @Override
    public final String formatLabel(int y)
    {
        return Multipliers.DEFAULT.format(y) + "x";
    }
}
