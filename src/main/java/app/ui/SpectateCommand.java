/*
 * Handles /spectate: without a name it posts usage text, with an unknown name a localized message,
 * otherwise it sends a spectate request for the named player's id.
 */
package app.ui;

public final class SpectateCommand extends ConsoleCommand
{
	public SpectateCommand()
	{
		super("/spectate");
	}

	@Override
	public final void execute(String[] parts)
	{
		if (parts.length < 2)
			Game.session.sendMessage("/spectate <target name>", Channel.GAME_NOTIFICATIONS);
		else
		{
			String target_name = parts[1];
			RemotePlayer target;

			if ((target = Game.session.players.findByName(target_name)) == null)
				Game.session.sendMessage(Strings.get(68), Channel.GAME_NOTIFICATIONS);
			else
				Game.session.send(new SpectateRequest(target.id));
		}
	}
}
