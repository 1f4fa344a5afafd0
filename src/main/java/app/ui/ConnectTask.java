/*
 * Posted as a Runnable to open a ConnectDialog on the owner. Only one dialog can exist at a time:
 * when one is already open, the request is answered with ALREADY_OPEN under the same type.
 */
package app.ui;

import app.net.ReplyCodes;

public final class ConnectTask implements Runnable {
   public final Core owner;
   public final byte type;
   public final String name;
   public final String token;

   public ConnectTask(Core target, byte type, String name, String token) {
      this.owner = target;
      this.type = type;
      this.name = name;
      this.token = token;
   }

   @Override
   public void run() {
      if (owner.dialog != null) {
         Game.session.send(type, ReplyCodes.ALREADY_OPEN);
      } else {
         owner.dialog = new ConnectDialog(owner, type, name, token);
         // The field is set before the dialog is added, so a task that runs later already sees the
         // dialog as open.
         owner.addChild(owner.dialog);
      }
   }
}
