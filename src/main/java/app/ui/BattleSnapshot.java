/*
 * Holds the state of a battle: its type, its turn count and exactly two participant sides. It
 * converts that state to a byte buffer or a DataMap, and builds it back from a DataMap. The
 * default constructor fills both sides with new BattleSide objects and sets turns to -1. The
 * DataMap constructor rejects any participant list whose size is not two.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class BattleSnapshot {
     /**
      * Writes the type id, then turns, then the side count as one byte, then each side in array
      * order. A reader must consume them in this same order.
      */
     public final void writeTo(final ByteBuffer buffer) {
          buffer.put(this.battleType.id);
          buffer.put(this.turns);
          final BattleSide[] participants = this.participants;
          buffer.put((byte) participants.length);
          Arrays.stream(participants).forEach(participant -> participant.writeTo(buffer));
     }

     public final DataMap serialize() {
          final DataMap map = new DataMap();
          map.put((int) this.battleType.id, "battle_type");
          map.put((int) this.turns, "turns");
          final DataList list = new DataList();
          Arrays.stream(this.participants).map(BattleSide::toData).forEach(list::add);
          map.put(list, "participants");
          return map;
     }

     public BattleSnapshot() {
          super();
          this.participants = new BattleSide[2];
          this.turns = -1;
          this.battleType = BattleType.NORMAL;
          for (int i = 0; i < this.participants.length; ++i) {
               this.participants[i] = new BattleSide();
          }
     }

     public BattleSnapshot(final DataMap data) {
          super();
          this.participants = new BattleSide[2];
          this.turns = -1;
          // Both ints are narrowed to a byte, so a stored value outside -128..127 wraps around.
          this.battleType = BattleType.fromId((byte) data.getInt("battle_type"));
          this.turns = (byte) data.getInt(-1, "turns");
          final DataList jattList;
          // Exactly two participants are required. Any other size falls through to the
          // IllegalArgumentException after no sides are built.
          if ((jattList = data.getList("participants")).size() == 2) {
               for (int i = 0; i < jattList.size(); ++i) {
                    this.participants[i] = new BattleSide(jattList.getMap(i));
               }
               return;
          }
          throw new IllegalArgumentException();
     }

     public BattleType battleType;
     public final BattleSide[] participants;
     public byte turns;
}
