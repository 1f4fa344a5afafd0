package app.ui;

/**
 * A combo box: it shows the selected entry of its model, and a click opens a list of all entries
 * below it; picking one selects it, closes the list and tells the change listener.
 */
public class ComboBox2 extends Hook implements ActionTarget {
   public final ComboModel model;
   public int selectedIndex = -1;
   public int pendingIndex = -1;
   public boolean interactive = true;
   public Runnable onChange;
   public Popup popup;

   public ComboBox2(ComboModel model) {
      this.model = model;
      setStyle("combobox");
   }

   public final void setOnChange(Runnable listener) {
      onChange = listener;
   }

   public final void setEnabled(boolean enabled) {
      interactive = enabled;
   }

   /**
    * The text that an entry shows as.
    */
   public String formatLabel(int index) {
      return String.valueOf(model.get(index));
   }

   /**
    * Selects the entry without telling the listener; -1 selects none.
    */
   public final void setSelectedIndex(int index) {
      selectedIndex = index;
      setText(index < 0 ? "" : formatLabel(index));
   }

   public final Object getSelected() {
      return selectedIndex < 0 ? null : model.get(selectedIndex);
   }

   /**
    * Selects the entry; the listener hears of it when it differs from the one selected before.
    */
   public final void applySelection(int index) {
      boolean changed = index != selectedIndex;
      setSelectedIndex(index);
      if (changed && onChange != null) {
         onChange.run();
      }
   }

   @Override
   public boolean handleInput(InputEvent event) {
      if (!event.isMouse() || !interactive) {
         return false;
      }
      return event.isPressed() || onClick();
   }

   /**
    * Opens the list of entries below the box on the root it is shown in.
    */
   public boolean onClick() {
      if (popup != null) {
         popup.close();
      }
      popup = new Popup(this);
      getRoot().addChild(popup);
      popup.pack();
      popup.setPosition(posX, posY + height);
      return true;
   }

   /**
    * The open list: a button for each entry, one below the other.
    */
   public static final class Popup extends Node {
      public final ComboBox2 box;

      public Popup(ComboBox2 box) {
         this.box = box;
         setStyle("combobox-popup");
         for (int i = 0; i < box.model.getCount(); ++i) {
            int index = i;
            Button entry = new Button(box.formatLabel(i));
            entry.onClick(() -> {
               box.pendingIndex = index;
               new ReloadAction(box, box).run();
            });
            addChild(entry);
         }
      }

      public void close() {
         if (parent != null) {
            parent.removeChild(this);
         }
         if (box.popup == this) {
            box.popup = null;
         }
      }

      @Override
      public int getPrefWidth() {
         int widest = 0;
         for (Node child : children) {
            widest = Math.max(widest, child.getPrefWidth());
         }
         return widest + getHorizontalPadding();
      }

      @Override
      public int getPrefHeight() {
         int sum = 0;
         for (Node child : children) {
            sum += child.getPrefHeight();
         }
         return sum + 2 * style.padding;
      }

      @Override
      public void layout() {
         int y = getInnerY();
         for (Node child : children) {
            child.setPosition(getInnerX(), y);
            child.setSize(getInnerWidth(), child.getPrefHeight());
            y += child.height;
         }
      }
   }
}
