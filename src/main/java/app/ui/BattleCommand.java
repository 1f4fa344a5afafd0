/*
 * Implements the "ba" console command, which changes a monster in the current battle: setsprite,
 * info and reset act on the player picked by team and slot. The command reads the shared battle
 * state and posts errors to the chat log. For setsprite, the sprite position is set later as a
 * task on the sprite manager's queue.
 */
package app.ui;

/**
 * Command for manipulating monsters in battle.
 *
 */
public final class BattleCommand extends CommandBase {

	public BattleCommand() {
		super("ba ");
	}

	@Override
	public final void execute(String[] parts) {
		// Only the subcommand was missing, so print the usage line and stop.
		if (parts.length < 2) {
			print(">ba <spawn|despawn|reset|setsprite|info> [team_id] [slot_id]");
			return;
		}
		GameState state = Game.battle;
		if (state == null) {
			ChatLog.instance.post("You need to be in battle in order to use this command.", "red");
			return;
		}
		// Both team and slot default to 0, so "ba info" alone targets team 0, slot 0.
		byte team = 0;
		// With exactly three parts only the team is read; the slot stays 0.
		if (parts.length == 3) {
			try {
				team = Byte.parseByte(parts[2]);
			} catch (NumberFormatException NFE) {
				ChatLog.instance.post("Error parsing team_id check your request.", "red");
				return;
			}
		}
		byte slot = 0;
		// With four or more parts, both parts[2] and parts[3] are parsed, so the team is read
		// again here.
		if (parts.length >= 4) {
			try {
				team = Byte.parseByte(parts[2]);
				slot = Byte.parseByte(parts[3]);
			} catch (NumberFormatException NFE) {
				ChatLog.instance.post("Error parsing team_id check your request.", "red");
				return;
			}
		}
		Player player = state.getPlayer(team, slot);
		SpriteData sprite = player.sprite;
		// This is true when the chosen team maps to the active team; it is captured now and
		// applied after the sprite change.
		boolean flip = state.getActiveTeam() == GameState.teamOf(team);
		if (parts[1].equals("setsprite")) {
			// This needs exactly five parts, for example "ba setsprite 1 0 42"; any other count
			// prints the usage line.
			if(parts.length == 5) {
				player.resetSprite();
				short id;
				try {
					id = Short.parseShort(parts[4]);
				} catch (NumberFormatException NFE) {
					ChatLog.instance.post("Error parsing monster_id check your request.", "red");
					return;
				}
				player.monsterId = id;
				player.monsterData = MonsterDb.instance().getMonster(id);
				// The flip and spawn position are applied in a queued task, so they are set only
				// when the sprite manager runs its queue, after the sprite reset above.
				SpriteManager2.taskQueue.post(() -> {
					player.setFlipped(flip);
					SpriteData current = player.sprite;
					int x = player.spawnX(state);
					int y = player.spawnY(state);
					current.posX = x;
					current.posY = y;
				});
			} else {
				print(">ba setsprite <team_id> <slot_id> <monster_id>");
			}
			return;
		} else if (parts[1].equals("info")) {
			print("\n");
			print(">> pos = " + sprite.posX + " / " + sprite.posY);
			print(">> alpha = " + sprite.alpha);
			print(">> scale x/y = " + sprite.scaleX + " / " + sprite.scaleY);
			print(">> scale y = " + sprite.scaleY);
			// The "info" branch also recomputes and stores the draw coordinates, so asking for
			// info can change drawX and drawY.
			int drawX = sprite.computeX();
			int drawY = sprite.computeY();
			sprite.drawX = drawX;
			sprite.drawY = drawY;
		} else if (parts[1].equals("reset")) {
			// "reset" restores scale 1, full alpha and the identity transform, then refreshes the
			// draw coordinates and moves the sprite back to the player's spawn point.
			sprite.scaleY = 1;
			sprite.scaleX = 1;
			sprite.alpha = 255;
			sprite.resetTransform();
			int drawX = sprite.computeX();
			int drawY = sprite.computeY();
			sprite.drawX = drawX;
			sprite.drawY = drawY;
			int x = player.spawnX(state);
			int y = player.spawnY(state);
			sprite.posX = x;
			sprite.posY = y;
		}
	}
}
