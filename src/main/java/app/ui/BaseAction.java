package app.ui;

/**
 * An action that its owner widget runs; running it does onFinish.
 */
public abstract class BaseAction implements Runnable {
   public final ActionTarget owner;

   public BaseAction(ActionTarget owner) {
      this.owner = owner;
   }

   public abstract void onFinish();

   @Override
   public void run() {
      onFinish();
   }
}
