/*
 * A UI node that draws text in one font, with alignment, optional word wrap and an ellipsis.
 * Setters mark the widget dirty, and the next draw calls updateLayout. When auto-sizing without
 * markup, updateLayout lays the text out into a reusable font cache that later draws replay.
 * textWidth and textHeight return stored sizes while auto-sized and clean and measure afresh
 * otherwise; minimum sizes grow to fit them.
 */
package app.ui;

public class TextWidget extends Node {
    public static final PropertyKey EVENT_HOVER = PropertyKey.of("hover");
    public static final PropertyKey EVENT_TEXT_CHANGED = PropertyKey.of("textChanged");
    public static final PropertyKey EVENT_TEXT_SELECTION = PropertyKey.of("textSelection");
    public boolean wordWrap;
    public CharSequence text;
    public int lineCount;
    public int cachedWidth = -1;
    public int cachedHeight = -1;
    public Tag font;
    public Align alignment;
    public boolean autoSize;
    /**
     * Set by text, font, alignment and size changes; cleared only by updateLayout, so textWidth
     * keeps measuring until then.
     */
    public boolean dirty;
    public String ellipsis;
    public TextCache cache;

    public TextWidget() {
        this(null, false);
    }

    public TextWidget(final PropertyStore properties) {
        this(properties, false);
    }

    public TextWidget(final PropertyStore properties, final boolean flag) {
        super(properties, flag);
        this.alignment = Align.TOPLEFT;
        this.autoSize = true;
        this.ellipsis = null;
        this.text = "";
    }

    @Override
    public String getTypeName() {
        return "textwidget";
    }

    /**
     * The cache holds text laid out with the old font, so it is dropped. Without auto-size no
     * dirty mark is needed, because sizes are measured on each call.
     */
    public void setFont(final Tag font) {
        if (this.cache != null) {
            this.cache.clear();
            this.cache = null;
        }
        this.font = font;
        if (this.autoSize) {
            this.dirty = true;
        }
    }

    public final void setText(final CharSequence text) {
        ThreadGuard.warnIfNotMainThread();
        if (text == null) {
            throw new NullPointerException("text");
        }
        this.text = text;
        // Lines are the newline count plus one, except that empty text has none: "a\nb" and "a\n"
        // give 2, "" gives 0.
        int lineCount = 0;
        if (text.length() > 0) {
            lineCount = 1;
            for (int i = 0; i < text.length(); ++i) {
                if (text.charAt(i) == '\n') {
                    ++lineCount;
                }
            }
        }
        this.lineCount = lineCount;
        this.dirty = true;
        this.properties.signal(TextWidget.EVENT_TEXT_CHANGED);
    }

    /**
     * True only after non-empty text was set, since lineCount starts at 0 for the initial empty
     * text.
     */
    public final boolean hasText() {
        return this.lineCount > 0;
    }

    public void setAlignment(final Align alignment) {
        if (alignment == null) {
            throw new NullPointerException("alignment");
        }
        if (this.alignment != alignment) {
            this.alignment = alignment;
            this.dirty = true;
        }
    }

    public void applyAttributes(final TreeContext treeContext) {
        final AttributeContext context = (AttributeContext)treeContext;
        this.setFont(context.getTag("font"));
        Enum value;
        // Falls back to TOPLEFT whenever getEnum returns null.
        if ((value = (Enum)context.getEnum("textAlignment", true, Align.TOPLEFT.getDeclaringClass(), null)) == null) {
            value = Align.TOPLEFT;
        }
        this.setAlignment((Align)value);
    }

    @Override
    public void readAttributes(final TreeContext treeContext) {
        super.readAttributes(treeContext);
        this.applyAttributes(treeContext);
    }

    @Override
    public void clearCache() {
        if (this.cache != null) {
            this.cache.clear();
            this.cache = null;
        }
        super.clearCache();
    }

    public int horizontalOffset(final boolean b) {
        final int innerX = this.getInnerX();
        final byte weight = this.alignment.horizontalWeight;
        if (b && weight > 0) {
            // Spreads the spare width by weight/2 with integer division: inner width 100, text 40
            // and weight 1 give innerX + 30; weight 2 gives innerX + 60. Passing false returns
            // innerX, as the cached draw path does.
            return (this.getInnerWidth() - this.textWidth()) * weight / 2 + innerX;
        }
        return innerX;
    }

    public final int verticalOffset() {
        final byte s;
        if ((s = this.alignment.verticalWeight) > 0) {
            // Needs a font when the weight is positive. Inner height 50, text 20, weight 1, innerY
            // 5 and baseline 3 give 17. The baseline is subtracted only in this branch.
            return (this.getInnerHeight() - this.textHeight()) * s / 2 + this.getInnerY() - ((FontSettings)this.font).getBaseLine();
        }
        return this.getInnerY();
    }

    @Override
    public void onChanged() {
        this.invalidateLayout();
        this.dirty = true;
    }

    @Override
    public void render(final Graphics graphics) {
        this.drawText2(this.properties);
    }

