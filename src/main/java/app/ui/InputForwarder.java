/*
 * Wraps a health bar and hands it every input event. Events of kind 1 or 7 also trigger its
 * onHover first, and the bar's handleInput result decides the outcome.
 */
package app.ui;

public final class InputForwarder extends Container
{
    public final MonsterHealthBar nested;

    public InputForwarder(MonsterHealthBar nested, int w, int h)
    {
        super(w, h);
        this.nested = nested;
    }

    @Override
    public final boolean handleInput(InputEvent ev)
    {
        if (ev.kind == 1)
        {
            nested.onHover(ev);
        }
        else if (ev.kind == 7)
        {
            nested.onHover(ev);
        }

        return nested.handleInput(ev);
    }
}
