/*
 * Per-id record. Its uid and instanceId are fixed offsets of the id, and the display name is
 * looked up by uid. resolveTypeWithHolder replaces the stored type for a few ids, using the given
 * item or holder. isMoveCompatible uses stateId to choose a side and slot rule, then applies a
 * position-distance check unless a flag or the battle context waives it.
 */
package app.ui;

import java.util.Comparator;

public final class PokemonInfo {
   public static final Comparator NAME_COMPARATOR = Comparator.comparing(PokemonInfo::getDisplayName);
   /**
    * Shared zero-length defaults keep the array fields non-null without a new allocation per
    * instance.
    */
   public static final VolatileState[] EMPTY_VOLATILE_STATES = new VolatileState[0];
   public static final Neighbor[] EMPTY_MOVES = new Neighbor[0];
   public final short speciesId;
   public Keyframes primaryType;
   public StatusEffect status = StatusEffect.NONE;
   public short rank;
   public byte levelByte;
   public byte formByte;
   public byte genderByte;
   public byte natureByte;
   public byte abilityByte;
   public byte itemByte;
   public byte stateId;
   public final byte[] ivBytes = new byte[3];
   public final byte[] evBytes = new byte[3];
   public final byte[] extraBytes = new byte[3];
   public Neighbor[] moves = EMPTY_MOVES;
   public Neighbor[] learnedMoves = EMPTY_MOVES;
   public byte sleepCounter = 0;
   public byte confusionCounter = 0;
   public boolean isFlinched = false;
   public byte chargeState = 0;
   public int flags;
   public boolean isTransformed = false;
   public VolatileState[] volatileStates = EMPTY_VOLATILE_STATES;
   public final int uid;
   public final int instanceId;

   /**
    * Derived ids are offsets: id 25 gives uid 110025 and instanceId 120025. This constructor
    * leaves primaryType null.
    */
   public PokemonInfo(short id) {
      this.speciesId = id;
      this.uid = id + 110000;
      this.instanceId = id + 120000;
   }

   public PokemonInfo(short id, Keyframes type) {
      this.speciesId = id;
      this.uid = id + 110000;
      this.instanceId = id + 120000;
      this.rank = 0;
      this.primaryType = type;
      this.levelByte = 0;
      this.formByte = 0;
      this.stateId = 0;
   }

   public final short getSpeciesId() {
      return this.speciesId;
   }

   public final Keyframes resolveType(Item item) {
      return this.resolveTypeWithHolder(item, null);
   }

   /**
    * For id 237, a cached type on the item wins. Otherwise the parity of each counted entry's
    * count sets one bit at its shift, and the bits are scaled from 0..63 onto 0..15: bits 63 give
    * 15, and bits 5 give 75/63 = 1. For id 363, the type comes from the registry entry of the
    * normalized item id. For id 311, the holder's type index decides. All other cases, including a
    * null item for ids 237 and 363, fall back to primaryType.
    */
   public final Keyframes resolveTypeWithHolder(Item item, TypeHolder holder) {
      if (item != null) {
         short id = this.speciesId;
         if (id == 237) {
            Keyframes type = item.cachedKeyframes;
            if (type == null) {
               // one bit per entry, taken from the parity of its count
               byte bits = 0;

               for(Neighbor entry : Neighbor.ALL) {
                  if (!entry.excluded) {
                     bits |= item.getCount(entry) % 2 << entry.shift;
                  }
               }

               type = Keyframes.TABLE[(byte)(bits * 15 / 63)];
            }

            return type;
         }

         if (id == 363) {
            return AppContext.registry.lookup(ItemIds.normalizeId(item.getId())).type;
         }
      }

      if (this.speciesId == 311 && holder != null) {
         // Index value 1 gives FIRE, 2 to 4 give WATER, 5 gives ICE, 6 gives ROCK, and any other
         // value gives NORMAL.
         switch(TypeLookup.typeByIndex[holder.typeIndex]) {
            case 1:
               return Keyframes.FIRE;
            case 2:
            case 3:
            case 4:
               return Keyframes.WATER;
            case 5:
               return Keyframes.ICE;
            case 6:
               return Keyframes.ROCK;
            default:
               return Keyframes.NORMAL;
         }
      }

      return this.primaryType;
   }

   public final StatusEffect getEffectiveStatus(boolean active) {
      // When active and not DISABLED, the status is swapped: NONE reports ACTIVE, and any other
      // status reports NONE.
      if (active && this.status != StatusEffect.DISABLED) {
         StatusEffect current = this.status;
         StatusEffect result = StatusEffect.NONE;
         if (current == result) {
            result = StatusEffect.ACTIVE;
         }

         return result;
      } else {
         return this.status;
      }
   }

   public final short getRank() {
      return this.rank;
   }

   public final byte getLevelByte() {
      return this.levelByte;
   }

   public final byte getFormByte() {
      return this.formByte;
   }

   public final String getDisplayName() {
      return Strings.get(this.uid);
   }

   public final boolean isBusyState() {
      switch(this.stateId) {
         case 4:
         case 5:
         case 6:
         case 8:
            return true;
         default:
            return false;
      }
   }