    @Override
    public int getMinWidth() {
        int n = super.getMinWidth();
        if (this.hasText() && this.font != null) {
            n = Math.max(n, this.textWidth());
        }
        return n;
    }

    @Override
    public int getMinHeight() {
        int n = super.getMinHeight();
        if (this.hasText() && this.font != null) {
            n = Math.max(n, this.textHeight());
        }
        return n;
    }

    public final int textWidth() {
        // Clean and auto-sized returns the stored width. Otherwise it measures on every call,
        // using super.getMinWidth() as the wrap width for multi-line or wrapped text; with no font
        // it gives 0.
        if (!this.dirty && this.autoSize) {
            return this.cachedWidth;
        }
        if (this.font != null) {
            if (this.dirty || !this.autoSize) {
                if (this.lineCount <= 1 && !this.wordWrap) {
                    this.cachedWidth = ((FontSettings)this.font).computeTextWidth(this.text);
                }
                else {
                    this.cachedWidth = ((FontSettings)this.font).computeMultiLineTextWidth(this.text, super.getMinWidth(), this.wordWrap);
                }
            }
            return this.cachedWidth;
        }
        return 0;
    }

    public final int textHeight() {
        if (this.dirty || !this.autoSize) {
            if (this.font != null) {
                // At least one line tall: line height 12.5 gives 12 for empty text and 37 for
                // three lines, after truncation.
                this.cachedHeight = (int)(((FontSettings)this.font).getLineHeightF() * Math.max(1, this.lineCount));
                return this.cachedHeight;
            }
            return 0;
        }
        else {
            return this.cachedHeight;
        }
    }

    public final void onHoverEvent(final InputEvent inputEvent) {
        final int type;
        // Only pointer events on an enabled widget change hover; every such type except 7 sets it
        // on.
        if (KeyUtil.isPointerEvent(type = inputEvent.type) && !this.disabled) {
            this.properties.setFlag(TextWidget.EVENT_HOVER, type != 7);
        }
    }

    /**
     * Turning auto-size off stops drawText2 from using the cache and makes textWidth and
     * textHeight measure on every call.
     */
    public final void disableAutoSize() {
        if (this.autoSize) {
            this.autoSize = false;
            this.dirty = true;
        }
    }

    public final void drawText2(final PropertyStore properties) {
        // Layout is refreshed before drawing so the sizes and the cache match the current text.
        if (this.dirty) {
            this.updateLayout();
        }
        if (this.hasText()) {
            final Tag font;
            if ((font = this.font) != null) {
                // The cache path passes false for the horizontal offset because the cache was laid
                // out with the inner width and horizontal alignment; the other paths align here.
                if (this.cache != null && this.autoSize) {
                    ((FontSettings)font).drawFromCache(this.cache, properties, this.horizontalOffset(false), this.verticalOffset());
                }
                else if (this.lineCount > 1) {
                    ((FontSettings)font).drawMultiLineText(properties, this.horizontalOffset(true), this.verticalOffset(), this.text, this.textWidth(), this.alignment.horizontal);
                }
                else {
                    ((FontSettings)font).drawText(properties, this.horizontalOffset(true), this.verticalOffset(), this.text);
                }
            }
        }
    }

    public final void resetText() {
        // The ellipsis reaches cacheMultiLineText on the next layout. This does not set dirty, so
        // it applies only once something else does.
        this.ellipsis = "";
    }

    public final void updateLayout() {
        // Cleared first so the early return in the cache path also leaves the widget clean.
        this.dirty = false;
        if (this.autoSize && this.hasText()) {
            final Tag font;
            if ((font = this.font) != null && !((FontSettings)font).isMarkupEnabled()) {
                // The cache is reused for every layout pass until the font changes.
                if (this.cache == null) {
                    this.cache = ((FontSettings)this.font).getFont().createCache();
                }
                else {
                    this.cache.clear();
                }
                final TextLayout cacheMultiLineText;
                this.cachedWidth = (int)(cacheMultiLineText = ((FontSettings)this.font).cacheMultiLineText(this.cache, this.text, this.getInnerWidth(), this.alignment.horizontal, this.wordWrap, this.ellipsis)).width;
                if (this.wordWrap) {
                    this.cachedHeight = (int)cacheMultiLineText.height;
                }
                else {
                    // Without wrap, the height is the line count times the line height rather than
                    // the layout's height.
                    this.cachedHeight = (int)(this.lineCount * ((FontSettings)this.font).getLineHeightF());
                }
                return;
            }
        }
        if (this.font != null) {
            if (this.hasText()) {
                this.cachedWidth = ((FontSettings)this.font).computeTextWidth(this.text);
                this.cachedHeight = (int)(this.lineCount * ((FontSettings)this.font).getLineHeightF());
            }
            else {
                // Empty text measures zero wide but one line tall.
                this.cachedWidth = 0;
                this.cachedHeight = ((FontSettings)this.font).getLineHeight();
            }
        }
        else {
            // With no font, both this widget's cache and the base caches are dropped.
            this.clearCache();
        }
    }
}
