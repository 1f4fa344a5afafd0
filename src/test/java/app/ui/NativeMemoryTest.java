/*
 * Checks that a NativeBuffer gets a nonzero address, a size of SIZE_UNIT times its count, and an
 * entry in NativeReleaser's reference counts until a CloseTask removes it, even when the close
 * runs twice. Also checks that password hashing gives the lowercase hex SHA-1 of the standard
 * "abc" vector.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NativeMemoryTest {
   @Test
   void managedBuffersAreCountedAndFreedOnClose() {
      Owner owner = new Owner() {
      };
      NativeBuffer buffer = new NativeBuffer(4, owner);
      assertNotEquals(0L, buffer.address);
      assertEquals(4L * NativeBuffer.SIZE_UNIT, buffer.getSize());
      assertTrue(NativeReleaser.refCounts.containsKey(buffer.address));
      new CloseTask(buffer).run();
      // A second close on the same buffer throws nothing, and the entry stays removed.
      new CloseTask(buffer).run();
      assertFalse(NativeReleaser.refCounts.containsKey(buffer.address));
   }

   @Test
   void passwordsHashToSha1Hex() {
      assertEquals("a9d6c8324dd7c13bf798e82164c14c0bfe27f39f", PasswordUtil.hashPassword("abc"));
   }
}
