package app.ui;

/**
 * A rule on an item, made with its kind and its value: the count that an item needs to pass it.
 */
public abstract class ItemRule {
   public final byte kind;
   public final byte threshold;

   public ItemRule(byte kind, byte threshold) {
      this.kind = kind;
      this.threshold = threshold;
   }

   public abstract boolean isReady(Item item, CheckContext context);
}
