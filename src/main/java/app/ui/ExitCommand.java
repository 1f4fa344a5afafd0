/*
 * Console command "exit": it prints Bye in the default style while holding the console's lock,
 * then clears the running flag on the current config.
 */
package app.ui;

public final class ExitCommand extends ConsoleCommand {
    public ExitCommand() {
        super("exit");
    }
    @Override
    public final void execute(String[] args) {
        OutputConsole instance = OutputConsole.INSTANCE;
        String text = "Bye";
        synchronized (instance) {
            String type = "default";
            instance.print(text, type);
        }
        Config3.current.running = false;
    }
}
