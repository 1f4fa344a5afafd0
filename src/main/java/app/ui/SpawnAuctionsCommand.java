/*
 * Console command registered under the name "spawnauctions".
 */
package app.ui;

public final class SpawnAuctionsCommand extends ConsoleCommand {
    public SpawnAuctionsCommand() {
        super("spawnauctions");
    }

    @Override
    public final void execute(String[] args) {

    }
}
