package app.ui;

public abstract class BaseAction2 implements Clearable {

   public Widget2 target;


   public abstract boolean canExecute();

   @Override
   public final String toString() {
      String result;
      int index;
      // 46 is the '.' character. The name is built from the runtime class name, with the
      // package and any trailing "Action" removed.
      if((index = (result = this.getClass().getName()).lastIndexOf(46)) != -1) {
         result = result.substring(index + 1);
      }

      if(result.endsWith("Action")) {
         result = result.substring(0, result.length() - 6);
      }

      return result;
   }

   @Override
   public final void clearTarget() {
      this.target = null;
   }
}
