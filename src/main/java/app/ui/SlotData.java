package app.ui;

/**
 * A slot's record as the server sent it, kept as raw bytes to send back when the slot is picked.
 */
public final class SlotData {
   public final byte[] bytes;

   public SlotData(byte[] bytes) {
      this.bytes = bytes;
   }
}
