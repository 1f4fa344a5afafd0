/*
 * Mutable per-unit values: tier starts at 4, hp at zero, and animIndex and groupId at -1.
 */
package app.ui;

public final class UnitState {
   public byte tier = 4;
   public short hp;
   public short mana = 0;
   public byte team = 0;
   public byte facing = 0;
   public byte animIndex = -1;
   public byte groupId = -1;
}
