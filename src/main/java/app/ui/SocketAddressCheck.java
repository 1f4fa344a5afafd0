/*
 * Reports whether a class is InetSocketAddress or one of its subclasses. A null class gives false.
 * Otherwise the loop climbs the superclass chain and returns false once getSuperclass yields null
 * above Object.
 */
package app.ui;

import java.net.InetSocketAddress;

public abstract class SocketAddressCheck {
   // Walks the superclass chain (and interfaces, when the target is an interface) looking for InetSocketAddress.
   public static boolean isSocketAddressType(Class type) {
      if (type == InetSocketAddress.class) {
         return true;
      } else if (type != null) {
         Class<?> currentClass = type;

         do {
            if (currentClass == null) {
               return false;
            }

            if (currentClass == InetSocketAddress.class) {
               return true;
            }

            if (InetSocketAddress.class.isInterface()) {
               for (Class<?> iface : currentClass.getInterfaces()) {
                  if (isSocketAddressType(iface)) {
                     return true;
                  }
               }
            }

            // For a direct subclass of InetSocketAddress, the second pass of the loop matches and
            // returns true.
            currentClass = currentClass.getSuperclass();
         } while (true);
      } else {
         return false;
      }
   }
}
