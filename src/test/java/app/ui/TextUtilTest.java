/*
 * Checks small text helpers: localized appending, pair joining, concatenation that writes null as
 * "null", and CharCursor throwing at its end.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TextUtilTest {
   @Test
   void textsJoinAndCursorStopsAtTheEnd() {
      // With no data file, text 59 shows as its id.
      assertEquals("#59 12", TextUtil.appendLocalized(59, new StringBuilder(), " ").append(12).toString());
      assertEquals("x3/4", TextUtil2.joinPair("x", 3, "/", 4));
      assertEquals("a null", StringHelper.concat("a ", null));
      CharCursor cursor = new CharCursor("ab");
      // One past the last index of "ab".
      cursor.position = 2;
      assertThrows(StringIndexOutOfBoundsException.class, cursor::currentChar);
   }
}
