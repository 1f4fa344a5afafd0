/*
 * A persistent CyclicChoice over the given children, reporting type id 125.
 */
package app.ui;

public final class RootEffectGroup extends CyclicChoice {
   @Override
   public int getTypeId() {
      return 125;
   }

   @Override
   public boolean isPersistent() {
      return true;
   }

   public RootEffectGroup(Choice... children) {
      super((byte)122, (byte)0, children);
   }
}
