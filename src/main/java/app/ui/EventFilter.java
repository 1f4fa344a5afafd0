package app.ui;

public final class EventFilter extends InputFilter {
     @Override
     public final boolean accept(final InputEvent event) {
          // Invalid keys are rejected. Keycode 5 fires onCancel and is still accepted, and keycode
          // 8 is dropped.
          if (KeyUtil.isValidKey(event.keycode)) {
               if (event.keycode == 5) {
                    this.handler.onCancel();
               }
               return event.keycode != 8;
          }
          return false;
     }

     public EventFilter(final EventListener handler) {
          super();
          this.handler = handler;
     }

     public final EventListener handler;
}
