package app.ui;

/**
 * A set of movement choices under a type id; pick chooses one for a position. Subclasses say how
 * the set is drawn and kept.
 */
public abstract class ChoiceSet {
   public final byte typeId;
   public final byte rows;
   public final Choice[] choices;

   public ChoiceSet(byte typeId, byte rows, Choice... choices) {
      this.typeId = typeId;
      this.rows = rows;
      this.choices = choices;
   }

   public abstract Choice pick(int column, int row, int depth);

   public int getTypeId() {
      return typeId;
   }

   public boolean isPersistent() {
      return false;
   }

   public int getZOrder() {
      return 0;
   }

   public boolean isInteractable() {
      return false;
   }
}
