/*
 * A persistent command that prints how long a spell took, measured from startMillis to when it
 * runs.
 */
package app.ui;

public final class TimingTask extends Command2
{
    public final AttackSequence profiler;
    public final long startMillis;

    public TimingTask(AttackSequence profiler, long startMillis)
    {
        super();
        this.profiler = profiler;
        this.startMillis = startMillis;
    }

    @Override
    public final void execute()
    {
        // Nothing prints unless spellId is positive; e.g. started at 1000 and run at 1250, it
        // prints the name then " took 250".
        if (profiler.spellId > 0)
        {
            System.out.println(
                    SpellRegistry.get().getSpell(profiler.spellId).name + " took " + (System.currentTimeMillis() - startMillis)
            );
        }
    }

    @Override
    public final boolean isPersistent()
    {
        return true;
    }

    @Override
    public final Phase getKind()
    {
        return Phase.NORMAL;
    }
}
