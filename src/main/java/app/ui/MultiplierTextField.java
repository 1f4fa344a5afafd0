/*
 * A numeric field that shows its level with an "x" suffix, and shows the string from entry 1394
 * when the level is above 5. Input has every "x" stripped before it is parsed or formatted.
 */
package app.ui;

public final class MultiplierTextField extends NumericField {
  public MultiplierTextField(BoundedIntValue property) {
    super(property);
  }

  @Override
  public final String getText() {
    return this.level > 5 ? Strings.get(1394) : TextUtil.appendValue(new StringBuilder(), this.level, "x");
  }

  @Override
  public final boolean tryParseValue(String text) {
    try {
      // "3x" becomes "3" and sets 3; an uppercase "X" is not stripped, so the parse fails and
      // false is returned.
      this.setValue(Integer.parseInt(text.replaceAll("x", "")));
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  @Override
  public final String formatText(String text) {
    return super.formatText(text.replaceAll("x", ""));
  }
}
