/*
 * Holds an id, a flags mask and an entries list, and decides whether an action code is permitted.
 */
package app.ui;

import app.ui.Z20;

import java.util.ArrayList;

public final class ResourceDef {
   public final int id;
   public final short flags;
   public final ArrayList entries = new ArrayList();

   static {
      Z20.ao0(ResourceDef.class);
   }

   public ResourceDef(int id, short flags) {
      this.id = id;
      this.flags = flags;
   }

   public boolean hasFlag(short val) {
      // True when any bit of val is set in flags.
      return (this.flags & val) != 0;
   }

   public boolean allowsAction(short action, boolean flag1, boolean flag2) {
      // Checked in order: both booleans true refuses, and any bit of the -32627 mask set in flags
      // refuses. After that, the first case group is allowed only when flag2 is false, the second
      // group is never allowed, and any other code always is. Example: action 57 with flag1 true,
      // flag2 false and no mask bits is allowed.
      if (flag1 && flag2) {
         return false;
      } else if (this.hasFlag((short)-32627)) {
         return false;
      } else {
         switch (action) {
            case 57:
            case 507:
            case 1017:
            case 1018:
            case 3057:
            case 3507:
               return !flag2;
            case 191:
            case 201:
            case 240:
            case 241:
            case 258:
            case 390:
            case 446:
               return false;
            default:
               return true;
         }
      }
   }
}
