/*
 * Defines a fixed set of item types, each with an ordinal, a byte code and a category, all made in
 * the static block. BY_CODE maps codes to types for fromCode, and three filtered arrays group the
 * types by code sign and category. canApply decides whether a type fits a player and item, first
 * by the item's own match and then by a rule picked from the item's mode.
 */
package app.ui;

import java.util.stream.Stream;

public final class ItemType {

   public static final ItemType SPECIAL_FIRST;
   public static final ItemType SPECIAL_SECOND;
   public static final ItemType WILDCARD;
   public static final ItemType EMPTY;
   /**
    * VALUES is a clone of ALL_VALUES, so both arrays start with the same types in ordinal order.
    */
   public static final ItemType[] VALUES;
   public static final ItemType[] NO_VALUES;
   /**
    * Types with code 0 or above, EMPTY included: codes 0 through 38, so 39 entries.
    */
   public static final ItemType[] POSITIVE_VALUES;
   /**
    * Only REGULAR category types; the OWNED type with code 34 is left out, giving 36.
    */
   public static final ItemType[] REGULAR_VALUES;
   /**
    * The 36 regular types plus WILDCARD and SPECIAL_FIRST, kept in VALUES order, so those two come
    * first.
    */
   public static final ItemType[] SPECIAL_VALUES;
   public static final ByteIndex BY_CODE;
   public static final ItemType[] ALL_VALUES;
   public final byte code;
   public final Category category;
   public final int ordinal;

   static {
      Category system = Category.SYSTEM;
      ItemType lowest = new ItemType(0, (byte) -5, system);
      SPECIAL_FIRST = new ItemType(1, (byte) -4, system);
      SPECIAL_SECOND = new ItemType(2, (byte) -3, system);
      WILDCARD = new ItemType(3, (byte) -1, system);
      EMPTY = new ItemType(4, (byte) 0, Category.NEUTRAL);
      ItemType plain = new ItemType(5, (byte) 1, system);
      Category regular = Category.REGULAR;
      // Ordinals run 0 to 42 and codes run from -5 to 38, skipping -2; only code 34 is OWNED.
      ALL_VALUES = new ItemType[]{
         lowest, SPECIAL_FIRST, SPECIAL_SECOND, WILDCARD, EMPTY, plain,
         new ItemType(6, (byte) 2, regular), new ItemType(7, (byte) 3, regular),
         new ItemType(8, (byte) 4, regular), new ItemType(9, (byte) 5, regular),
         new ItemType(10, (byte) 6, regular), new ItemType(11, (byte) 7, regular),
         new ItemType(12, (byte) 8, regular), new ItemType(13, (byte) 9, regular),
         new ItemType(14, (byte) 10, regular), new ItemType(15, (byte) 11, regular),
         new ItemType(16, (byte) 12, regular), new ItemType(17, (byte) 13, regular),
         new ItemType(18, (byte) 14, regular), new ItemType(19, (byte) 15, regular),
         new ItemType(20, (byte) 16, regular), new ItemType(21, (byte) 17, regular),
         new ItemType(22, (byte) 18, regular), new ItemType(23, (byte) 19, regular),
         new ItemType(24, (byte) 20, regular), new ItemType(25, (byte) 21, regular),
         new ItemType(26, (byte) 22, regular), new ItemType(27, (byte) 23, regular),
         new ItemType(28, (byte) 24, regular), new ItemType(29, (byte) 25, regular),
         new ItemType(30, (byte) 26, regular), new ItemType(31, (byte) 27, regular),
         new ItemType(32, (byte) 28, regular), new ItemType(33, (byte) 29, regular),
         new ItemType(34, (byte) 30, regular), new ItemType(35, (byte) 31, regular),
         new ItemType(36, (byte) 32, regular), new ItemType(37, (byte) 33, regular),
         new ItemType(38, (byte) 34, Category.OWNED), new ItemType(39, (byte) 35, regular),
         new ItemType(40, (byte) 36, regular), new ItemType(41, (byte) 37, regular),
         new ItemType(42, (byte) 38, regular)
      };
      VALUES = ALL_VALUES.clone();
      NO_VALUES = new ItemType[0];
      BY_CODE = new ByteIndex();
      for (ItemType type : VALUES) {
         BY_CODE.put(type.code, type);
      }
      POSITIVE_VALUES = Stream.of(VALUES).filter(ItemType::isPositive).toArray(ItemType[]::new);
      REGULAR_VALUES = Stream.of(VALUES).filter(ItemType::isRegular).toArray(ItemType[]::new);
      SPECIAL_VALUES = Stream.of(VALUES).filter(ItemType::isSpecial).toArray(ItemType[]::new);
   }

   public static ItemType fromCode(byte code) {
      // Code -2 has no type of its own and resolves to WILDCARD, whose code is -1.
      if (code == -2) {
         return WILDCARD;
      }
      return (ItemType) EnumUtil.resolve(BY_CODE.get(code), ItemType.class, code);
   }

   public static boolean isPositive(ItemType type) {
      return type.code >= 0;
   }

   public ItemType(int ordinal, byte code, Category category) {
      this.ordinal = ordinal;
      this.code = code;
      this.category = category;
   }

   public final byte getCode() {
      return this.code;
   }

   public final boolean isSpecial() {
      // Every regular type counts as special, and so do WILDCARD and SPECIAL_FIRST, but
      // SPECIAL_SECOND does not.
      return this.isRegular() || this == WILDCARD || this == SPECIAL_FIRST;
   }

   public final boolean isRegular() {
      return this.category == Category.REGULAR;
   }

   public final boolean canApply(PlayerData player, Item item) {
      if (item.matches(this)) {
         return true;
      }
      ItemMode defaults = item.defaults;
      switch (ModeTable.INDEX[defaults.index]) {
      case 1:
         // Reading player.items under player.lock keeps the contains check from racing other users
         // of that lock.
         if (player.ownerId == item.owner && this.category == Category.OWNED) {
            boolean contained;
            synchronized (player.lock) {
               contained = ItemArrays.contains(this, player.items);
            }
            if (contained) {
               return true;
            }
         }
         return false;
      case 2:
         return player.owner == item.owner && player.holds(this);
      case 3:
         return false;
      default:
         int length = item.slots.length;
         int itemCount;
         synchronized (player.lock) {
            itemCount = player.items.length;
         }
         // The bonus flag and the slot count are summed and cast to byte before the item count is
         // added, so a sum of 128 wraps to -128. Example: one slot, no bonus and one held item
         // give a total of 2.
         int total = (byte) ((item.hasBonus() ? 1 : 0) + length) + itemCount;
         // WILDCARD always passes here; SPECIAL_SECOND passes only when the total is above 1, and
         // every other type fails.
         return this == SPECIAL_SECOND && total > 1 || this == WILDCARD;
      }
   }

   @Override
   public final String toString() {
      // Uses the localized name when a string exists for this type
      int key;
      if (this == WILDCARD) {
         key = 61;
      } else if (this == SPECIAL_FIRST) {
         key = 49;
      } else {
         // Every other type looks up code + 10800, so code 3 uses key 10803 and code -5 uses key
         // 10795.
         key = this.code + 10800;
      }
      if (Strings.table.has(key)) {
         return Strings.get(key);
      }
      return super.toString();
   }
}
