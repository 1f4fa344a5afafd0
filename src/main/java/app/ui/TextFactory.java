/*
 * Builds a new Hook and sets the given text on it.
 */
package app.ui;

public abstract class TextFactory
{
  public static Hook create(String text)
  {
    Hook hook;
    (hook = new Hook()).setText(text);
    return hook;
  }
}