   public final boolean hasFlag(int flag) {
      return (this.flags & flag) != 0;
   }

   @Override
   public final String toString() {
      return Strings.get(this.uid);
   }

   public final SpeciesData getSpeciesData() {
      SpeciesRegistry registry = SpeciesRegistry.instance;
      short id = this.speciesId;
      return (SpeciesData)registry.table.get(id);
   }

   /**
    * Both slots must pass isValidTypeId, or the result is false. Cases that return decide
    * outright. Cases that break go on to the position check below.
    */
   public final boolean isMoveCompatible(
      BattleType battleType,
      ScreenInfo screen,
      byte userSide,
      byte userSlot,
      byte targetSide,
      byte targetSlot,
      Keyframes userType,
      Keyframes userSecondType,
      Race userRace,
      Race targetRace
   ) {
      if (battleType.isValidTypeId(userSlot) && battleType.isValidTypeId(targetSlot)) {
         switch(this.stateId) {
            // Any target except the user itself.
            case 0:
               if (userSide == targetSide && userSlot == targetSlot) {
                  return false;
               }
               break;
            case 1:
               if (userSide != targetSide) {
                  return false;
               }
               break;
            // Only a same-side target in another slot.
            case 2:
               if (userSide == targetSide && userSlot != targetSlot) {
                  break;
               }
               return false;
            case 3:
            case 5:
               if (userSide == targetSide) {
                  return false;
               }
               break;
            // Not the user itself. With a SELF screen and a positive rank, the whole own side is
            // excluded.
            case 4:
               if (userSide == targetSide && userSlot == targetSlot) {
                  return false;
               }
               if (screen == ScreenInfo.SELF && this.rank > 0 && userSide == targetSide) {
                  return false;
               }
               break;
            case 6:
               return userSide == targetSide;
            case 7:
            case 9:
               if (userSide == targetSide && userSlot == targetSlot) {
                  break;
               }
               return false;
            // Skips the position check. It refuses the own side only when the screen is SELF and
            // the rank is positive.
            case 8:
               if (screen == ScreenInfo.SELF && this.rank > 0 && userSide == targetSide) {
                  return false;
               }
               return true;
            case 10:
            case 16:
               return true;
            case 11:
            case 14:
               return userSide != targetSide;
            case 12:
               return userSide == targetSide;
            case 13: {
               Keyframes ghost;
               // For id 174, a user with GHOST as either type may target anything but itself.
               // Everything else may target only itself.
               if (this.speciesId == 174 && (userType == (ghost = Keyframes.GHOST) || userSecondType == ghost)) {
                  return userSide != targetSide || userSlot != targetSlot;
               }
               return userSide == targetSide && userSlot == targetSlot;
            }
            // Any other slot on either side.
            case 15:
               return userSlot != targetSlot;
            case 17:
               return userSide == targetSide && userSlot != targetSlot;
            default:
               break;
         }

         // Bit 2048 waives the distance check entirely.
         if (this.hasFlag(2048)) {
            return true;
         }

         Geometry userPosition = Geometry.of(userSide, userSlot);
         Geometry targetPosition = Geometry.of(targetSide, targetSlot);
         // Distance matters only with a battle type set and with neither race immune.
         if (battleType != BattleType.NONE && !userRace.immune && !targetRace.immune) {
            byte userRow;
            // On a SELF screen across rows, the row sizes pick the rule. If the user's row is
            // larger, a user at level 1 or below reaches targets at level 1 or below, and a user
            // above level 1 reaches targets at level 1 or above. Otherwise, a user at level 0
            // reaches targets at level 1 or below, and any other user reaches targets at level 2
            // or above. For example, sizes 3 and 2 with the user at level 2 accept a target at
            // level 1.
            if (screen == ScreenInfo.SELF && (userRow = userPosition.type) != targetPosition.type) {
               int[] chart;
               int userCount;
               if ((chart = battleType.chart) != null) {
                  userCount = chart.length;
               } else {
                  userCount = battleType.lookupSize(userRow);
               }

               byte targetRow = targetPosition.type;
               int[] targetChart;
               int targetCount;
               if ((targetChart = battleType.chart) != null) {
                  targetCount = targetChart.length;
               } else {
                  targetCount = battleType.lookupSize(targetRow);
               }

               if (userCount > targetCount ? userPosition.level <= 1 ? targetPosition.level <= 1 : targetPosition.level >= 1
                     : userPosition.level == 0 ? targetPosition.level <= 1 : targetPosition.level >= 2) {
                  return true;
               }
            } else if (Math.abs(userPosition.level - targetPosition.level) < 2) {
               return true;
            }

            return false;
         }

         return true;
      }

      return false;
   }

   public final boolean isInvalidSpecies() {
      short id = this.speciesId;
      boolean invalid;
      // Ids from -1 to 559 inclusive are in range; anything outside is invalid.
      if (id <= 559 && id >= -1) {
         invalid = false;
      } else {
         invalid = true;
      }

      return invalid;
   }

   public final boolean isValidSpecies() {
      boolean valid;
      // This also requires a positive id, so 0 and -1 are in range but not valid.
      if (this.speciesId > 0 && !this.isInvalidSpecies()) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }
}
