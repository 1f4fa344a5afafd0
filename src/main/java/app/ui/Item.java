package app.ui;

/**
 * An item as ItemPair holds it and the usability conditions (PacketHandler) check it.
 */
public class Item {
   /**
    * The stat that a ShortValueCondition compares with its value.
    */
   public short statKey;
   /**
    * How many of the item there are; a ReadyRule passes it from its threshold up.
    */
   public int count;
}
