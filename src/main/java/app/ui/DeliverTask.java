/*
 * Sends one action packet for the referenced entity, then closes the text box.
 */
package app.ui;

public final class DeliverTask implements Runnable {
   public final TextBox connection;
   public final EntityRef sourceEntity;

   public DeliverTask(TextBox connection, EntityRef sourceEntity) {
      this.connection = connection;
      this.sourceEntity = sourceEntity;
   }

   @Override
   public void run() {
      GameState2 session = Game.session;
      int id = this.sourceEntity.id;
      // Only the entity's id is sent, with action code 1.
      session.outbox.enqueue(new ActionPacket(id, (short) 1));
      this.connection.close();
   }
}
