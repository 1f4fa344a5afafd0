/*
 * A one-shot battle command that turns a unit to face a direction. On the side whose turn it is,
 * it stores the hero's skill in the roster record (unless replaying) and opens a scene. In every
 * case it then refreshes the unit's status icon. isReady turns true once execute has run.
 */
package app.ui;

public final class TurnEndAction extends Command2 {
    public final Battle context;
    public final Player unit;
    public final byte direction;
    public boolean finished = false;

    public TurnEndAction(Battle context, Player unit, byte direction) {
        this.context = context;
        this.unit = unit;
        this.direction = direction;
    }

    @Override
    public final boolean isReady() {
        return this.finished;
    }

    @Override
    public final void execute() {
        if (!this.finished) {
            // Set before any other work, so a repeat or nested call returns at once and the
            // effects happen exactly once.
            this.finished = true;
            this.unit.face(this.direction);
            if (this.unit.owner == this.context.state.currentSide()) {
                if (!this.context.state.isReplay()) {
                    BattleUnitRecord record;
                    // When the roster has no record for this unit id, no skill is stored and the
                    // scene still opens.
                    if ((record = Game.instance.roster.find(this.unit.getId())) != null) {
                        record.progress.pendingSkill = this.unit.hero.getSkill();
                    }
                }

                Game.instance.sceneFor(TileKind2.CONDUCTIVE).open();
            }

            this.context.getPanel(this.unit).updateStatusIcon(this.unit);
        }
    }

    @Override
    public final Phase getKind() {
        return Phase.TURN_END;
    }
}
