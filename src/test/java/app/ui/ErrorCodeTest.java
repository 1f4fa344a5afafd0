/*
 * Checks the byte-keyed ErrorCode table: two failure types share code 2103, a code with no text
 * appears as "#2109", and type 2 has no entry.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ErrorCodeTest {
   @Test
   void failuresMapToTheirMessages() {
      // Types 4 and 9 share a message; type 2 has none.
      assertEquals(2103, ((ErrorCode) ErrorCode.BY_TYPE.get((byte) 9)).code);
      assertEquals(2103, ((ErrorCode) ErrorCode.BY_TYPE.get((byte) 4)).code);
      assertEquals("#2109", Strings.get(((ErrorCode) ErrorCode.BY_TYPE.get((byte) 10)).code));
      assertNull(ErrorCode.BY_TYPE.get((byte) 2));
   }
}
