/*
 * Parses a long with Long.decode and clamps it to optional min and max bound strings.
 */
package app.ui;

import java.lang.reflect.Field;

public final class LongParser implements Converter {

   public static final LongParser INSTANCE = new LongParser();


   @Override
   public final Object parse(String value, Field f, String minStr, String maxStr) {
      try {
         long num;
         num = Long.decode(value);
         // An empty bound means no limit. If min exceeds max, max wins because it is applied last.
         if(!minStr.isEmpty()) {
            num = Math.max(Long.decode(minStr), num);
         }

         if(!maxStr.isEmpty()) {
            num = Math.min(Long.decode(maxStr), num);
         }

         return num;
      } catch (Exception e) {
         throw new GameException(e);
      }
   }
}
