/*
 * Registers the console command /em_angry, which sends a single emote through the session and
 * ignores any arguments.
 */
package app.ui;

public final class AngryEmoteAction extends ConsoleCommand {
   public AngryEmoteAction() {
      super("/em_angry");
   }

   @Override
   public void execute(String[] args) {
      Game.session.sendEmote(VehicleKind.EYES.id, 0, (short)0, true);
   }
}
