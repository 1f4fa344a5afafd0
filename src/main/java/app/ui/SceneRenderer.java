/*
 * Renders an animation into an offscreen color texture and exposes it as a region. On first use,
 * buildAtlas creates a framebuffer and camera sized width × height times zoom, then draws each
 * model part into a bitmap and packs the bitmaps into an atlas wrapped as sprites. Each run call
 * advances time, converts it to a tick at 60 per second and wraps or clamps it. When the tick
 * needs a redraw, run collects draw entries through the timer and paints the transformed sprites
 * with the shared static batch. init must run before the first draw, and zoom is fixed once the
 * framebuffer exists.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

public final class SceneRenderer implements Releasable, Runnable {
    /**
     * Scratch matrix and vectors are shared by every instance and overwritten on each sprite draw,
     * so two renderers drawing at the same moment would clash.
     */
    public static final Transform2D tmpMatrix = new Transform2D();
    public static final Vec2 tmpVecA = new Vec2(), tmpVecB = new Vec2();
    public static QuadBatch batch;
    /**
     * Creates the shared batch with 32 and sets it up; run draws through it, so this must be
     * called first.
     */
    public static void init() {
        (batch = new QuadBatch(32)).setup();
    }

    public final TextSpec spriteSheet;
    public final ImageDecoder spriteLoader;
    public final Painter packer;
    public final AnimationPlayer parentTimer;

    public final FrameSource frameSource;
    public final AnimationPlayer timer;
    public boolean disposed = false;
    public AtlasBuilder texture;
    public WorldCamera camera;
    public TextureTarget fbo;
    public TrackSource region;
    public AtlasBuilder atlas;
    public ModelPart[] sprites;
    /**
     * Multiplies width and height for the framebuffer and camera; setZoom keeps it between 1 and
     * 4.
     */
    public float zoom = 1;
    /**
     * frame selects what the timer plays; frameCount is its length in ticks and lastFrame is the
     * tick last drawn.
     */
    public int frame = 0, frameCount, lastFrame = 0;
    /**
     * loopTime chooses between wrapping and holding the last tick; rendered turns true after the
     * first draw; advanced is reset to true on every run.
     */
    public boolean loopTime = true, rendered = false, useRealTime = true, running = true, advanced = true;
    public float time = 0;
    public float speed = 1.0f;
    /**
     * Logical size before zoom: 192 × 128 at zoom 2 gives a 384 × 256 framebuffer.
     */
    public int width = 192, height = 128;
    public final Array drawList = new Array();
    public final DrawPool spritePool = new DrawPool();
    public final Vec2 offset = new Vec2(0, 0);
    public SceneRenderer(TextSpec spriteSheet, ImageDecoder spriteLoader, Painter painter, AnimationPlayer parentTimer, FrameSource frameSource, AnimationPlayer timer) {
        this.spriteSheet = spriteSheet;
        this.spriteLoader = spriteLoader;
        this.packer = painter;
        this.parentTimer = parentTimer;
        this.frameSource = frameSource;
        this.timer = timer;
    }

    /**
     * Zoom can change only before the framebuffer exists, because its size is taken from zoom;
     * later calls throw IllegalStateException. Values are clamped, so 0.5 becomes 1 and 6 becomes
     * 4.
     */
    public final void setZoom(float zoom) {
        if (fbo == null) this.zoom = MathUtils.clamp(zoom, 1.0f, 4.0f);
        else throw new IllegalStateException();
    }

    /**
     * Creates the framebuffer, camera and region only once, and the atlas only if none exists;
     * later calls return the same region.
     */
    public final TrackSource buildAtlas() {
        if (fbo == null) {
            fbo = new TextureTarget(PixelFormat.RGBA8888, (int) (width * zoom), (int) (height * zoom), false);
            TextureBase colorTexture = (Texture) fbo.getColorTexture();
            // Nearest filtering keeps texels sharp when the texture is scaled.
            colorTexture.setFilter(FilterMode.Nearest, FilterMode.Nearest);
            camera = new WorldCamera(width * zoom, height * zoom);
            camera.configure(width * zoom, height * zoom, true);
            // The camera aims at three-eighths of the zoomed height, so height 128 at zoom 1 gives
            // 48; without a frame source it aims at 0.
            float lookY = height * 0.75f * zoom / 2.0f;
            if (frameSource == null) {
                lookY = 0.0f;
            }
            camera.position.set(0.0f, lookY, 0.1f);
            camera.lookAt(0.0f, lookY, 0.0f);
            camera.update(true);
            region = new TrackSource((Texture) fbo.getColorTexture());
            region.flip(true, false);
            if (atlas == null) {
                Vec2 size = new Vec2();
                Vec2 origin = new Vec2();
                short partCount = packer.header.partCount;
                int padding = 1;
                Array rects = new Array();
                // Collects each part's size as a rectangle that has not been placed yet.
                for (int i = 0; i < packer.header.partCount; i++) {
                    packer.getPartSize(i, size, origin);
                    rects.append(new PackRect(0.0f, 0.0f, size.x, size.y));
                }
                // shelf layout of the parts, used only to size the packer
                int maxWidth = 256;
                int maxHeight = 1024;
                int usedWidth = 0;
                int usedHeight = 0;
                int cursorX = 0;
                int cursorY = 0;
                // Parts are placed from last to first. Each one steps its width plus 4 along a row
                // and occupies its height plus 4, and a row wraps when the next step would pass
                // 256: parts 100 wide step 104, so two fit (208) and a third wraps.
                for (int i = partCount - 1; i >= 0; i--) {
                    PackRect rect = (PackRect) rects.item(i);
                    int rectWidth = (int) rect.width;
                    int rectHeight = (int) rect.height;
                    rectHeight += 4;
                    int stepX = rectWidth + 4;
                    if (cursorX + stepX > maxWidth) {
                        // The new row starts the current part's padded height lower. Layout stops
                        // once that row would pass 1024 minus the height, and any parts not yet
                        // placed are left out of the size.
                        if ((cursorY += rectHeight) > maxHeight - rectHeight) {
                            break;
                        }
                        cursorX = 0;
                    }
                    rect.x = cursorX;
                    rect.y = cursorY;
                    // The furthest right and bottom edges reached become the packer's page size.
                    usedWidth = Math.max(usedWidth, cursorX += stepX);
                    usedHeight = Math.max(usedHeight, cursorY + rectHeight);
                }
                AtlasPacker atlasPacker = new AtlasPacker(usedWidth, usedHeight, PixelFormat.RGBA8888, padding, false);
                // Each part is rendered into its own bitmap at its origin, packed under its index
                // as a name, and the bitmap is disposed straight after.
                for (int i = 0; i < packer.header.partCount; i++) {
                    packer.getPartSize(i, size, origin);
                    Bitmap bitmap = new Bitmap((int) size.x, (int) size.y, PixelFormat.RGBA8888);
                    packer.renderPart(i, spriteLoader, spriteSheet, bitmap, origin);
                    atlasPacker.pack(Integer.toString(i), bitmap);
                    bitmap.dispose();
                }
                FilterMode filter = FilterMode.Nearest;
                AtlasBuilder builtAtlas;
                synchronized (atlasPacker) {
                    atlasPacker.writeTo(builtAtlas = new AtlasBuilder(), filter, filter);
                }
                atlas = builtAtlas;
                atlasPacker.dispose();
                // The initial y of cursorX × 0.05 does not last, because run sets each sprite's
                // position before drawing it.
                sprites = new ModelPart[packer.header.partCount];
                for (int i = 0; i < packer.header.partCount; i++) {
                    ModelPart sprite = new ModelPart((TrackSource) atlas.regions.get(i));
                    sprite.setPosition(0.0f, cursorX * 0.05f);
                    sprites[i] = sprite;
                }
            }
        }
        return region;
    }

    @Override
    public final void run() {
        // Does nothing after dispose.
        if (!disposed) {
            // Until the first draw, the length and start time are recomputed on every call.
            if (!rendered) {
                frameCount = timer.getFrameCount(frame);
                // Without looping, the length is capped by the parent timer's length, so 90 ticks
                // against a parent's 60 gives 60.
                if (!loopTime && parentTimer != null) {
                    frameCount = Math.min(timer.getFrameCount(frame), parentTimer.getFrameCount(frame));
                }
                // With useRealTime, time starts from Timing.toTicks of the length divided by 60;
                // otherwise it starts at 0.
                time = useRealTime ? Timing.toTicks(frameCount) / 60.0f : 0.0f;
            }
            if (running && advanced) {
                // Adds elapsed frame seconds scaled by speed, so speed 2 at 1/60 s adds about
                // 0.033.
                time = Platform.graphics.deltaTime * speed + time;
            }
            // At 60 ticks per second, time 1.5 gives tick 90.
            int tick = (int) Math.floor(time * 60.0f);
            // wrap a looping animation, otherwise hold its last frame
            while (tick >= frameCount) {
                // With frameCount 60, a looping tick of 130 becomes 70 and then 10, while a
                // non-looping tick becomes 59.
                if (loopTime) {
                    tick -= frameCount;
                    continue;
                }
                tick = frameCount - 1;
            }
            // Because this is set back to true on every call, clearing advanced skips the time
            // step for the next call only.
            advanced = true;
            // Redraws on the first call, or whenever timer.isUnchanged returns false for the
            // stored tick and the new one.
            if (!rendered || !timer.isUnchanged(frame, lastFrame, tick, frameSource, parentTimer)) {
                rendered = true;
                lastFrame = tick;
                // Drawing happens only while no texture is set; buildAtlas runs first so that fbo,
                // camera and sprites exist.
                if (texture == null) {
                    buildAtlas();
                    RenderTarget target = fbo;
                    // Binds the framebuffer, sizes the viewport to it and clears it to transparent
                    // black before any sprite is drawn.
                    Platform.gl20.glBindFramebuffer(36160, target.handle);
                    Platform.gl20.glViewport(0, 0, target.spec.width, target.spec.height);
                    Platform.gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    Platform.gl.glClear(16384);
                    camera.update(true);
                    batch.setProjection(camera.combined);
                    batch.begin();
                    QuadBatch spriteBatch = batch;
                    int currentFrame = frame;
                    // Returns the previous redraw's entries to the pool before they are collected
                    // again.
                    spritePool.freeAll(drawList);
                    drawList.clear();
                    offset.x = 0.0f;
                    offset.y = 0.0f;
                    // drawList is read right after this call, which receives this renderer and the
                    // zeroed offset.
                    timer.collectDraws(currentFrame, lastFrame, this, offset);
                    for (int i = 0; i < drawList.size; i++) {
                        SpriteDraw draw = (SpriteDraw) drawList.get(i);
                        int index;
                        // Entries with a negative sprite index draw nothing.
                        if ((index = draw.spriteIndex) >= 0) {
                            ModelPart sprite = sprites[index];
                            boolean flipY = false;
                            boolean flipX = false;
                            float rotation = 0.0f;
                            Vec2 scale = tmpVecB;
                            // Scale starts at zoom and is multiplied by the part's own scale when
                            // a transform exists, so zoom 2 with part scale 0.5 gives 1.
                            scale.x = zoom;
                            scale.y = zoom;
                            Vec2 position = tmpVecA;
                            // Draw coordinates are unzoomed, so x 10 at zoom 2 lands at 20.
                            position.x = draw.x * scale.x;
                            position.y = draw.y * scale.y;
                            SpriteTransform transform;
                            if ((transform = draw.transform) != null) {
                                flipX = transform.flipX;
                                flipY = transform.flipY;
                                rotation = transform.rotation;
                                Vec2 partScale = transform.scale;
                                scale.x *= partScale.x;
                                scale.y *= partScale.y;
                            }
                            // translate to the position, then scale, rotate and shift by the pivot
                            Transform2D matrix = tmpMatrix;
                            float[] values = matrix.values;
                            // values starts as a translation to the position; values[6] and
                            // values[7] carry the translation and are read back later as the final
                            // position.
                            values[0] = 1.0f;
                            values[1] = 0.0f;
                            values[2] = 0.0f;
                            values[3] = 0.0f;
                            values[4] = 1.0f;
                            values[5] = 0.0f;
                            values[6] = position.x;
                            values[7] = position.y;
                            values[8] = 1.0f;
                            float[] temp = matrix.temp;
                            temp[0] = scale.x;
                            temp[1] = 0.0f;
                            temp[3] = 0.0f;
                            temp[4] = scale.y;
                            temp[6] = 0.0f;
                            temp[7] = 0.0f;
                            Transform2D.multiply(values, temp);
                            float radians;
                            // Rotation is in degrees; 0.017453292 is π/180, so 90 becomes about
                            // 1.5708 radians.
                            if (rotation != 0.0f && (radians = rotation * 0.017453292f) != 0.0f) {
                                float cos = (float) Math.cos(radians);
                                float sin = (float) Math.sin(radians);
                                temp[0] = cos;
                                temp[1] = sin;
                                temp[3] = -sin;
                                temp[4] = cos;
                                temp[6] = 0.0f;
                                temp[7] = 0.0f;
                                Transform2D.multiply(matrix.values, temp);
                            }
                            // The x offset is negated unless flipX is set, and the y offset only
                            // when flipY is set: offsetX 5 gives -5 unflipped and 5 flipped.
                            float pivotX = draw.offsetX * (flipX ? 1 : -1);
                            float pivotY = draw.offsetY * (flipY ? -1 : 1);
                            temp[0] = 1.0f;
                            temp[1] = 0.0f;
                            temp[3] = 0.0f;
                            temp[4] = 1.0f;
                            temp[6] = pivotX;
                            temp[7] = pivotY;
                            Transform2D.multiply(matrix.values, temp);
                            position.x = matrix.values[6];
                            position.y = matrix.values[7];
                            // The transformed point is shifted back by half the sprite's width and
                            // height before it is passed to setPosition.
                            float halfWidth = sprite.getWidth() / 2.0f;
                            float halfHeight = sprite.getHeight() / 2.0f;
                            position.x -= halfWidth;
                            position.y -= halfHeight;
                            // flipU is true exactly when the sprite's current u order (u1 > u2)
                            // differs from flipX; flipV compares the v order with flipY in the
                            // same way.
                            boolean flipU = sprite.u1 > sprite.u2 != flipX;
                            boolean flipV = sprite.v1 > sprite.v2 != flipY;
                            sprite.flip(flipU, flipV);
                            sprite.setScale(scale.x, scale.y);
                            sprite.setRotation(rotation);
                            sprite.setPosition(position.x, position.y);
                            sprite.draw(spriteBatch);
                        }
                    }
                    batch.end();
                    fbo.end();
                }
            }
        }
    }

    @Override
    public final void dispose() {
        // Later calls return early, so each resource is disposed at most once.
        if (disposed) {
            return;
        }
        disposed = true;
        // The null checks cover resources that were never created because buildAtlas or drawing
        // never ran.
        if (texture != null) {
            texture.dispose();
        }
        if (fbo != null) {
            fbo.dispose();
        }
        if (atlas != null) {
            atlas.dispose();
        }
    }
}
