package app.ui;

/**
 * Hears a list's rows being opened, picked and closed.
 */
public interface Listener {
   void onOpen();

   /**
    * index is the picked row; event is the input that picked it.
    */
   void onSelect(int index, InputEvent event);

   void onClose();
}
