/*
 * Holds a rule that yields a small byte value, with the case chosen by mapping the type's code
 * through TypeCodes.codes. Fixed cases return a stored value. Stepped cases add floor(level /
 * period) once the level reaches the period. Delegating cases look up other rules in RuleRegistry
 * and evaluate them with neutral arguments. The int-array constructor fills sourceId and params
 * for delegation. The typed constructors check the period settings before storing values.
 */
package app.ui;

import java.util.Arrays;

public final class DropRule {

   public final DropType type;
   public final int sourceId;
   public ItemKind mode;
   public byte valueA;
   public byte valueB;
   public byte valueC;
   public byte period;
   /**
    * Shared empty array, so every rule built by the typed constructors has params of length 0.
    */
   public static final int[] EMPTY_INTS = new int[0];
   public int[] params;


   /**
    * Needs at least two ints: the first becomes sourceId and the rest are copied into params. For
    * example, (7, 3, 4) gives sourceId 7 and params [3, 4]. Fewer than two ints throws, and the
    * byte values stay 0.
    */
   public DropRule(int... listData) {
      this.type = DropType.DEFAULT;
      this.params = EMPTY_INTS;
      if(listData.length >= 2) {
         this.sourceId = listData[0];
         this.params = Arrays.copyOfRange(listData, 1, listData.length);
      } else {
         throw new IllegalArgumentException();
      }
   }

   public DropRule(DropType type, byte baseValue, byte perPetValue, byte perItemValue, int sourceId) {
      this(type, baseValue, perPetValue, perItemValue, sourceId, (ItemKind)null, (byte)0);
   }

   public DropRule(DropType type, byte baseValue, byte perPetValue, byte perItemValue, int sourceId, ItemKind mode, byte period) {
      this(type, baseValue, perPetValue, perItemValue, sourceId, mode, period, (byte)0, (byte)0);
   }

   /**
    * periodA and periodB are only checked, never stored.
    */
   public DropRule(DropType type, byte baseValue, byte perPetValue, byte perItemValue, int sourceId, ItemKind mode, byte period, byte periodA, byte periodB) {
      this.params = EMPTY_INTS;
      // A set mode needs a period of at least 1, since the stepped cases divide by period. A
      // period of 0 with any mode throws with the message "0".
      if(mode != null && period < 1) {
         throw new IllegalArgumentException(String.valueOf(period));
      } else if(mode == ItemKind.TYPE_TWO && (periodA < 1 || periodB < 1)) {
         throw new IllegalArgumentException(periodA + " " + periodB);
      } else {
         this.type = type;
         this.valueA = baseValue;
         this.valueB = perPetValue;
         this.valueC = perItemValue;
         this.sourceId = sourceId;
         this.mode = mode;
         this.period = period;
      }
   }

   /**
    * Allowed only for PERIODIC and PERIODIC_TWO rules; any other type throws
    * IllegalStateException. It sets period to 25.
    */
   public final void resetPeriod() {
      int value = 25;
      DropType current;
      if((current = this.type) != DropType.PERIODIC && current != DropType.PERIODIC_TWO) {
         throw new IllegalStateException();
      }

      this.period = (byte)value;
   }

   /**
    * The switch uses the code mapped through TypeCodes.codes, not the raw code. Any mapped value
    * other than 1, 2, 3 or 5 returns -1.
    */
   public final byte evaluateByPosition(int currentLevel, int maxLevel, int inactivity) {
      switch(TypeCodes.codes[this.type.code]) {
      case 1:
         return this.valueB;
      case 2: {
         ItemKind kind;
         byte inactivity1;
         // Steps only for TYPE_PRIMARY or TYPE_TWO modes, and only once currentLevel reaches
         // period. Below that, the base valueB is returned unchanged.
         if((kind = this.mode) != ItemKind.TYPE_PRIMARY && kind != ItemKind.TYPE_TWO || currentLevel < (inactivity1 = this.period)) {
            return this.valueB;
         }

         // Example: valueB 3, period 4 and currentLevel 10 give 3 + floor(2.5) = 5, narrowed to a
         // byte.
         return (byte)((int)((double)this.valueB + Math.floor((float)currentLevel / inactivity1)));
      }
      case 3: {
         byte divisor;
         // Steps only for sourceId 1913345, only when maxLevel is below period and currentLevel is
         // at least period. For example, period 5, maxLevel 2 and currentLevel 12 add 2 to valueB.
         if(this.sourceId == 1913345 && maxLevel < (divisor = this.period) && currentLevel >= divisor) {
            return (byte)((int)((double)this.valueB + Math.floor((float)currentLevel / divisor)));
         }

         return this.valueB;
      }
      case 5:
         // When intEquals holds for inactivity and params, the rule registered under inactivity is
         // used if present, otherwise the one under params[0]. Delegated calls pass (0, 0, -1).
         if(ArrayUtils.intEquals(inactivity, this.params)) {
            if(RuleRegistry.rules.containsKey(inactivity)) {
               return ((DropRule)RuleRegistry.rules.get(inactivity)).evaluateByPosition(0, 0, -1);
            }

            return ((DropRule)RuleRegistry.rules.get(this.params[0])).evaluateByPosition(0, 0, -1);
         }

         // Otherwise params[0] is resolved through RuleRegistry.byId.
         return RuleRegistry.byId(this.params[0]).evaluateByPosition(0, 0, -1);
      default:
         return -1;
      }
   }

   /**
    * Mirrors evaluateByPosition but returns valueC. Here the TYPE_ONE and TYPE_TWO modes step, and
    * the 1913345 case has no maxLevel bound.
    */
   public final byte evaluateByLevel(int level, int biomeId) {
      switch(TypeCodes.codes[this.type.code]) {
      case 1:
         return this.valueC;
      case 2: {
         ItemKind kind;
         byte level1;
         if((kind = this.mode) != ItemKind.TYPE_ONE && kind != ItemKind.TYPE_TWO || level < (level1 = this.period)) {
            return this.valueC;
         }

         return (byte)((int)((double)this.valueC + Math.floor((float)level / level1)));
      }
      case 3: {
         byte level2;
         if(this.sourceId == 1913345 && level >= (level2 = this.period)) {
            return (byte)((int)((double)this.valueC + Math.floor((float)level / level2)));
         }

         return this.valueC;
      }
      case 5:
         if(ArrayUtils.intEquals(biomeId, this.params)) {
            DropRule dropRule;
            if(RuleRegistry.rules.containsKey(biomeId)) {
               dropRule = (DropRule)RuleRegistry.rules.get(biomeId);
            } else {
               dropRule = (DropRule)RuleRegistry.rules.get(this.params[0]);
            }

            // The chosen rule is evaluated with level 0 and biome -1.
            return dropRule.evaluateByLevel(0, -1);
         }

         return RuleRegistry.byId(this.params[0]).evaluateByLevel(0, -1);
      default:
         return -1;
      }
   }
}
