/*
 * Pairs an opcode with a DataMap body; toString prints "Pkt:", the opcode's name from Opcodes,
 * then the body's own text.
 */
package app.ui;

public final class Packet {
   public final int opcode;
   public final DataMap body;

   public Packet(int opcode, DataMap body) {
      this.opcode = opcode;
      this.body = body;
   }

   @Override
   public final String toString() {
      return (new StringBuilder()).append("Pkt:").append(Opcodes.nameOf(this.opcode)).append(this.body.toString()).toString();
   }
}
