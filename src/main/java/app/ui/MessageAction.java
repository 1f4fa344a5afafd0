/*
 * A type-7 command that adds a formatted battle message naming the target and queues a follow-up.
 * In host mode the follow-up is a PendingAction wrapping a stage scene aimed at the target;
 * otherwise it is a turn-end action for the target.
 */
package app.ui;

public final class MessageAction extends Effect3 implements Command {
	public final boolean hostMode;
	public MessageAction(boolean hostMode) {
		this.hostMode = hostMode;
	}
	@Override
	public final byte getType() {
		return 7;
	}
	@Override
	public final void execute(Player actor, Player target,
			boolean fromSkill, boolean critical, short amount,
			boolean forced, Battle battle, ResourceDef resource) {
		if(hostMode) {
			// The two branches differ only in the resolved text id (309 or 312) and in which
			// action they queue.
			battle.addMessage(Strings.format((byte) 2, ActionPhase.MESSAGE, 14,
					battle.state.resolve(309, target),
					new String[] { target.getName() }));
			battle.pending.add(new PendingAction((byte) 0, new StageEightScene(
					actor).withTarget(target)));
		} else {
			battle.addMessage(Strings.format((byte) 2, ActionPhase.MESSAGE, 14,
					battle.state.resolve(312, target),
					new String[] { target.getName() }));
			battle.pending.add(new TurnEndAction(battle, target,
					(byte) 0));
		}
	}
}
