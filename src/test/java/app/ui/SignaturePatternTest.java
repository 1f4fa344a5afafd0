package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class SignaturePatternTest {
   static final FileSource IMAGE = new FileSource(new byte[] {0x0A, 0x0A, 0x0A, 0x0B, 0x11, 0x0A, 0x0B, 0x22});

   @Test
   void findsPatternAfterPartialMatch() {
      // 0A 0A 0B starts at 1, behind a partial match at 0; the offset counts past its end.
      assertEquals(5, new SignaturePattern("0A0A0B", 1, false).findOffset(IMAGE));
      assertEquals(0, new SignaturePattern("0A0A0B", 1, true).findOffset(IMAGE));
   }

   @Test
   void wildcardsAndSkippedMatches() {
      // Matches start at 0, 1, 2 and 5; the first three are skipped.
      assertEquals(7, new SignaturePattern(false, "0AXX", 0, 3).findOffset(IMAGE));
      SignaturePattern missing = new SignaturePattern("0B33", 0, false);
      assertThrows(RuntimeException.class, () -> missing.findOffset(IMAGE));
   }
}
