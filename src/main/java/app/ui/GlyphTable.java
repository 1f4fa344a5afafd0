/*
 * Singleton that reads 95 glyph frames, ids 0 through 94, from one archive entry through a shared
 * ByteReader into a GlyphMap, then loads that map into its ByteIndex under key 2.
 */
package app.ui;

/**
 * Glyphs 0 to 94 are loaded in a glyph list.
 */
public final class GlyphTable {
    public static final GlyphTable INSTANCE = new GlyphTable();
    public final ByteIndex store = new ByteIndex();

    /**
     * Keeps the low 8 bits, so -1 gives 255.
     */
    public static int toUnsigned(int value) {
        return value & 0xFF;
    }

    public final void loadFonts(Assets assets) {
        final GlyphMap glyphSet = new GlyphMap();
        final ByteReader r = new ByteReader(assets.archive.read("/a/0/7/2"));

        for (int id = 0; id <= 94; ++id) {
            final SpriteFrame sf = new SpriteFrame(new GlyphSource(r, id));
            sf.loaded = true;
            glyphSet.entries.put(glyphSet.entries.indexOf(id), sf);
        }

        this.store.load((byte)2, glyphSet);
    }
}
