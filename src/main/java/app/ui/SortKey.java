/*
 * Comparable key made of an id, a rank, a sub-rank and parts. Equality and ordering use different
 * fields.
 */
package app.ui;

public final class SortKey implements Comparable {
   public final int mainId;
   public final int rank;
   public final int subRank;
   public final SortPart[] parts;

   public SortKey(int mainId, int rank, int subRank, SortPart... parts) {
      this.mainId = mainId;
      this.rank = rank;
      this.subRank = subRank;
      this.parts = parts;
   }

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof SortKey)) {
         return false;
      } else {
         SortKey key = (SortKey)other;
         // Keys are equal only if the id, rank, sub-rank and number of parts match, and every own
         // part has some part in the other key with the same count. Matches are not one-to-one, so
         // one other part can satisfy several own parts.
         if(this.mainId == key.mainId && this.rank == key.rank && this.parts.length == key.parts.length && this.subRank == key.subRank) {
            SortPart[] own = this.parts;

            outer:
            for(int i = 0; i < own.length; ++i) {
               SortPart part = own[i];
               SortPart[] others = key.parts;

               for(int j = 0; j < others.length; ++j) {
                  if(others[j].getCount() == part.getCount()) {
                     continue outer;
                  }
               }

               return false;
            }

            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int compareTo(Object other) {
      SortKey key = (SortKey)other;
      // Order is by rank descending, then sub-rank ascending; for example ranks 5 and 3 give 3 - 5
      // = -2, so rank 5 sorts first. The id and parts are ignored, and the subtraction wraps if
      // the values are far enough apart to overflow an int.
      int result = key.rank - this.rank;
      if(result == 0) {
         result = this.subRank - key.subRank;
      }

      return result;
   }
}
