/*
 * Input filter that accepts valid keys except key code 8, and calls the handler's onCancel when
 * key code 5 arrives.
 */
package app.ui;

public final class EventFilter extends InputFilter {
     @Override
     public final boolean accept(final InputEvent event) {
          if (KeyUtil.isValidKey(event.keyCode)) {
               // Key 5 triggers onCancel and is still accepted, because it is not 8.
               if (event.keyCode == 5) {
                    this.handler.onCancel();
               }
               return event.keyCode != 8;
          }
          return false;
     }

     public EventFilter(final EventListener handler) {
          super();
          this.handler = handler;
     }

     public final EventListener handler;
}
