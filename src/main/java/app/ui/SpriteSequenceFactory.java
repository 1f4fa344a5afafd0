/*
 * Creates sprite content on demand. create() loads the source at index baseId * 2 + 7 + variant,
 * falling back to the variant-0 index when variant 1's source is empty. It then decodes the source
 * and paints the frame chosen by variant at 36 by 36.
 */
package app.ui;

public final class SpriteSequenceFactory extends Factory {

    public final AssetLoader loader;
    public final Painter builder;
    public final short baseId;
    public final byte variant;
    public final SpriteFrame[] frames;
    public final byte frameA;
    public final byte frameB;
    public final int duration;

    public SpriteSequenceFactory(AssetSource loader, short id, byte variant, Painter builder,
                          SpriteFrame[] frames, byte frameA, byte frameB, int duration) {
        this.loader = loader;
        this.baseId = id;
        this.variant = variant;
        this.builder = builder;
        this.frames = frames;
        this.frameA = frameA;
        this.frameB = frameB;
        this.duration = duration;
    }

    @Override
    public final Content create() {
        // baseId 10 gives index 27 for variant 0 and 28 for variant 1.
        FileSource source = loader.load(baseId * 2 + 7 + variant);
        if (source.size < 1 && variant == 1) {
            source = loader.load(baseId * 2 + 7);
        }
        ImageDecoder decoder = new ImageDecoder(source, false);
        // A variant of 0 picks frames[frameA]; any other value picks frames[frameB].
        return builder.paint(decoder, frames[variant == 0 ? frameA : frameB],
                duration, 36, 36, 0);
    }
}
