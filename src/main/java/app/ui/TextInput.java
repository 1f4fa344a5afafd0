/*
 * handleInput sends mouse presses to onFocus and typed characters into field's text, which
 * onSubmit reads. onFocus and onBlur mirror the focus into the shared PropertyStore under
 * KEYBOARD_FOCUS, and layout makes field fill the inner area.
 */
package app.ui;

import java.util.function.Consumer;

/**
 * A one-line text field: it takes the focus when clicked, typed characters go into its text,
 * backspace takes the last one away, and enter submits the text to its action. An empty field
 * does not submit.
 */
public class TextInput extends Node {
   public static final PropertyKey KEYBOARD_FOCUS = PropertyKey.of("keyboardFocus");
   public final PropertyStore properties;
   public final Hook field = new Hook("");
   /**
    * Set by the first non-empty submit; nothing in this class clears it.
    */
   public boolean submitted;
   public Consumer<String> action;

   public TextInput(PropertyStore properties) {
      this.properties = properties;
      setStyle("textinput");
      addChild(field);
   }

   public void onSubmit() {
      if (field.text.isEmpty()) {
         return;
      }
      submitted = true;
      if (action != null) {
         action.accept(field.text);
      }
   }

   @Override
   public boolean handleInput(InputEvent event) {
      // Every mouse event reports handled, even a release or a move, while only a press takes
      // focus.
      if (event.isMouse()) {
         if (event.isPressed()) {
            onFocus();
         }
         return true;
      }
      // Anything other than a typed character returns false, so another handler may still take it.
      if (event.type != InputEvent.KEY_TYPED) {
         return false;
      }
      char c = event.character;
      String text = field.text;
      if (c == '\r' || c == '\n') {
         onSubmit();
      } else if (c == '\b') {
         if (!text.isEmpty()) {
            field.setText(text.substring(0, text.length() - 1));
         }
      } else if (!Character.isISOControl(c)) {
         field.setText(text + c);
      } else {
         return false;
      }
      return true;
   }

   @Override
   public void onFocus() {
      super.onFocus();
      properties.setBool(KEYBOARD_FOCUS, true);
   }

   @Override
   public void onBlur() {
      properties.setBool(KEYBOARD_FOCUS, false);
   }

   @Override
   public int getContentHeight() {
      return field.getPrefHeight();
   }

   @Override
   public void layout() {
      field.setPosition(getInnerX(), getInnerY());
      field.setSize(getInnerWidth(), getInnerHeight());
   }
}
