/*
 * Defines a fixed table of 28 item types, ids 0 to 27, each with a byte primary and secondary key,
 * and builds two ByteIndex lookups over them once, when the class initializes. VALUES holds the
 * instances in id order, so VALUES[n] has id n. The secondary key always equals the id. The
 * primary key equals the id for 0 to 6, is one less than the id for 8 to 16, and is -1 for ITEM_7
 * and ITEM_17 to ITEM_27.
 */
package app.ui;

public final class ItemType2 {
   public static final ItemType2 ITEM_0;
   public static final ItemType2 ITEM_1;
   public static final ItemType2 ITEM_2;
   public static final ItemType2 ITEM_3;
   public static final ItemType2 ITEM_4;
   public static final ItemType2 ITEM_5;
   public static final ItemType2 ITEM_6;
   public static final ItemType2 ITEM_7;
   public static final ItemType2 ITEM_8;
   public static final ItemType2 ITEM_9;
   public static final ItemType2 ITEM_10;
   public static final ItemType2 ITEM_11;
   public static final ItemType2 ITEM_12;
   public static final ItemType2 ITEM_13;
   public static final ItemType2 ITEM_14;
   public static final ItemType2 ITEM_15;
   public static final ItemType2 ITEM_16;
   public static final ItemType2 ITEM_17;
   public static final ItemType2 ITEM_18;
   public static final ItemType2 ITEM_19;
   public static final ItemType2 ITEM_20;
   public static final ItemType2 ITEM_21;
   public static final ItemType2 ITEM_22;
   public static final ItemType2 ITEM_23;
   public static final ItemType2 ITEM_24;
   public static final ItemType2 ITEM_25;
   public static final ItemType2 ITEM_26;
   public static final ItemType2 ITEM_27;
   public static final ByteIndex byPrimaryKey;
   public static final ByteIndex bySecondaryKey;
   public static final ItemType2[] VALUES;
   public final byte primaryKey;
   public final byte secondaryKey;
   public final int id;

   /**
    * Keys arrive as int and are narrowed to byte, so only values from -128 to 127 are stored
    * unchanged; 200, for example, would be stored as -56.
    */
   public ItemType2(int id, int primaryKey, int secondaryKey) {
      this.id = id;
      this.primaryKey = (byte)primaryKey;
      this.secondaryKey = (byte)secondaryKey;
   }

   /**
    * The secondary key is a signed byte, so ITEM_5 yields 2555 and ITEM_27 yields 2577, while a
    * negative key would give a result below 2550.
    */
   public final int getOffsetCode() {
      return this.secondaryKey + 2550;
   }

   public final int getId() {
      return this.id;
   }

   static {
      ItemType2 item0;
      ITEM_0 = item0 = new ItemType2(0, 0, 0);
      ItemType2 item1;
      ITEM_1 = item1 = new ItemType2(1, 1, 1);
      ItemType2 item2;
      ITEM_2 = item2 = new ItemType2(2, 2, 2);
      ItemType2 item3;
      ITEM_3 = item3 = new ItemType2(3, 3, 3);
      ItemType2 item4;
      ITEM_4 = item4 = new ItemType2(4, 4, 4);
      ItemType2 item5;
      ITEM_5 = item5 = new ItemType2(5, 5, 5);
      ItemType2 item6;
      ITEM_6 = item6 = new ItemType2(6, 6, 6);
      ItemType2 item7;
      // ITEM_7 and ITEM_17 to ITEM_27 share primary key -1, so a lookup by -1 cannot tell them
      // apart. Which one wins depends on how ByteIndex handles repeated keys.
      ITEM_7 = item7 = new ItemType2(7, -1, 7);
      ItemType2 item8;
      // From here the primary key lags the id by one and takes over the value 7 that ITEM_7
      // skipped, so primary keys 0 to 15 each appear exactly once.
      ITEM_8 = item8 = new ItemType2(8, 7, 8);
      ItemType2 item9;
      ITEM_9 = item9 = new ItemType2(9, 8, 9);
      ItemType2 item10;
      ITEM_10 = item10 = new ItemType2(10, 9, 10);
      ItemType2 item11;
      ITEM_11 = item11 = new ItemType2(11, 10, 11);
      ItemType2 item12;
      ITEM_12 = item12 = new ItemType2(12, 11, 12);
      ItemType2 item13;
      ITEM_13 = item13 = new ItemType2(13, 12, 13);
      ItemType2 item14;
      ITEM_14 = item14 = new ItemType2(14, 13, 14);
      ItemType2 item15;
      ITEM_15 = item15 = new ItemType2(15, 14, 15);
      ItemType2 item16;
      ITEM_16 = item16 = new ItemType2(16, 15, 16);
      ItemType2 item17;
      ITEM_17 = item17 = new ItemType2(17, -1, 17);
      ItemType2 item18;
      ITEM_18 = item18 = new ItemType2(18, -1, 18);
      ItemType2 item19;
      ITEM_19 = item19 = new ItemType2(19, -1, 19);
      ItemType2 item20;
      ITEM_20 = item20 = new ItemType2(20, -1, 20);
      ItemType2 item21;
      ITEM_21 = item21 = new ItemType2(21, -1, 21);
      ItemType2 item22;
      ITEM_22 = item22 = new ItemType2(22, -1, 22);
      ItemType2 item23;
      ITEM_23 = item23 = new ItemType2(23, -1, 23);
      ItemType2 item24;
      ITEM_24 = item24 = new ItemType2(24, -1, 24);
      ItemType2 item25;
      ITEM_25 = item25 = new ItemType2(25, -1, 25);
      ItemType2 item26;
      ITEM_26 = item26 = new ItemType2(26, -1, 26);
      ItemType2 item27;
      ITEM_27 = item27 = new ItemType2(27, -1, 27);
      ItemType2[] values;
      (values = new ItemType2[28])[0] = item0;
      values[1] = item1;
      values[2] = item2;
      values[3] = item3;
      values[4] = item4;
      values[5] = item5;
      values[6] = item6;
      values[7] = item7;
      values[8] = item8;
      values[9] = item9;
      values[10] = item10;
      values[11] = item11;
      values[12] = item12;
      values[13] = item13;
      values[14] = item14;
      values[15] = item15;
      values[16] = item16;
      values[17] = item17;
      values[18] = item18;
      values[19] = item19;
      values[20] = item20;
      values[21] = item21;
      values[22] = item22;
      values[23] = item23;
      values[24] = item24;
      values[25] = item25;
      values[26] = item26;
      values[27] = item27;
      VALUES = values;
      // The indexes are created only after VALUES is assigned. They are filled from a copy of the
      // array in id order, so the repeated primary key -1 is put for ITEM_7 first and ITEM_27
      // last.
      byPrimaryKey = new ByteIndex();
      bySecondaryKey = new ByteIndex();
      ItemType2[] copy;
      int length = (copy = (ItemType2[])values.clone()).length;

      for(int i = 0; i < length; ++i) {
         ItemType2 item = copy[i];
         byPrimaryKey.put(item.primaryKey, item);
         // Secondary keys 0 to 27 are all distinct, so each item has its own entry in
         // bySecondaryKey, unlike the shared -1 entry in byPrimaryKey.
         bySecondaryKey.put(item.secondaryKey, item);
      }

   }
}
