// Stand-in for gdx-jnigen-runtime's CHandler (no registry serves it): native memory through LWJGL.
package com.badlogic.gdx.jnigen.runtime;

import org.lwjgl.system.MemoryUtil;

public final class CHandler {
   /**
    * The size of a native pointer on this machine, in bytes.
    */
   public static final int L80 = org.lwjgl.system.Pointer.POINTER_SIZE;

   private CHandler() {
   }

   public static long calloc(long count, long size) {
      return MemoryUtil.nmemCalloc(count, size);
   }

   public static void free(long address) {
      MemoryUtil.nmemFree(address);
   }
}
