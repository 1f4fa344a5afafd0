/*
 * Command of type 124 that swaps values between two players for each slot named in kinds. A battle
 * message is posted first when the first kind is ATTACK or DEFENSE. Both players' board views are
 * refreshed afterwards.
 */
package app.ui;

public final class SkillEffect extends AttributeEffect implements Command {

	public final Node2[] kinds;

	public SkillEffect(Node2[] attr) {
		kinds = attr;
	}

	@Override
	public byte getType() {
		return 124;
	}

	@Override
	public void execute(Player targets, Player other, boolean menu, boolean lastLife, short from, boolean canFlee, Battle battle, ResourceDef def) {
		if (kinds[0] == Node2.ATTACK) {battle.addMessage(Strings.format((byte) 2, ActionPhase.MESSAGE,14,battle.state.resolve(676, targets), new String[] {targets == null ? "" : targets.getName()}));}
		if (kinds[0] == Node2.DEFENSE) {battle.addMessage(Strings.format((byte) 2, ActionPhase.MESSAGE,14,battle.state.resolve(679, targets), new String[] {targets == null ? "" : targets.getName()}));}
		// kinds must be non-empty, since kinds[0] is read above.
		for (Node2 i : kinds) {
			byte v1 = targets.values[i.slot];
			byte v2 = other.values[i.slot];
			// Both old values are read before either write, so the slot is swapped. A locked
			// player takes the other's value only when it is negative: with targets locked at 3
			// and other unlocked at -1, targets gets -1 and other gets 3.
			if (!targets.locked || v2 < 0)
				targets.values[i.slot] = v2;
			if (!other.locked || v1 < 0)
				other.values[i.slot] = v1;
		}
		Board board;
		// Views are refreshed only when a board exists.
		if((board = Game.current.board)!=null){
			board.views.viewOf(targets).update();
			board.views.viewOf(other).update();
		}
	}
}
