/*
 * Draws a TextOwner's text, first refreshing the owner when it asks for it. render takes one of
 * three paths. It paints plainly when the owner can't scroll or is neither shown nor active. It
 * makes a single drawRange call over all characters for single-line text. For multiline text it
 * makes one drawRange call per line, stepping down by the font's line height. drawRange fills the
 * highlight rectangle behind the selected span, then draws the text in up to three pieces: before,
 * inside and after the selection.
 */
package app.ui;

public final class TextRenderer extends TextWidget {

    /**
     * Left text edge for the current render pass; drawRange uses it to place the highlight.
     */
    public int textX;
    /**
     * Caret-based horizontal scroll that horizontalOffset subtracts; it is 0 while the owner is
     * neither shown nor active.
     */
    public int scrollOffset;
    public final TextOwner owner;

    public TextRenderer(final TextOwner owner, final PropertyStore propertyStore) {
        super(propertyStore);
        this.owner = owner;
    }

    @Override
    public final String getThemeName() {
        return "textrenderer";
    }

    @Override
    public final void render(final Graphics g) {
        final TextOwner owner = this.owner;
        if (owner.needsRefresh) {
            owner.refresh(owner.refreshMode);
        }
        // Must be set before the next line, because horizontalOffset subtracts it.
        this.scrollOffset = ((this.owner.isShown() || this.owner.active) ? this.owner.caretOffset : 0);
        this.textX = this.horizontalOffset(true);
        final TextOwner owner2 = this.owner;
        if (!owner2.canScroll() || !(this.owner.isShown() || this.owner.active)) {
            this.paintText(this.store);
            return;
        }
        final TextOwner owner3 = this.owner;
        if (!owner3.multiline) {
            this.drawRange(0, owner3.model.chars.length(), this.verticalOffset());
            return;
        }
        final TextModel model = owner3.model;
        int i = 0;
        final int n = model.chars.length();
        int verticalOffset = this.verticalOffset();
        final Tag font = this.owner.style.font;
        // Without a font the line height is 0, so every line would draw at the same y.
        final int n2 = (font == null) ? 0 : ((FontSettings) font).getLineHeight();
        // The second argument assigns the line end to i before drawRange runs, and the loop's i++
        // then starts the next line one past that end index.
        for (; i < n; i++) {
            // draws one line and continues after its end
            this.drawRange(i, i = this.owner.getLineEnd(i), verticalOffset);
            verticalOffset += n2;
        }
    }

    public final void drawRange(final int n, final int n2, final int n3) {
        final TextOwner owner = this.owner;
        final int selStart = owner.selStart;
        final int selEnd = owner.selEnd;
        // The highlight is drawn only when the selection overlaps this range, meaning selEnd > n
        // and selStart <= n2.
        if (owner.highlight != null && this.font != null && selEnd > n && selStart <= n2) {
            final int textX = this.textX;
            final Tag font = this.font;
            // The highlight's left edge is textX plus the width of the text from n to selStart.
            // That width is 0 when the selection starts at or before n.
            final int computeTextWidth = (font != null && selStart > n) ? ((FontSettings) font).computeTextWidth(this.text, n, selStart) : 0;
            final int n4 = computeTextWidth + textX;
            int n5;
            // When the selection runs past this range, the highlight extends to the widget's right
            // edge.
            if (n2 < selEnd) {
                n5 = this.getRight();
            }
            else {
                final int textX2 = this.textX;
                final int min = Math.min(n2, selEnd);
                final Tag font2 = this.font;
                n5 = ((font2 != null && min > n) ? ((FontSettings) font2).computeTextWidth(this.text, n, min) : 0) + textX2;
            }
            // The rectangle's top is half the baseline plus the range's y minus 1, and its height
            // is one line.
            this.owner.highlight.fillRect(this.store, n4, ((FontSettings) this.font).getBaseLine() / 2 + n3 - 1, n5 - n4, ((FontSettings) this.font).getLineHeight());
        }
        final PropertyStore store = this.store;
        if (this.dirty) {
            this.updateLayout();
        }
        if (this.hasText() && this.font != null) {
            int textX3 = this.horizontalOffset(true);
            int clampedStart;
            // Clamps the selection into [n, n2]. Example: range 10..20 with selection 5..15 gives
            // 10..15. The leading piece is then empty, 10..15 is drawn as selected, and 15..20 is
            // drawn plain.
            if (selStart < n) {
                clampedStart = n;
            }
            else if (selStart > n2) {
                clampedStart = n2;
            }
            else {
                clampedStart = selStart;
            }
            int clampedEnd;
            if (selEnd < n) {
                clampedEnd = n;
            }
            else if (selEnd > n2) {
                clampedEnd = n2;
            }
            else {
                clampedEnd = selEnd;
            }
            if (clampedStart > n) {
                final Tag font3 = this.font;
                final CharSequence text = this.text;
                // drawText returns the advance width, so x accumulates across the pieces.
                textX3 += ((FontSettings)font3).drawText(store, textX3, n3, text, n, clampedStart);
            }
            if (clampedEnd > clampedStart) {
                // The selection flag is set only around the middle piece, so the store can style
                // it, and is cleared right after.
                store.set(TextWidget.EVENT_TEXT_SELECTION, true);
                final Tag font4 = this.font;
                final CharSequence text2 = this.text;
                textX3 += ((FontSettings)font4).drawText(store, textX3, n3, text2, clampedStart, clampedEnd);
                store.set(TextWidget.EVENT_TEXT_SELECTION, false);
            }
            if (clampedEnd < n2) {
                final Tag font5 = this.font;
                final CharSequence text3 = this.text;
                ((FontSettings)font5).drawText(store, textX3, n3, text3, clampedEnd, n2);
            }
        }
    }

    @Override
    public final void onChanged() {
        final TextOwner owner = this.owner;
        // Refreshes only when the owner has a pending change.
        if (owner.changed) {
            owner.refresh(true);
        }
    }

    @Override
    public final int horizontalOffset(final boolean b) {
        int n = this.getBaseX();
        byte padding;
        // With positive padding, the text shifts right by padding times the free width over 2.
        // Width 100 and text 60 give +20 for padding 1, which centres the text, and +40 for
        // padding 2.
        if (b && (padding = TableReader.padding) > 0) {
            n += padding * Math.max(0, this.getWidth() - this.textWidth()) / 2;
        }
        // A growing caret offset moves the text left.
        return n - this.scrollOffset;
    }

    @Override
    public final void clearCache() {
        super.clearCache();
    }
}
