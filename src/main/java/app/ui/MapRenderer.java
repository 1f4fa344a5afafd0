/*
 * Renders the game map each frame through a sprite batch and a world camera, at a zoom taken from
 * settings and screen width unless a zoom gesture holds it. draw runs in a fixed order: reuse or
 * rebuild an off-screen border texture, centre the camera on the primary unit, switch music on
 * region change, set darkness from the world clock, tile the border, cull units, draw the region
 * and its neighbours in three passes, then weather, a darkness mask and a blinking placement
 * preview. resize builds the camera and must run after the sprite batch exists. setWeather can
 * keep the previous effect fading while the new one starts.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;

/**
 * Screen for the world map. The camera, view box, border buffer and weather fields are filled in
 * by init, resize and draw, and the other methods read them.
 */
public final class MapRenderer
extends BaseScreen2 {
    /**
     * Shared scratch vectors. draw, the culling pass and collectHits all overwrite them, so their
     * values never last past the call that set them.
     */
    public static final Vec3 tmpMin = new Vec3();
    public static final Vec3 tmpMax = new Vec3();
    /**
     * Region seen on the previous frame. A change here triggers the music switch and the location
     * banner once per region entry.
     */
    public MapRegion lastRegion = null;
    /**
     * Screen pixels per world unit. The camera's zoomFactor is its inverse, so zoom 4 gives 0.25.
     */
    public float zoom = 4.0f;
    /**
     * While true, computeZoom returns the stored zoom instead of recomputing it, so a manual zoom
     * survives resize.
     */
    public boolean zooming = false;
    public WeatherEffect weather = null;
    /**
     * Previous effect kept while it fades out. It is drawn beneath the current one until
     * setWeather replaces or drops it.
     */
    public WeatherEffect oldWeather = null;
    public WorldCamera camera;
    /**
     * Visible world rectangle with a 16-pixel margin on each side. draw rebuilds it every frame
     * and getMapBounds hands it out.
     */
    public final ViewBox mapView = new ViewBox();
    public SpriteRenderer spriteBatch;
    /**
     * Off-screen border cache. primaryResource is the render buffer and secondaryResource the
     * batch that fills it. listener is the region it was built for. disposed is set to true when
     * the border is animated and must be redrawn every frame.
     */
    public final TextureHolder mapBuffer = new TextureHolder();
    public int screenWidth = 1;
    public int screenHeight = 1;
    /**
     * Reused list for distance-sorted units. It is cleared after each culling pass so no
     * references stay between frames.
     */
    public final Array sortedSprites = new Array();

    public MapRenderer() {
        // The link is cleared before init, which creates the sprite batch and sizes the camera.
        linkedScreen = null;
        this.init();
    }

    /**
     * Only map layers 0 and 1 are accepted.
     */
    @Override
    public final boolean isValidLayer(byte by) {
        return by == 0 || by == 1;
    }

    /**
     * On mobile, a zoomLevel above 2 wins. Otherwise the width plus 10 selects the band: a
     * 1280-pixel screen gives 1290, below 1920, so zoom 4.
     */
    @Override
    public final float computeZoom() {
        if (this.zooming) {
            return this.zoom;
        }
        if (Game.isMobile) {
            int n = GameSettings.zoomLevel;
            if (n > 2) {
                return n;
            }
            int n2 = Engine.graphics.getWidth() + 10;
            if (n2 < 1152) {
                return 3.0f;
            }
            if (n2 < 1920) {
                return 4.0f;
            }
            if (n2 < 2560) {
                return 5.0f;
            }
            if (n2 < 3840) {
                return 6.0f;
            }
            return 8.0f;
        }
        // On desktop, only a zoomLevel above 3 overrides. The width minus 10 must exceed 1920 to
        // go past 4: a width of 2000 gives 1990, so zoom 5, while exactly 1920 gives 1910, so zoom
        // 4.
        int n3 = GameSettings.zoomLevel;
        if (n3 > 3) {
            return n3;
        }
        int n4 = Engine.graphics.getWidth() - 10;
        if (n4 > 1920) {
            if (n4 < 2560) {
                return 5.0f;
            }
            if (n4 < 3840) {
                return 6.0f;
            }
            return 8.0f;
        }
        return 4.0f;
    }

    @Override
    public final void stopZooming() {
        this.zooming = false;
    }

    @Override
    public final void resize(int n, int n2) {
        // A fresh camera is built on every resize. zoom is recomputed first, so it follows
        // settings unless zooming is set.
        this.zoom = this.computeZoom();
        WorldCamera worldCamera = new WorldCamera();
        this.camera = worldCamera;
        this.screenWidth = n;
        this.screenHeight = n2;
        worldCamera.setViewport(n, n2, true);
        WorldCamera worldCamera3 = this.camera;
        worldCamera3.zoomFactor = 1.0f / this.zoom;
        worldCamera3.update(true);
        // The projection must be re-sent, or the batch keeps drawing with the old camera's matrix.
        // spriteBatch must already exist, which init guarantees.
        this.spriteBatch.setProjection(this.camera.combined);
    }

    @Override
    public final void draw() {
        EntityManager entityManager;
        if ((entityManager = Game.entityManager) == null) {
            BaseScreen2.mapActive = false;
            return;
        }
        // Clearing dirty at the start marks this frame as drawn before any early branch.
        BaseScreen2.dirty = false;
        MapEntity mapEntity = entityManager.getPrimaryHandle();
        UnitSprite primary;
        // Drawing needs a primary unit, a loaded map state and a tiled region. Otherwise mapActive
        // is cleared at the end and nothing is drawn.
        if ((primary = Game.entityManager.primary) != null && Game.mapState.loaded && mapEntity instanceof MapRegion) {
            MapRegion mapRegion = (MapRegion) mapEntity;
            // Every break from this block skips straight to the main sprite pass. A bail-out
            // during a build leaves the buffer null with listener set to the region, so later
            // frames take the second branch below and never retry.
            refresh: {
                if (GameSettings.showMapBorder) {
                    TextureHolder textureHolder = this.mapBuffer;
                    RenderBuffer renderTarget;
                    // Disposed here holds the animated flag set when the buffer was built. A
                    // static border drawn once is reused as is.
                    if ((renderTarget = textureHolder.primaryResource) != null && textureHolder.listener == mapRegion) {
                        // the cached border only needs redrawing when it is animated
                        if (!textureHolder.disposed) {
                            break refresh;
                        }
                    } else if (renderTarget == null && textureHolder.listener == mapRegion) {
                        // no buffer could be built for this region
                        break refresh;
                    } else {
                        // Old GPU resources are released before the holder is pointed at the new
                        // region.
                        if (renderTarget != null || textureHolder.secondaryResource != null) {
                            textureHolder.dispose();
                            textureHolder.primaryResource = null;
                        }
                        textureHolder.listener = mapRegion;
                        textureHolder.secondaryResource = new TileBatch();
                        WorldCamera bufferCamera = new WorldCamera();
                        MapSource source;
                        // A region with a source reads its border from definition properties. A
                        // region without one uses its own cell graphics and its existing border
                        // size.
                        if ((source = mapRegion.source) != null) {
                            MapDefinition definition = source.definition;
                            Object widthValue = "0";
                            Object value;
                            if ((value = definition.properties.get("border_width")) != null) {
                                widthValue = value;
                            }
                            // A missing property counts as "0". A non-numeric value makes
                            // Integer.parseInt throw NumberFormatException.
                            mapRegion.borderWidth = Integer.parseInt((String) widthValue);
                            MapDefinition definition2 = mapRegion.source.definition;
                            Object heightValue = "0";
                            Object value2;
                            if ((value2 = definition2.properties.get("border_height")) != null) {
                                heightValue = value2;
                            }
                            int borderHeight = Integer.parseInt((String) heightValue);
                            mapRegion.borderHeight = borderHeight;
                            // A width or height below 1 means no border, so the build stops with
                            // no buffer.
                            if (mapRegion.borderWidth < 1 || borderHeight < 1) {
                                break refresh;
                            }
                            String[] layers = new String[2];
                            MapDefinition definition3 = mapRegion.source.definition;
                            Object bottomValue = "";
                            Object value3;
                            if ((value3 = definition3.properties.get("border_bottom")) != null) {
                                bottomValue = value3;
                            }
                            layers[0] = (String) bottomValue;
                            MapDefinition definition4 = mapRegion.source.definition;
                            Object topValue = "";
                            Object value4;
                            if ((value4 = definition4.properties.get("border_top")) != null) {
                                topValue = value4;
                            }
                            layers[1] = (String) topValue;
                            mapRegion.borderTiles = new Tile[2][];
                            int maxWidth = 0;
                            int maxHeight = 0;
                            // Layer 0 is the bottom list and layer 1 the top list. Each must hold
                            // exactly width times height comma-separated tile ids, or the border
                            // size is zeroed and the build stops.
                            for (int layer = 0; layer < 2; layer++) {
                                String[] ids;
                                int length = (ids = layers[layer].split(",")).length;
                                int height = mapRegion.borderHeight;
                                if (length != mapRegion.borderWidth * height) {
                                    mapRegion.borderWidth = 0;
                                    mapRegion.borderHeight = 0;
                                    break refresh;
                                }
                                mapRegion.borderTiles[layer] = new Tile[ids.length];
                                for (int index = 0; index < ids.length; index++) {
                                    int tileId = Integer.parseInt(ids[index]);
                                    Tile[] tiles = mapRegion.borderTiles[layer];
                                    TilesetGroup tilesets;
                                    // The scan runs from the last tileset down to the first. An id
                                    // found in no tileset leaves tile null, which aborts the build
                                    // below.
                                    int tilesetIndex = (tilesets = mapRegion.source.tilesets).entries.size - 1;
                                    Tile tile;
                                    // the last tileset that defines the id wins
                                    while (true) {
                                        if (tilesetIndex < 0) {
                                            tile = null;
                                            break;
                                        }
                                        if ((tile = (Tile) ((Tileset) tilesets.entries.get(tilesetIndex)).tiles.get(tileId)) != null) {
                                            break;
                                        }
                                        tilesetIndex--;
                                    }
                                    tiles[index] = tile;
                                    Tile found;
                                    if ((found = mapRegion.borderTiles[layer][index]) == null) {
                                        mapRegion.borderWidth = 0;
                                        mapRegion.borderHeight = 0;
                                        break refresh;
                                    }
                                    // The largest tile region size across both layers sets this
                                    // buffer camera's viewport. The render buffer itself is sized
                                    // at 16 pixels per cell.
                                    if (found.getRegion().width > maxWidth) {
                                        maxWidth = mapRegion.borderTiles[layer][index].getRegion().width;
                                    }
                                    if (mapRegion.borderTiles[layer][index].getRegion().height > maxHeight) {
                                        maxHeight = mapRegion.borderTiles[layer][index].getRegion().height;
                                    }
                                }
                            }
                            bufferCamera.setViewport(mapRegion.borderWidth * maxWidth, mapRegion.borderHeight * maxHeight, false);
                            textureHolder.secondaryResource.setProjection(bufferCamera.combined);
                            // Nearest filtering keeps pixel art sharp. Repeat wrapping lets the
                            // border texture be tiled across the view later.
                            RenderBuffer buffer = new RenderBuffer(PixelFormat.RGBA8888, mapRegion.borderWidth * 16, mapRegion.borderHeight * 16, false);
                            textureHolder.primaryResource = buffer;
                            Texture texture = textureHolder.texture = (Texture) buffer.getColorTexture();
                            Texture.TextureFilter filter = Texture.TextureFilter.Nearest;
                            texture.setFilter(filter, filter);
                            GLTexture wrapped = textureHolder.texture;
                            Texture.TextureWrap wrap = Texture.TextureWrap.Repeat;
                            wrapped.setWrap(wrap, wrap);
                            // Tiles resolved from the definition are static, so the buffer is
                            // drawn once and then reused.
                            textureHolder.disposed = false;
                        } else {
                            bufferCamera.setViewport(mapRegion.borderWidth * 16, mapRegion.borderHeight * 16, false);
                            textureHolder.secondaryResource.setProjection(bufferCamera.combined);
                            RenderBuffer buffer = new RenderBuffer(PixelFormat.RGBA8888, mapRegion.borderWidth * 16, mapRegion.borderHeight * 16, false);
                            textureHolder.primaryResource = buffer;
                            Texture texture = textureHolder.texture = (Texture) buffer.getColorTexture();
                            Texture.TextureFilter filter = Texture.TextureFilter.Nearest;
                            texture.setFilter(filter, filter);
                            GLTexture wrapped = textureHolder.texture;
                            Texture.TextureWrap wrap = Texture.TextureWrap.Repeat;
                            wrapped.setWrap(wrap, wrap);
                            boolean animated = false;
                            // The border counts as animated if any cell, in either layer, has a
                            // positive frame count. In that case the buffer is redrawn every
                            // frame.
                            for (short row = 0; row < mapRegion.borderHeight; row++) {
                                for (short col = 0; col < mapRegion.borderWidth; col++) {
                                    for (short layer = 0; layer < 2; layer++) {
                                        int[] frames;
                                        boolean hasFrames;
                                        if ((frames = mapRegion.cells[col][row].graphic.animationFrames) != null && frames[layer] > 0) {
                                            hasFrames = true;
                                        } else {
                                            hasFrames = false;
                                        }
                                        animated |= hasFrames;
                                    }
                                }
                            }
                            textureHolder.disposed = animated;
                        }
                    }
                    RenderBufferBase bound = textureHolder.primaryResource;
                    // The border buffer's framebuffer is bound and the viewport set to its size
                    // before clearing to transparent black. Otherwise tiles would land on the
                    // screen or on stale pixels.
                    Engine.gl20.glBindFramebuffer(36160, bound.handle);
                    GL20 gL20 = Engine.gl20;
                    BufferSpec dimensions = bound.spec;
                    gL20.glViewport(0, 0, dimensions.width, dimensions.height);
                    Engine.gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    Engine.gl.glClear(16384);
                    textureHolder.secondaryResource.begin();
                    // Each cell's two layers are drawn on a 16-pixel grid. Resolved tiles are
                    // indexed row by row: with borderWidth 3, row 1 and column 2 use index 5.
                    for (short row = 0; row < mapRegion.borderHeight; row++) {
                        for (short col = 0; col < mapRegion.borderWidth; col++) {
                            for (short layer = 0; layer < 2; layer++) {
                                Tile[][] borderTiles;
                                TileRegion region;
                                if ((borderTiles = mapRegion.borderTiles) != null) {
                                    region = borderTiles[layer][row * mapRegion.borderWidth + col].getRegion();
                                } else {
                                    region = mapRegion.cells[col][row].graphic.getLayer(layer);
                                }
                                if (region == null) continue;
                                textureHolder.secondaryResource.draw(region, (float) (col * 16), (float) (row * 16), region.width, region.height);
                            }
                        }
                    }
                    textureHolder.secondaryResource.end();
                    textureHolder.primaryResource.end();
                }
            }
            this.spriteBatch.begin();
            // A pending fade deactivates the map for this frame. The fade is consumed and a
            // 500-length overlay fade starts.
            BaseScreen2.mapActive = !Game.mapState.hasPendingFade();
            if (!BaseScreen2.mapActive) {
                Game.mapState.clearPendingFade();
                ColorTextures.getInstance().fadeOverlay(500, false);
            }
            Vec3 vector3 = primary.sequencer.position;
            // Tile position times 16 gives pixels, then half the sprite's size centres the view on
            // the unit.
            this.camera.position.set(vector3).scale(16.0f);
            this.camera.position.x += (float) (primary.state.getWidth() / 2);
            this.camera.position.y += (float) (primary.state.getHeight() / 2);
            PositionData data = primary.data;
            MapEntity mapEntity2 = Game.entityManager.getHandleAt(data.layer, data.regionX, data.regionY);
            // The region's level and depth are added as pixel offsets, and the result is truncated
            // to whole pixels before the jitter and move offsets.
            this.camera.position.x += (float) mapEntity2.getLevel();
            this.camera.position.y += (float) mapEntity2.getDepth();
            Vec3 vector32 = this.camera.position;
            vector32.x = (float) ((int) vector32.x);
            vector32.y = (float) ((int) vector32.y);
            TickCounter2 tickCounter2 = TickCounter2.INSTANCE;
            tickCounter2.tick();
            Vec3 vector33 = this.camera.position;
            // The offset flips sign with the parity of tickCount, so the camera alternates either
            // side of its rest point from tick to tick.
            vector33.x -= (float) (tickCounter2.tickCount % 2 == 0 ? tickCounter2.hitCount : -tickCounter2.hitCount);
            vector33.y -= (float) (tickCounter2.tickCount % 2 == 0 ? tickCounter2.missCount : -tickCounter2.missCount);
            MoveTracker moveTracker = MoveTracker.INSTANCE;
            long l = ClockState.currentTime;
            // A queued choice is applied only after endTime has passed, more than duration since
            // lastTimeA, and more than 100 since lastTimeB. The queue's lock is held while
            // polling.
            if (moveTracker.endTime <= l && l - moveTracker.lastTimeA > moveTracker.duration && l - moveTracker.lastTimeB > 100L) {
                synchronized (moveTracker.queue) {
                    Choice choice = (Choice) moveTracker.queue.poll();
                    if (choice != null) {
                        moveTracker.apply(choice);
                    }
                }
            }
            this.camera.position.x += (float) moveTracker.getPixelX();
            this.camera.position.y += (float) moveTracker.getPixelY();
            WorldCamera worldCamera = this.camera;
            Vec3 vector34 = worldCamera.position;
            // keeps odd screen sizes aligned to whole pixels
            vector34.x = (this.screenWidth & 1) / this.zoom * 0.5f + vector34.x;
            // For a width of 1281 at zoom 4, the odd bit adds 1/4*0.5 = 0.125 world units.
            vector34.y = (this.screenHeight & 1) / this.zoom * 0.5f + vector34.y;
            worldCamera.update(true);
            this.spriteBatch.setProjection(this.camera.combined);
            Vec3 vector = MapRenderer.tmpMin;
            // Half the screen in world units plus a 16-pixel margin: 1280x720 at zoom 4 gives 176
            // by 106 on each side of the camera.
            vector.set(this.camera.position).subtract((float) this.screenWidth / this.zoom / 2.0f + 16.0f, (float) this.screenHeight / this.zoom / 2.0f + 16.0f, 0.0f);
            Vec3 vector2 = MapRenderer.tmpMax;
            vector2.set(this.camera.position).add((float) this.screenWidth / this.zoom / 2.0f + 16.0f, (float) this.screenHeight / this.zoom / 2.0f + 16.0f, 0.0f);
            this.mapView.set(vector, vector2);
            // When the map is inactive, the second argument makes the weather swap immediate
            // instead of fading.
            this.setWeather(mapRegion.target, !BaseScreen2.mapActive);
            // Music changes only on entering a new region with no dialog open. An active, unlocked
            // primary gets a fixed track for layer 0 or 1. Any other layer keeps the current
            // music.
            if (mapRegion != this.lastRegion && Game.activeDialog == null) {
                if (primary.isActive() && !primary.isLocked()) {
                    byte layer;
                    if ((layer = primary.data.layer) != 0) {
                        if (layer == 1) {
                            Game.music.play((byte) 1, (short) 365);
                        }
                    } else {
                        Game.music.play((byte) 0, (short) 305);
                    }
                } else {
                    Game.music.play(mapRegion.kind, mapRegion.musicId);
                }
                this.lastRegion = mapRegion;
                Game.locationBanner.show();
            }
            AmbientLight ambientLight = Game.ambientLight;
            LiquidType navMode;
            // Underwater clears the darkness and turns on the underwater mode. Inside, underground
            // and secret-base areas only clear the darkness. All other areas follow the clock.
            if ((navMode = mapRegion.navMode) == LiquidType.UNDERWATER) {
                ambientLight.setDarkness(0);
                AmbientLight.setUnderwater(true);
            } else if (navMode != LiquidType.INSIDE && navMode != LiquidType.UNDERGROUND && navMode != LiquidType.SECRET_BASE) {
                if (AmbientLight.underwater) {
                    AmbientLight.setUnderwater(false);
                }
                WorldTime worldTime = WorldTime.current;
                // n reads like a clock with 100 steps per hour, because minutes times 1.65 map
                // 0–59 onto about 0–97. At 20:30 that is 2000 + 49 = 2049.
                int n = worldTime.getHour() * 100 + (int) (worldTime.getTotalSeconds() % 3600 / 60 * 1.65);
                // Full light runs from 700 to 2000. The ramp from 2001 to 2254 gives darkness n -
                // 2000, so 2049 gives 49. The morning ramp gives 255 - (n - 445), so 500 gives
                // 200. Anything else is fully dark.
                if (n > 1400 && n <= 2000 || n >= 700 && n <= 2000) {
                    ambientLight.setDarkness(0);
                } else if (n > 2000 && n < 2255) {
                    ambientLight.setDarkness(n - 2000);
                } else if (n > 445 && n < 700) {
                    ambientLight.setDarkness(255 - (n - 445));
                } else {
                    ambientLight.setDarkness(255);
                }
            } else {
                ambientLight.setDarkness(0);
            }
            if (GameSettings.showMapBorder) {
                SpriteRenderer spriteBatch = this.spriteBatch;
                TextureHolder textureHolder = this.mapBuffer;
                // Source size is two border spans plus the view. startX snaps the view's left edge
                // down to a multiple of the border width in pixels and then moves back one span.
                // With borderWidth 2 and min.x 100: 100 - 4 - 32 = 64. The y start snaps the same
                // way but moves back only half a span.
                if (mapRegion.borderWidth >= 1 && mapRegion.borderHeight >= 1) {
                    // The ambient-light shader is set here and is not reset before the units and
                    // layers are drawn.
                    spriteBatch.setShader(AmbientLight.shader);
                    ViewBox bounds = Game.screens.mapScreen.getMapBounds();
                    Vec3 dimensions = bounds.dimensions;
                    int viewWidth = (int) dimensions.x;
                    int borderWidth;
                    int srcWidth = (borderWidth = mapRegion.borderWidth) * 32 + viewWidth;
                    int viewHeight = (int) dimensions.y;
                    int borderHeight;
                    int srcHeight = (borderHeight = mapRegion.borderHeight) * 32 + viewHeight;
                    Vec3 min = bounds.min;
                    float x = min.x;
                    float span;
                    float startX = x - x % (span = borderWidth * 16) - span;
                    float y = min.y;
                    spriteBatch.drawTiled(textureHolder.texture, startX, y - y % (borderHeight * 16) - borderHeight * 8, 0, 0, srcWidth, srcHeight);
                }
            }
            EntityManager entityManager2;
            Entity primary2;
            if ((entityManager2 = Game.entityManager) != null && (primary2 = entityManager2.primary) != null) {
                int maxVisible;
                // A limit below 1 turns culling off. If culling was on, every unit is un-culled
                // once and the scratch list is cleared.
                if ((maxVisible = GameSettings.maxVisibleUnits()) < 1) {
                    if (StateFlags.cullingActive) {
                        for (Entity entity : Game.entityManager) {
                            if (!(entity instanceof UnitSprite)) continue;
                            entity.getState().setCulled(false, false);
                        }
                        this.sortedSprites.clear();
                    }
                    StateFlags.cullingActive = false;
                } else {
                    StateFlags.cullingActive = true;
                    PositionData data2 = primary2.data;
                    MapEntity mapEntity4 = Game.entityManager.getHandleAt(data2.layer, data2.regionX, data2.regionY);
                    Vec3 vector54 = MapRenderer.tmpMin;
                    vector54.set(primary2.sequencer.position);
                    if (mapEntity4 != null) {
                        // The region's level and depth are divided by 16, so units from different
                        // regions are compared in tile units.
                        vector54.x += (float) (mapEntity4.getLevel() / 16);
                        vector54.y += (float) (mapEntity4.getDepth() / 16);
                    }
                    for (Entity entity : Game.entityManager) {
                        if (!(entity instanceof UnitSprite)) continue;
                        UnitSprite unitSprite = (UnitSprite) entity;
                        PositionData data3 = unitSprite.data;
                        MapEntity mapEntity6 = Game.entityManager.getHandleAt(data3.layer, data3.regionX, data3.regionY);
                        Vec3 vector55 = MapRenderer.tmpMax;
                        vector55.set(unitSprite.sequencer.position);
                        if (mapEntity6 != null) {
                            vector55.x += (float) (mapEntity6.getLevel() / 16);
                            vector55.y += (float) (mapEntity6.getDepth() / 16);
                        }
                        // Each unit's distance to the primary is stored on the unit so that the
                        // BY_DISTANCE sort can use it.
                        unitSprite.distance = MapRenderer.tmpMin.distance(vector55);
                        this.sortedSprites.add(unitSprite);
                    }
                    this.sortedSprites.sort(UnitSprite.BY_DISTANCE);
                    IntValueSet occupiedTiles = new IntValueSet();
                    IntValueSet visibleGroups = new IntValueSet();
                    int count = this.sortedSprites.size;
                    // the nearest visible sprite on each tile keeps its group shown
                    for (int i = 0; i < count; ++i) {
                        UnitSprite unitSprite = (UnitSprite) this.sortedSprites.get(i);
                        PositionData position;
                        int key;
                        // The tile key packs x into the low 16 bits and y above it: tile (5,3)
                        // gives 5 + 3*65536 = 196613. Hidden units neither claim a tile nor mark a
                        // group.
                        if (unitSprite.sequencer.hidden || occupiedTiles.contains(key = (position = unitSprite.data).tileX | position.tileY << 16)) continue;
                        occupiedTiles.add(key);
                        visibleGroups.add(unitSprite.groupId);
                    }
                    int shown = 0;
                    // A non-hidden unit whose group claimed no tile is culled with the second flag
                    // false. Every other unit, hidden ones included, counts toward shown, and
                    // units past maxVisible are culled. With a limit of 3, the fourth counted unit
                    // and any after it are culled.
                    for (int i = 0; i < count; ++i) {
                        UnitSprite unitSprite = (UnitSprite) this.sortedSprites.get(i);
                        boolean bl2 = false;
                        boolean bl = true;
                        if (!unitSprite.sequencer.hidden && !visibleGroups.contains(unitSprite.groupId)) {
                            bl2 = true;
                            bl = false;
                        } else if (++shown > maxVisible) {
                            bl2 = true;
                        }
                        unitSprite.state.setCulled(bl2, bl);
                    }
                    this.sortedSprites.clear();
                }
            }
            // Each of the three passes draws PASS kind 1 neighbours first, then the current
            // region, then kind 2, 3 and 4 neighbours on top. This is why a later pass covers all
            // earlier passes. Neighbours that are not loaded are skipped.
            for (int pass = 0; pass < 3; ++pass) {
                for (NeighborLink layerRef : mapRegion.neighbors) {
                    MapRegion neighbor;
                    if ((neighbor = (MapRegion) Game.entityManager.getHandleAt(layerRef.layer, layerRef.regionX, layerRef.regionY)) == null || LayerKinds.PASS[layerRef.side.index] != 1) continue;
                    neighbor.drawLayer(this.spriteBatch, this.camera, this.mapView, pass);
                }
                mapRegion.drawLayer(this.spriteBatch, this.camera, this.mapView, pass);
                for (NeighborLink layerRef2 : mapRegion.neighbors) {
                    MapRegion neighbor2;
                    int kind;
                    if ((neighbor2 = (MapRegion) Game.entityManager.getHandleAt(layerRef2.layer, layerRef2.regionX, layerRef2.regionY)) == null || (kind = LayerKinds.PASS[layerRef2.side.index]) != 2 && kind != 3 && kind != 4) continue;
                    neighbor2.drawLayer(this.spriteBatch, this.camera, this.mapView, pass);
                }
            }
            if (Game.entityManager != null) {
                WeatherEffect weatherEffect = this.oldWeather;
                if (weatherEffect != null) {
                    SpriteRenderer spriteRenderer = this.spriteBatch;
                    // An effect is reset once, on the first frame it is drawn. The old effect is
                    // drawn first so the new one lands on top.
                    if (!weatherEffect.started) {
                        weatherEffect.reset();
                        weatherEffect.started = true;
                    }
                    weatherEffect.update(spriteRenderer);
                }
                if ((weatherEffect = this.weather) != null) {
                    SpriteRenderer spriteRenderer = this.spriteBatch;
                    if (!weatherEffect.started) {
                        weatherEffect.reset();
                        weatherEffect.started = true;
                    }
                    weatherEffect.update(spriteRenderer);
                }
                MapEntity mapEntity5;
                if ((mapEntity5 = Game.entityManager.getPrimaryHandle()) != null && Game.entityManager.primary != null) {
                    this.updateFocus(mapEntity5);
                    // The mask is drawn when the area is not lit, or when the focus entity is
                    // dead, except in map mode 7.
                    if ((mapEntity5.areaType != AreaType.LIT || mapEntity5.dead) && Game.mapState.mode != 7) {
                        // darkness around a light circle centred on the view
                        int spotSize = (int) (Math.round(this.uiScale * 10.0f) / 10.0f * 24 + 49);
                        ViewBox boundingBox = this.mapView;
                        Vec3 dimensions = boundingBox.dimensions;
                        float viewWidth = dimensions.x;
                        float viewHeight = dimensions.y;
                        Vec3 min = boundingBox.min;
                        int left = (int) min.x;
                        int bottom = (int) min.y;
                        int halfSpot = spotSize / 2;
                        int spotX = left + (int) (viewWidth / 2.0f) - halfSpot;
                        int spotBase = bottom + (int) (viewHeight / 2.0f) - halfSpot;
                        int spotY = spotBase - 10;
                        this.spriteBatch.draw(Assets.getInstance().lightTextures[0], (float) spotX, (float) spotY, (float) spotSize, (float) spotSize);
                        // Four solid rectangles surround the light texture. They cover the strips
                        // below, above, left and right of the spot, overlapping it by a few pixels
                        // so no gap shows.
                        this.spriteBatch.draw(Assets.getInstance().solidTexture, (float) left, (float) bottom, viewWidth, (float) (spotBase - 8 + -bottom));
                        this.spriteBatch.draw(Assets.getInstance().solidTexture, (float) left, (float) (spotY + spotSize - 2), viewWidth, (float) ((int) viewHeight + 4));
                        this.spriteBatch.draw(Assets.getInstance().solidTexture, (float) left, (float) bottom, (float) (spotX + 2 + -left), (float) ((int) viewHeight));
                        this.spriteBatch.draw(Assets.getInstance().solidTexture, (float) (spotX + spotSize - 2), (float) bottom, (float) ((int) viewWidth / 2 + 4), (float) ((int) viewHeight));
                    }
                }
            }
            if (Game.entityManager != null && GameState2.placementMode > 0) {
                MoveTracker moveTracker2 = MoveTracker.INSTANCE;
                int offsetX = moveTracker2.getPixelX();
                // The preview sits on the primary's tile, shifted by the move tracker's pixel
                // offset so it moves with the camera.
                int drawX = Game.entityManager.primary.data.tileX * 16 + offsetX;
                int offsetY = moveTracker2.getPixelY();
                int drawY = Game.entityManager.primary.data.tileY * 16 + offsetY;
                byte mode;
                if ((mode = GameState2.placementMode) == 1) {
                    Mob mob;
                    if ((mob = MobRegistry.INSTANCE.get(GameState2.placementItem)).category != 4 && !mob.spriteBased) {
                        MapEntity mapEntity7;
                        if ((mapEntity7 = Game.entityManager.getPrimaryHandle()) instanceof MapRegion) {
                            MapRegion tiledMap4 = (MapRegion) mapEntity7;
                            int row = 0;
                            rows:
                            while (true) {
                                int rowCount;
                                // Shape codes give the row count of the tile preview. Codes not
                                // listed give 0 rows, so nothing is drawn.
                                switch (mob.shape) {
                                    case 0:
                                    case 1:
                                        rowCount = 1;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 9:
                                        rowCount = 2;
                                        break;
                                    case 7:
                                        rowCount = 4;
                                        break;
                                    case 8:
                                        rowCount = 3;
                                        break;
                                    default:
                                        rowCount = 0;
                                        break;
                                }
                                if (row >= rowCount) {
                                    break;
                                }
                                for (int column = 0; column < mob.columns(); ++column) {
                                    TileCache tileCache = tiledMap4.tileCache;
                                    // Mob tile ids are offset by 512 into the animated tile cache.
                                    // One missing entry ends the whole preview, not just that row.
                                    int index = mob.tileIds[mob.columns() * row + column] + 512;
                                    AnimatedTile animatedTile;
                                    if ((animatedTile = tileCache.animated[index]) == null) {
                                        break rows;
                                    }
                                    // blinks roughly every 0.3 seconds
                                    if (System.nanoTime() / 300000000L % 2L == 1L) {
                                        this.spriteBatch.drawTile(animatedTile.getFrame(1), column * 16 + drawX, row * 16 + drawY);
                                    }
                                }
                                ++row;
                            }
                        }
                    } else {
                        short spriteId = mob.getSpriteId();
                        SpriteFrame spriteFrame = SpriteLoader.INSTANCE.load(mob.spriteSheet, spriteId, false).getFrame(0);
                        spriteFrame.getTexture();
                        int frameWidth = spriteFrame.width;
                        int frameHeight = spriteFrame.height;
                        // Sprite ids 200–299 are drawn at 24x24, and id 211 at 24x36, whatever the
                        // frame's own size.
                        if (spriteId >= 200 && spriteId < 300) {
                            if (spriteId == 211) {
                                frameWidth = 24;
                                frameHeight = 36;
                            } else {
                                frameWidth = 24;
                                frameHeight = 24;
                            }
                        }
                        // Wider frames are centred on the 16-pixel tile, so a width of 24 shifts x
                        // by 4. Taller frames move y by the full excess, so a height of 36 moves
                        // it by 20.
                        if (frameWidth > 16) {
                            drawX -= (frameWidth - 16) / 2;
                        }
                        if (frameHeight > 16) {
                            drawY -= frameHeight - 16;
                        }
                        if (System.nanoTime() / 300000000L % 2L == 1L) {
                            this.spriteBatch.draw(spriteFrame.getTexture(), drawX, drawY, frameWidth, frameHeight);
                        }
                    }
                } else if (mode == 2 && System.nanoTime() / 300000000L % 2L == 1L) {
                    this.spriteBatch.drawIcon(Settings.getInstance().cursorFrame.getTexture(), drawX, drawY);
                }
            }
            this.spriteBatch.end();
        } else {
            BaseScreen2.mapActive = false;
        }
    }

    /**
     * Setting zooming first stops resize from replacing the incremented zoom. zoomIn has no upper
     * clamp, while zoomOut, zoomBy and setZoom clamp at 1.
     */
    @Override
    public final void zoomIn() {
        this.zooming = true;
        this.zoom += 1.0f;
        this.resize(Engine.graphics.getWidth(), Engine.graphics.getHeight());
    }

    @Override
    public final void zoomOut() {
        this.zooming = true;
        this.zoom -= 1.0f;
        if (this.zoom < 1.0f) {
            this.zoom = 1.0f;
        }
        this.resize(Engine.graphics.getWidth(), Engine.graphics.getHeight());
    }

    @Override
    public final void zoomBy(double d) {
        this.zooming = true;
        this.zoom = (float)((double)this.zoom - d);
        if (this.zoom < 1.0f) {
            this.zoom = 1.0f;
        }
        this.resize(Engine.graphics.getWidth(), Engine.graphics.getHeight());
    }

    @Override
    public final void setZoom(float f) {
        this.zoom = f;
        if (this.zoom < 1.0f) {
            this.zoom = 1.0f;
        }
        this.resize(Engine.graphics.getWidth(), Engine.graphics.getHeight());
    }

    @Override
    public final String getDebugInfo() {
        return new StringBuilder("\nMap Render Calls: ").append(this.spriteBatch.renderCalls).toString();
    }

    @Override
    public final void dispose() {
        AmbientLight ambientLight;
        if ((ambientLight = Game.ambientLight) != null) {
            ambientLight.dispose();
            Game.ambientLight = null;
        }
        this.spriteBatch.dispose();
        this.mapBuffer.dispose();
    }

    @Override
    public final RenderContext3 getRenderContext() {
        return this.camera;
    }

    @Override
    public final ViewBox getMapBounds() {
        return this.mapView;
    }

    @Override
    public final void collectHits(Entity entity, PickRay ray, ArrayList arrayList) {
        // Entities whose region is not loaded are skipped. The hit box starts 8 units right of the
        // entity's origin and measures 16 by 32 by 100.
        if (entity == null) {
            return;
        }
        PositionData positionData = entity.data;
        if (Game.entityManager.getHandleAt(positionData.layer, positionData.regionX, positionData.regionY) == null) {
            return;
        }
        Vec3 vector3 = tmpMin;
        vector3.set(entity.getState().origin);
        vector3.x += 8.0f;
        if (Picking.intersects(ray, vector3, new Vec3(16.0f, 32.0f, 100.0f))) {
            arrayList.add(entity);
        }
    }

    @Override
    public final void updateLightColor(LightComponent lightComponent) {
        MapEntity mapEntity = Game.entityManager.getPrimaryHandle();
        if (mapEntity == null) {
            return;
        }
        LiquidType liquidType = mapEntity.navMode;
        // Enclosed and underwater areas keep a fully white, opaque light.
        if (liquidType == LiquidType.INSIDE || liquidType == LiquidType.UNDERGROUND || liquidType == LiquidType.UNDERWATER || liquidType == LiquidType.SECRET_BASE) {
            lightComponent.color.set(1.0f, 1.0f, 1.0f, 1.0f);
            return;
        }
        WorldTime worldTime = WorldTime.current;
        int n = worldTime.getHour() * 100 + (int)(worldTime.getTotalSeconds() % 3600 / 60 * 1.65);
        // From 1400 to 2000 the light is white and opaque. From 700 to 1400 only the alpha drops,
        // to 0.75.
        if (n > 1400 && n <= 2000) {
            lightComponent.color.set(1.0f, 1.0f, 1.0f, 1.0f);
            return;
        }
        if (n >= 700 && n <= 2000) {
            lightComponent.color.set(1.0f, 1.0f, 1.0f, 0.75f);
            return;
        }
        // f runs from near 1 at n = 2001 to near 0 at 2254, fading toward the night colour. The
        // alpha stops at 0.75 here. On the morning ramp, f rises with n and the alpha goes from
        // 0.5 up to 1.
        if (n > 2000 && n < 2255) {
            float f = (float)(2255 - n) / 255.0f;
            lightComponent.color.set(f * 0.71f + 0.29f, f * 0.71f + 0.29f, f * 0.5f + 0.5f, f * 0.25f + 0.75f);
            return;
        }
        if (n > 445 && n < 700) {
            float f = (float)(n - 445) / 255.0f;
            lightComponent.color.set(f * 0.71f + 0.29f, f * 0.71f + 0.29f, f * 0.5f + 0.5f, f * 0.5f + 0.5f);
            return;
        }
        // Night uses the same colour the ramps approach at their dark ends.
        lightComponent.color.set(0.29f, 0.29f, 0.5f, 0.5f);
    }

    @Override
    public final void setWeatherEnabled(boolean bl) {
        this.weatherEnabled = bl;
        // Disabling weather switches to the indoor type at once, with no fade of the old effect.
        if (!this.weatherEnabled) {
            this.setWeather(WeatherType.IN_HOUSE_WEATHER, true);
        }
    }

    public final void init() {
        // The sprite batch has to exist before resize, which sets its projection.
        this.spriteBatch = new SpriteRenderer();
        this.resize(Engine.graphics.getWidth(), Engine.graphics.getHeight());
        if (Game.ambientLight == null) {
            Game.ambientLight = new AmbientLight();
        }
    }

    public final void setWeather(WeatherType weatherType, boolean bl) {
        // Weather falls back to indoor when it is disabled or game flag 8 is set and weather is
        // not forced, or when this screen has weather turned off.
        if (!DisplayOptions.weatherForced && (DisplayOptions.weatherDisabled || Game.hasFlag(8)) || !this.weatherEnabled) {
            weatherType = WeatherType.IN_HOUSE_WEATHER;
        }
        WeatherEffect weatherEffect;
        // A new effect is built only when the type changes. Calling again with the same type every
        // frame keeps the running effect.
        if ((weatherEffect = this.weather) == null || weatherEffect.type != weatherType) {
            if (weatherEffect != null) {
                // With bl true the old effect is dropped at once. Otherwise it is kept and marked
                // fadingOut so draw keeps rendering it.
                if (bl) {
                    this.oldWeather = null;
                } else {
                    this.oldWeather = weatherEffect;
                    weatherEffect.fadingOut = true;
                }
            }
            // This switch keys on the enum's ordinal, so reordering WeatherType constants changes
            // which effect each type gets. Unlisted ordinals give no effect.
            switch (weatherType.ordinal()) {
                case 3:
                case 5:
                case 13:
                case 15: {
                    this.weather = new CardGroup(weatherType, bl);
                    break;
                }
                case 6: {
                    this.weather = new RainEffect(weatherType, bl);
                    break;
                }
                case 7: {
                    this.weather = new ParallaxLayer(weatherType, bl);
                    break;
                }
                case 8: {
                    this.weather = new SnowEffect(weatherType, bl);
                    break;
                }
                case 11: {
                    this.weather = new StormEffect(weatherType, bl);
                    break;
                }
                case 17: {
                    this.weather = new SandEffect(weatherType, bl);
                    break;
                }
                default: {
                    this.weather = null;
                    break;
                }
            }
            MapEntity mapEntity;
            // In an underwater region, fog replaces whatever effect the switch chose.
            if ((mapEntity = Game.entityManager.getPrimaryHandle()) != null && mapEntity.navMode == LiquidType.UNDERWATER) {
                this.weather = new FogEffect(weatherType, bl);
            }
        }
    }
}
