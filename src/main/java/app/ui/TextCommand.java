/*
 * A command of type 33 that posts a formatted message naming the acting player and a text chosen
 * by messageId.
 */
package app.ui;

public final class TextCommand extends Effect3 implements Command
{
    public final short messageId;

    public TextCommand(short messageId) // Constructor
    {
        this.messageId = messageId;
    }

    @Override
    public final byte getType()
    {
        return 33;
    }

    @Override
    public final void execute(Player actor0, Player target0, boolean firstFlag, boolean secondFlag, short power, boolean thirdFlag, Battle battle, ResourceDef resource)
    {
        ActionPhase phase = ActionPhase.MAIN;

        // The text id is 110000 + messageId, so messageId 25 reads string 110025; the target,
        // flags, power and resource are not used.
        battle.addMessage(
                Strings.format(
                        (byte) 2,
                        phase,
                        14,
                        battle.state.resolve(691, actor0),
                        new String[]{actor0.getName(), Strings.get(110000 + messageId)}
                )
        );
    }
}
