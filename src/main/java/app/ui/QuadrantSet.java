/*
 * A ChoiceSet holding four sub-sets, each stored at its own index(). The constructor throws if any
 * of the four slots stays empty, and select maps any quadrant outside 0..3 to slot 0.
 */
package app.ui;

public final class QuadrantSet extends ChoiceSet {
   public final ChoiceSet[] quadrants = new ChoiceSet[4];

   public QuadrantSet(byte id, ChoiceSet... choices) {
      super(id);
      ChoiceSet[] all = choices;
      int count = choices.length;

      for(int i = 0; i < count; ++i) {
         ChoiceSet choice = all[i];
         // A later choice with the same index replaces the earlier one. An index outside 0..3
         // throws ArrayIndexOutOfBoundsException.
         this.quadrants[choice.index()] = choice;
      }

      for(int i = 0; i < 4; ++i) {
         if (this.quadrants[i] == null) {
            throw new RuntimeException();
         }
      }

   }

   @Override
   public final ChoiceSet select(byte quadrant) {
      if (quadrant < 0 || quadrant > 3) {
         quadrant = 0;
      }

      return this.quadrants[quadrant];
   }
}
