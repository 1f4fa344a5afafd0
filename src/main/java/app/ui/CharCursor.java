/*
 * Holds a string and an index into it, starting at 0; currentChar throws once position reaches the
 * end.
 */
package app.ui;

public final class CharCursor {
    public final String text;
    public int position;

    public CharCursor(String str) {
        this.text = str;
    }

    public final char currentChar() {
        return this.text.charAt(this.position);
    }
}
