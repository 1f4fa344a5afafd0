package app.ui;

/**
 * A plain holder; every field is null until assigned.
 */
public final class TextureSet {
    public String title;
    public Extras primaryTex, normalTex, specularTex;
}
