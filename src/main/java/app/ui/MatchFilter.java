/*
 * Holds optional criteria for matching an item: level, class, tier and size limits, an owner
 * status and a region profession. The constructor clamps values, so a limit of 0 means no
 * restriction when matches runs. equals compares every field, with owner and region compared by
 * reference. The category is stored and compared but not used by matches.
 */
package app.ui;

import java.util.Arrays;
import java.util.List;

public final class MatchFilter {

   public byte category;
   public final Profession region;
   public short levelLimit;
   public short classLimit;
   public short tierLimit;
   public short sizeLimit;
   public final StatusKind owner;

   public MatchFilter(byte category1, short levelLimit1, short classLimit1, short tierLimit1, short sizeLimit, StatusKind owner, Profession region) {
      this.category = category1;
      this.levelLimit = levelLimit1;
      this.classLimit = classLimit1;
      this.tierLimit = tierLimit1;
      this.sizeLimit = sizeLimit;
      this.owner = owner;
      this.region = region;
      // Clamping runs right after the fields are stored, so matches and equals see normalized
      // values.
      this.clampFields();
   }

   /**
    * Any category other than 0, 1 or 2 becomes 0, so 5 becomes 0. Negative limits become 0, so -3
    * becomes 0. Later writes to the public fields are not re-clamped.
    */
   public final void clampFields() {
      if(this.category != 0 && this.category != 1 && this.category != 2) {
         this.category = 0;
      }

      if(this.levelLimit < 0) {
         this.levelLimit = 0;
      }

      if(this.classLimit < 0) {
         this.classLimit = 0;
      }

      if(this.tierLimit < 0) {
         this.tierLimit = 0;
      }

      if(this.sizeLimit < 0) {
         this.sizeLimit = 0;
      }

   }

   public final byte getCategory() {
      return this.category;
   }

   public final short getLevelLimit() {
      return this.levelLimit;
   }

   public final short getClassLimit() {
      return this.classLimit;
   }

   public final short getTierLimit() {
      return this.tierLimit;
   }

   public final short getSizeLimit() {
      return this.sizeLimit;
   }

   /**
    * Two filters are equal only when all seven fields match, with owner and region compared by
    * identity.
    */
   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof MatchFilter)) {
         return false;
      } else {
         MatchFilter f = (MatchFilter)other;
         if(this.category != f.category) {
            return false;
         } else if(this.levelLimit != f.levelLimit) {
            return false;
         } else if(this.classLimit != f.classLimit) {
            return false;
         } else if(this.tierLimit != f.tierLimit) {
            return false;
         } else if(this.sizeLimit != f.sizeLimit) {
            return false;
         } else if(this.owner != f.owner) {
            return false;
         } else if(this.region != f.region) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final String toString() {
      // Reads owner.bit when an owner is set; a null owner is shown as null.
      return MatchFilter.class.getSimpleName() + '[' + this.category + ' ' + this.levelLimit + ", " + this.classLimit + ", " + this.tierLimit + ", " + this.sizeLimit + ", " + (this.owner == null ? "null" : String.valueOf(this.owner.bit)) + ", " + this.region + ']';
   }

   /**
    * Each positive limit is checked in turn, and the first failure returns false. Level and tier
    * must match exactly, the class must pass item.fitsClass, and sizes are compared after
    * ItemIds.normalizeId on both sides. A set owner must be in owners.
    */
   public final boolean matches(Item item, short tier, List owners, List regions) {
      short categ;
      if((categ = this.levelLimit) > 0 && item.level != categ) {
         return false;
      } else if((categ = this.classLimit) > 0 && !item.fitsClass(categ)) {
         return false;
      } else if((categ = this.tierLimit) > 0 && tier != categ) {
         return false;
      } else if(this.sizeLimit > 0 && ItemIds.normalizeId(item.getSize()) != ItemIds.normalizeId(this.sizeLimit)) {
         return false;
      } else {
         StatusKind owner;
         if((owner = this.owner) != null && !owners.contains(owner)) {
            return false;
         } else if(this.region != null && !regions.isEmpty()) {
            // the region with the lowest rank must be the required one
            Profession best = null;
            // Only a strictly lower rank replaces best, so ties keep the earlier candidate. For
            // example, ranks [3, 1, 1] pick the second entry.
            for(Profession candidate : (List<Profession>)regions) {
               if(best != null && best.rank <= candidate.rank) {
                  continue;
               }

               best = candidate;
            }

            if(best != this.region) {
               return false;
            }

            return true;
         } else {
            // With no region set, or an empty regions list, the item passes.
            return true;
         }
      }
   }

   static {
      Arrays.asList(Profession.EXTENDED);
   }
}
