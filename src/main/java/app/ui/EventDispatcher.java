/*
 * Passes key down and key up events to children that implement KeyListener, in child order,
 * stopping at the first that returns true; each method returns whether any child handled the key.
 */
package app.ui;

public final class EventDispatcher extends Group2 {
   public final boolean dispatchKeyDown(int keyCode, boolean afterLayout) {
      ChildList ChildList = this.children;
      Object[] list = ChildList.begin();
      int i = 0;

      boolean result;
      try {
         int childCount = ChildList.size;
         while( true )
         {
            if( i < childCount )
            {
               Object item = list[i];
               // Children that are not KeyListeners, or that return false, are skipped; an empty
               // list returns false.
               if( !(item instanceof KeyListener) || !((KeyListener) item).keyDown(keyCode, afterLayout) )
               {
                  ++i;
                  continue;
               }
               result = true;
               break;
            }

            result = false;
            break;
         }
      }
      finally
      {
         // Runs in finally so the begin() call is matched by end() even if a listener throws.
         ChildList.end();
      }

      return result;
   }

   public final boolean dispatchKeyUp(int keyCode, boolean afterLayout) {
      ChildList ChildList = this.children;
      Object[] list = ChildList.begin();
      int i = 0;

      boolean result;
      try {
         int childCount = ChildList.size;
         while( true )
         {
            if( i < childCount )
            {
               Object item = list[i];
               if( !(item instanceof KeyListener) || !((KeyListener) item).keyUp(keyCode, afterLayout) )
               {
                  ++i;
                  continue;
               }
               result = true;
               break;
            }

            result = false;
            break;
         }
      }
      finally
      {
         ChildList.end();
      }

      return result;
   }
}
