/*
 * Lowers the held unit's cooldown by one each time it runs, stopping at zero.
 */
package app.ui;

public final class CooldownTask
        implements Runnable
{
    public final Unit entity;

    public CooldownTask(Unit entity)
    {
        this.entity = entity;
    }

    @Override
    public final void run()
    {
        entity.cooldown = ((byte) Math.max(0, entity.cooldown - 1));
    }
}
