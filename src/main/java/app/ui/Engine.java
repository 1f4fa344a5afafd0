package app.ui;

/**
 * The running client's shared parts.
 */
public final class Engine {
   /**
    * The running client; schedulers made for another one are dropped.
    */
   public static volatile Core current;

   private Engine() {
   }
}
