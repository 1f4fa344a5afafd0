package app.ui;

/**
 * Waits for handles of collected resources and releases their memory.
 */
public final class ReleaseThread extends Thread {
   @Override
   public final void run() {
      while (true) {
         PhantomHandle handle;
         try {
            handle = (PhantomHandle) NativeReleaser.refQueue.remove();
         } catch (InterruptedException e) {
            return;
         }
         NativeReleaser.pendingRefs.remove(handle);
         NativeReleaser.release(handle.address);
      }
   }
}
