package app.ui;

/**
 * A set of movement choices laid out in columns and rows; pick chooses one for a position.
 */
public abstract class ChoiceSet {
   public final byte columns;
   public final byte rows;
   public final Choice[] choices;

   public ChoiceSet(byte columns, byte rows, Choice... choices) {
      this.columns = columns;
      this.rows = rows;
      this.choices = choices;
   }

   public abstract Choice pick(int column, int row, int depth);
}
