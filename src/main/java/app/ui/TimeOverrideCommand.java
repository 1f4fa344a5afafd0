/*
 * Console command /timeoverride, requiring permission level 8, that sets the shared TimeState hour
 * from its second argument and resets the clock's elapsed time to zero. A missing or unparsable
 * argument only prints the usage line.
 */
package app.ui;

public final class TimeOverrideCommand extends ConsoleCommand {
    public TimeOverrideCommand() {
        super("/timeoverride");
    }

    @Override
    public final int getPermissionLevel() {
        return 8;
    }
    @Override
    public final void execute(String[] args) {
        byte hour;
        if(args.length < 2) {
            Game.session.sendMessage("/timeoverride <hour>", Channel.GAME_NOTIFICATIONS);
            return;
        } else {
            try {
                // Values outside the byte range, such as 200, fail here and print the usage line.
                hour = Byte.parseByte(args[1]);
            } catch (NumberFormatException e) {
                Game.session.sendMessage("/timeoverride <hour>", Channel.GAME_NOTIFICATIONS);
                return;
            }

            TimeState state = TimeState.instance;
            state.hour = hour;
            state.clock.elapsed = 0L;
        }
    }
}
