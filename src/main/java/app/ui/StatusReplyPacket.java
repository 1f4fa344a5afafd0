/*
 * Battle command of type 98 whose mode selects a status message about the target. Some modes also
 * set or clear the target's status flag.
 */
package app.ui;

public final class StatusReplyPacket extends Effect3 implements Command {
	public final byte mode;

	public final short level;

	public StatusReplyPacket(byte paramByte, short paramShort)
	{
		// Only modes 3 and 4 may have a positive level, because only they use it as an item id.
		// For example, mode 0 with level 5 throws.
		if (!isSpecialMode(paramByte) && paramShort > 0) {
			throw new IllegalStateException("");
		}
		this.mode = paramByte;
		this.level = paramShort;
	}

	public static boolean isSpecialMode(byte mode) {
		return mode == 3 || mode == 4;
	}

	@Override
	final public byte getType() {
		return 98;
	}

	@Override
	final public void execute(Player source, Player target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag,
			Battle battle, ResourceDef resource) {
		// Modes outside 0 to 5 match no case and do nothing.
		switch (this.mode) {
			case 0:
				battle.addMessage(Strings.format((byte) 2, ActionPhase.STATUS, 14, battle.state.resolve(881, target), new String[] { target.getName() }));
				// Mode 0 sets the flag and mode 2 clears it, while mode 1 only posts a message.
				target.statusFlag = true;
				break;
			case 1:
				battle.addMessage(Strings.format((byte) 2, ActionPhase.STATUS, 14, battle.state.resolve(887, target), new String[] { target.getName() }));

				break;
			case 2:
				battle.addMessage(Strings.format((byte) 2, ActionPhase.STATUS, 14, battle.state.resolve(884, target), new String[] { target.getName() }));
				target.statusFlag = false;

				break;
			case 3:
				battle.addMessage(Strings.format((byte) 2, ActionPhase.STATUS, 14, battle.state.resolve(890, target), new String[] {
						target.getName(), Strings.get(ItemLookup.getInstance().get(this.level).name) }));
				break;
			case 4:
				battle.addMessage(Strings.format(200580, new String[] { target.getName(), Strings.get(ItemLookup.getInstance().get(this.level).name) }));
				break;
			case 5:
				battle.addMessage(Strings.format(200581, target.getName()));
				break;
		}
	}
}
