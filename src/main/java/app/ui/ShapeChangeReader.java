/*
 * Decodes a shape update from the buffer in readPayload, and apply then puts it on the target
 * ShapeView, so readPayload must run first. A leading kind byte of -1 clears the shape. Otherwise
 * a flags byte, a rank byte, optional ints and a node list build a ShapeModel. apply stores the
 * model, or null, on the view and shows or hides the panel's indicator using the decoded flags and
 * values.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShapeChangeReader extends BasePacketTask {
   public boolean hasChange;
   public boolean lockedFlag;
   public boolean activeFlag;
   public boolean visibleFlag;
   public ShapeModel shapeState;
   public int flagsValue;
   public int extraValue;

   public ShapeChangeReader(ChannelContext context, ByteBuffer buf) {
      super(context, buf);
   }

   /**
    * Reads the shape state from the buffer; the flags byte selects which
    * optional fields follow.
    */
   @Override
   public void readPayload() {
      byte kindByte = this.buffer.get();
      // -1 carries no further fields, and apply then clears the view's shape.
      this.hasChange = kindByte != -1;
      if (this.hasChange) {
         // Unknown kind or rank codes fall back to ShapeKind.DEFAULT and ShapeRank.NORMAL instead
         // of failing.
         ShapeKind kind = ShapeKind.byId.containsKey(kindByte) ? (ShapeKind)ShapeKind.byId.get(kindByte) : ShapeKind.DEFAULT;
         byte flags = this.buffer.get();
         // Bits 1, 2 and 4 are booleans; bits 32, 8, 16 and 64 each announce a 4-byte int.
         this.visibleFlag = (flags & 1) != 0;
         this.lockedFlag = (flags & 2) != 0;
         this.activeFlag = (flags & 4) != 0;
         byte rank = this.buffer.get();
         ShapeRank rankEnum = ShapeRank.byCode.containsKey(rank) ? (ShapeRank)ShapeRank.byCode.get(rank) : ShapeRank.NORMAL;
         int auraId = 0;
         int characterId = 0;
         // The optional ints are read in the fixed order 32, 8, 16, 64, not in bit order, so the
         // writer must match it. Example: flags 40 (32 + 8) reads flagsValue and then auraId,
         // leaving characterId at 0.
         if ((flags & 32) != 0) {
            this.flagsValue = this.buffer.getInt();
         }

         if ((flags & 8) != 0) {
            auraId = this.buffer.getInt();
         }

         if ((flags & 16) != 0) {
            characterId = this.buffer.getInt();
         }

         if ((flags & 64) != 0) {
            this.extraValue = this.buffer.getInt();
         }

         this.shapeState = new ShapeModel(rankEnum, kind, auraId, characterId);
         // Each node is three shorts, followed by a point list for POINTS shapes or a single int
         // otherwise; every node shares the one kind.
         int count = this.readCount();

         for (int i = 0; i < count; i++) {
            short shapeId = this.buffer.getShort();
            short param1 = this.buffer.getShort();
            short param2 = this.buffer.getShort();
            ShapeNode node = this.shapeState.addNode(shapeId, kind, param1, param2);
            if (kind == ShapeKind.POINTS) {
               int listLen = this.readSubCount();

               for (int j = 0; j < listLen; j++) {
                  short fx = this.buffer.getShort();
                  short fy = this.buffer.getShort();
                  node.points.add(new ShortPoint(fx, fy));
               }
            } else {
               node.value = this.buffer.getInt();
            }
         }

         // Only POINTS shapes with bit 4 (activeFlag) set carry this second list. Each entry adds
         // an extra point to the node with that id, creating a node with zero parameters if none
         // was read above.
         if (kind == ShapeKind.POINTS && (flags & 4) != 0) {
            int overrideCount = this.readCount();

            for (int k = 0; k < overrideCount; k++) {
               short shapeId = this.buffer.getShort();
               short param1 = this.buffer.getShort();
               short param2 = this.buffer.getShort();
               ShapeNode node = this.shapeState.nodes.contains(shapeId) ? (ShapeNode)this.shapeState.nodes.lookup(shapeId) : this.shapeState.addNode(shapeId, this.shapeState.kind, (short)0, (short)0);
               node.extraPoints.add(new ShortPoint(param1, param2));
            }
         }
      }
   }

   @Override
   public void apply() {
      // The indicator is optional, and both branches skip it when it is null.
      if (this.hasChange) {
         ShapeView view = (ShapeView)this.getTarget();
         view.currentShape = this.shapeState;
         if (view.panel.indicator != null) {
            if (this.shapeState == null) {
               view.panel.indicator.hide();
            } else {
               view.panel.indicator.show(this.flagsValue, this.extraValue, this.activeFlag, this.visibleFlag, this.lockedFlag);
            }
         }
      } else {
         ShapeView view = (ShapeView)this.getTarget();
         view.currentShape = null;
         if (view.panel.indicator != null) {
            view.panel.indicator.hide();
         }
      }
   }
}
