/*
 * Draws one Npc entity that stands for an item, either as a flat sprite through drawItem or in the
 * 3D scene through renderModel. renderModel chooses among a bone model, camera-facing billboards
 * and a sprite table, based on the entity's type and spriteId. Both paths call Game.npcs.update
 * first and hand off to ProxyView when the entity's appearance is positive. The billboards
 * itemModel and offhandModel and the bone model are built on first use and then kept; later frames
 * only swap textures, positions and offsets. updateAppearance sets the hit-flash state that
 * renderModel counts down for sprite 230, and computeTint supplies a reused fading colour to both
 * draw paths.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * Renders an item entity as a sprite, a billboard or a 3D model.
 */
public class ItemRenderer extends ProxyView {
    /**
     * Kept typed as Npc so the renderer can read spriteId, type, data, scale, lockedTarget and
     * attachments directly.
     */
    public final Npc entity;
    /**
     * Each HAND_FRAMES table is indexed as [getDirection()][animFrame], so both values must lie in
     * 0..3. Each entry is an index into a frame array. A serves 16-frame arrays in the type 3 and
     * type 4 paths, and all its entries stay below 16.
     */
    public static final int[][] HAND_FRAMES_A = new int[][]{{11, 12, 13, 14}, {0, 8, 9, 10}, {15, 1, 2, 3}, {4, 5, 6, 7}};
    /**
     * Used only for 8-frame arrays in the type 4 path. Each row repeats two frames, so the
     * animation alternates between them.
     */
    public static final int[][] HAND_FRAMES_B = new int[][]{{2, 3, 2, 3}, {0, 1, 0, 1}, {4, 5, 4, 5}, {6, 7, 6, 7}};
    /**
     * Used for 17-frame arrays. It is table A with every index of 8 or more raised by one, and its
     * largest entry, 16, is the last valid slot.
     */
    public static final int[][] HAND_FRAMES_C = new int[][]{{12, 13, 14, 15}, {0, 9, 10, 11}, {16, 1, 2, 3}, {4, 5, 6, 7}};
    /**
     * Used for 32-frame arrays. Row 1 shows frame 0 in two of its four steps, and the largest
     * entry, 30, stays in range.
     */
    public static final int[][] HAND_FRAMES_D = new int[][]{{27, 28, 29, 30}, {0, 11, 0, 26}, {2, 1, 2, 3}, {4, 5, 6, 7}};

    /**
     * Main billboard. The type 10 and type 2 paths rebuild it when its width or height differs
     * from the size they need. The type 3 and type 4 paths create it only when it is null, so it
     * keeps the size of the first texture it was built from.
     */
    public SpriteBillboard itemModel;

    /**
     * Second billboard, shared by the type 10 overlay layer and the locked-target reticule
     * (drawOffhand and type 2). Whichever path creates it first fixes its size, because the later
     * paths only replace its texture.
     */
    public SpriteBillboard offhandModel;
    /**
     * Created lazily as white at 0.8 alpha and reused by both drawItem and renderModel for sprite
     * 301.
     */
    public Color glowColor;
    /**
     * A single Color that computeTint overwrites and returns on every call. A caller holding the
     * result sees its alpha change on the next call.
     */
    public Color tint;
    /**
     * Sum of frame deltas. It is passed to setAngle so that the type 2 mode 2, type 3 and type 4
     * item models turn over time.
     */
    public float spinAngle;
    /**
     * Bone model. It comes from Factory, from ModelStore, or as a copy of a cached type 4 model.
     * Only the Factory path disposes and rebuilds it; the other paths load it once when it is
     * null.
     */
    public BoneNode model;

    /**
     * Constructs the item renderer for given entity.
     */
    public ItemRenderer(Npc entity) {
        super(entity);
        this.entity = entity;
    }

    /**
     * Only data.type 0, 1 and 3 have an effect. Types 0 and 1 set frame from the sprite set's
     * isBeyond check, with thresholds 11 and 12. Type 3 with sprite 230 starts the hit flash and
     * refreshes the HUD checker.
     */
    @Override
    public final void updateAppearance() {
        var data = this.entity.data;
        if (data.type == 0) {
            SpriteSet e = Sprites.spriteSets.getSet(data.type, entity.spriteId,
                    false);
            this.frame = e.isBeyond(11);
        } else if (data.type == 1) {
            SpriteSet e = Sprites.spriteSets.getSet(data.type, entity.spriteId,
                    false);
            this.frame = e.isBeyond(12);
        } else if (data.type == 3 &&
                entity.spriteId == 230) {
            // renderModel subtracts delta * 0.5 from this value on each frame. The sprite
            // therefore stays black until the frame deltas add up to 4.0, and its colour channels
            // then climb back toward 1.
            this.hitFlash.y = 2.0f;
            Checker checker = Game.hud.checker;
            // When the HUD has no checker, the refresh is skipped.
            if (checker != null) {
                checker.refresh();
            }
        }

    }

    /**
     * Draws at the entity's integer position. index picks the tile, and flag is passed to every
     * batch.draw call. Returns true on its own paths, including when nothing is drawn; only the
     * appearance branch returns the superclass result.
     */
    @Override
    public boolean drawItem(SpriteRenderer batch, int index, boolean flag) {
        Npc n = this.entity;
        Choice choice = n.sequencer.choice;
        var spriteId = n.spriteId;
        var type = n.type;


        // Type 1 sprite 207 forces flag false and moves to the next tile when direction is 3
        // (index 2 becomes 3). It pins index to 4 when the sequencer choice is forced or is HOLD.
        // Sprite 94 only forces flag false.
        if (type == 1) {
            if (spriteId == 207) {
                flag = false;
                if (getDirection() == 3) {
                    ++index;
                }
                // This parses as (choice != null && choice.forced) || choice == Choice.HOLD. The
                // second test needs no null guard, because comparing null with == is simply false.
                if (choice != null && choice.forced || choice == Choice.HOLD) {
                    index = 4;
                }
            } else {
                if (spriteId == 94) {
                    flag = false;
                }
            }
        }
        // Sprite 0 draws nothing and returns before the npc update.
        if (spriteId == 0) {
            return true;
        }
        // Runs for every nonzero sprite before the appearance check, so it happens whichever class
        // draws.
        Game.npcs.update(entity);
        if (this.entity.appearance > 0) {
            return super.drawItem(batch, index, flag);
        }
        // Set when a small sprite replaced the normal tile. Together with placed, it sends drawing
        // into the scaled branch below instead of the full-size branch.
        boolean ghost = false;
        var scale = this.entity.scale;
        // Type 10 items skip the small-sprite lookup and get placement offsets and an overlay
        // layer in the scaled branch.
        boolean placed = type == 10;
        SpriteFrame smallSprite = null;
        SpriteSet e = null;

        // prefer the small sprite variant when it is enabled and available
        if (!placed && Keys.smallSprites && Game.resources.itemSprites != null) {
            e = Sprites.spriteSets.getSet(type, spriteId, false);
            // FixedSpriteSet sets never use the small variant. In the full-size branch,
            // smallSprite was still null at the fallback below, so e is always assigned there
            // before getFormat reads it.
            if (!(e instanceof FixedSpriteSet)) {
                smallSprite = Game.resources.itemSprites.findSmallSprite(type, spriteId, (short) index);
                if (smallSprite != null) {
                    ghost = true;
                }
            }
        }

        if (type == 10) {
            // Sprite 1210 takes its frame from itemDefs. Storage flag 1504 chooses lookup key 120
            // or 121, and the result is offset by 4095. The item in slot 1044 selects direction 1
            // when it is 0, otherwise the current direction. Values 0 and 50 add 5 or 3 to
            // position.y; any other value sets scale to 0.9 and adds -23.4. These writes change
            // the renderer's position field itself.
            if (spriteId == 1210) {
                var itemType = Game.inventory.storage.getItem((short) 1044);
                Storage storage = Game.inventory.storage;
                Storage.checkSlot((short) 1504);
                var defaultTporbFrame = SpriteIds.lookup((short) (storage.flags.contains((short) 1504) ? 120 : 121), false, true,
                        0);
                var flat = Game.resources.itemDefs.get((short) (4095 + defaultTporbFrame)).getFrame(itemType == 0 ? (byte) 1 : getDirection(), 0);
                if (itemType == 50 || itemType == 0) {
                    smallSprite = flat;
                    if (itemType == 0) {
                        this.position.y += 5.0f;
                    } else {
                        this.position.y += 3.0f;
                    }
                } else {
                    scale = 0.9f;
                    smallSprite = flat;
                    this.position.y += -23.4f;
                }
            }
            // The ternary reads as id in 500..599 ? ITEM_FLAGS[id-500] : (id in 600..699 &&
            // ICON_FLAGS[id-600]). For example, id 612 checks ICON_FLAGS[12]. A set flag replaces
            // index with the main timer tick, so the tile animates.
            if (spriteId >= 500 && spriteId < 600 ? Tables.ITEM_FLAGS[spriteId - 500]
                    : spriteId >= 600 && spriteId < 700 && Tables.ICON_FLAGS[spriteId - 600]) {
                index = Timers.main.getTick();
            }
        }


        // none found before
        if (smallSprite == null) {
            // get resource set
            e = Sprites.spriteSets.getSet(type, spriteId, false);
            // getTile can return null; that case returns below without drawing.
            smallSprite = e.getTile(index);
        }

        // Truncated to whole pixels. The placement offsets below change these locals, not
        // position.
        int x = (int) this.position.x;
        int y = (int) this.position.y;

        if (smallSprite == null) {
            return true;
        }

        // big sprite render
        if (!ghost && !placed) {
            // A format of -1 skips the body, but the reticule can still draw. The texture is drawn
            // at its own size with its bottom centre on a 16-pixel cell. For example, a 32x48
            // texture at (100, 200) lands at x 100 - (32-16)/2 = 92 and y 200 - (48-16) = 168.
            if (e.getFormat() != -1) {
                this.setColor(255, batch);
                Texture texture = smallSprite.getTexture();
                batch.draw(texture,
                        (float) x - (float) (texture.getWidth() - 16) / 2.0f,
                        (float) y - (float) (texture.getHeight() - 16),
                        texture.getWidth(),
                        texture.getHeight(),
                        texture.getWidth(),
                        texture.getHeight(),
                        flag, false);
            }

            // targeted reticule
            if (this.entity.lockedTarget && (smallSprite = Sprites.spriteSets.getSet((byte) 10, 298,
                    true).getTile((int) (Clock.currentTime / 200L) % 9)) != null) {
                // The reticule tile comes from set 10/298. It advances once every 200 clock units
                // and wraps after nine tiles, and it is centred with the same formula as the body
                // at its own size. The batch colour is reset afterwards so that later draws are
                // not tinted white.
                Texture region2 = smallSprite.getTexture();
                batch.setBatchColor(Color.WHITE);
                batch.draw(region2, (float) x -
                                ((float) (region2.getWidth() - 16) / 2.0f),
                        (float) y - (float) (region2.getHeight() - 16),
                        region2.getWidth(),
                        region2.getHeight(),
                        region2.getWidth(),
                        region2.getHeight(),
                        flag, false);
                batch.resetBatchColor(Colors.DEFAULT);
            }
        } else {
            // shadow only decides whether setColor(255, batch) runs before the draw. offA is the
            // horizontal offset added to every draw in this branch, 0.5 unless a placement case
            // replaces it.
            boolean shadow = true;
            float offA = 0.5f;
            // these sprites are drawn without a shadow
            switch (spriteId) {
                case 201:
                case 240:
                case 241:
                case 280:
                case 281:
                case 282:
                case 286:
                case 287:
                case 288:
                case 289:
                case 290:
                case 291:
                case 294:
                case 295:
                case 296:
                case 299:
                case 301:
                case 302:
                case 306:
                case 311:
                    shadow = false;
                    break;
                default:
                    // Here the range is 500..1000 inclusive. The matching scale branch in
                    // renderModel stops below 1000.
                    if (spriteId >= 500 && spriteId <= 1000) {
                        shadow = false;
                    }
                    break;
            }

            // offsets for placed sprites
            if (placed) {
                // These cases apply only to type 10. Ids 240/288 set offA to 24, ids 241/289 set
                // it to 32, id 301 adds 9 to y, and ids 500..1000 add 16 to x and 32 to y.
                switch (spriteId) {
                    case 240:
                    case 288:
                        offA = 24.0f;
                        break;
                    case 241:
                    case 289:
                        offA = 32.0f;
                        break;
                    case 301:
                        y += 9;
                        break;
                    default:
                        if (spriteId >= 500 && spriteId <= 1000) {
                            x += 16;
                            y += 32;
                        }
                        break;
                }
            }

            if (shadow) {
                setColor(255, batch);
            }

            var tex = smallSprite.getTexture();

            // w and h are the texture size times the scale (0.9 for placed 1210), truncated to
            // int. Every draw below uses 0.751 of them. For example, a 32x32 texture at scale 1 is
            // 24.032 wide and is drawn at x + 0.5 - 4.016 and y - 8.032.
            int w = (int) ((float) tex.getWidth() * scale);
            int h = (int) ((float) tex.getHeight() * scale);
            // draw the object smaller than its texture
            switch (spriteId) {
                case 294:
                case 295:
                case 296:

                    // Ids 294..296 take their colour from computeTint, with entity.data.type
                    // passed as the tint byte. The batch colour is restored afterwards.
                    Color color = this.computeTint(this.entity.data.type, spriteId);
                    batch.setBatchColor(color);
                    batch.draw(tex, x + offA -
                                    ((float) ((float) w * 0.751f - 16.0f) / 2.0f),
                            y - ((float) ((float) h * 0.751f - 16.0f)),
                            (float) w * 0.751f,
                            (float) h * 0.751f,
                            tex.getWidth(),
                            tex.getHeight(),
                            flag, false);

                    batch.resetBatchColor(Colors.DEFAULT);
                    break;
                case 301:
                    // Built once on first use and then reused, so drawing does not allocate a
                    // Color on every frame.
                    if (this.glowColor == null) {
                        this.glowColor = new Color(1.0f, 1.0f, 1.0f, 0.8f);
                    }
                    batch.setBatchColor(this.glowColor);
                    batch.draw(tex, x + offA -
                                    ((float) ((float) w * 0.751f - 16.0f) / 2.0f),
                            y - ((float) ((float) h * 0.751f - 16.0f)),
                            (float) w * 0.751f,
                            (float) h * 0.751f,
                            tex.getWidth(),
                            tex.getHeight(),
                            flag, false);
                    batch.resetBatchColor(Colors.DEFAULT);
                    break;
                default:
                    batch.draw(tex, x + offA -
                                    ((float) ((float) w * 0.751f - 16.0f) / 2.0f),
                            y - ((float) ((float) h * 0.751f - 16.0f)),
                            (float) w * 0.751f,
                            (float) h * 0.751f,
                            tex.getWidth(),
                            tex.getHeight(),
                            flag, false);
                    break;
            }


            // overlay layer of placed items
            if (placed && (smallSprite = Sprites.spriteSets.getSet(type, spriteId,
                    true).getTile(index)) != null) {
                // Placed items draw the overlay tile from getSet(..., true) at the same index and
                // in the same scaled rectangle, in white. smallSprite is reused for the overlay
                // because the body sprite is not needed after this point.
                Texture region2 = smallSprite.getTexture();
                batch.setBatchColor(Color.WHITE);
                batch.draw(region2, (float) x + offA -
                                ((float) ((float) w * 0.751f - 16.0f) / 2.0f),
                        y - ((float) ((float) h * 0.751f - 16.0f)),
                        (float) w * 0.751f,
                        (float) h * 0.751f,
                        region2.getWidth(),
                        region2.getHeight(),
                        flag, false);

                batch.resetBatchColor(Colors.DEFAULT);
            }
            // targeted reticule
            if (this.entity.lockedTarget && (smallSprite = Sprites.spriteSets.getSet((byte) 10, 298, true).getTile((int) (Clock.currentTime / 200L) % 9)) != null) {
                // The reticule is the same animated set-10/298 tile as in the full-size branch,
                // but here it is stretched to the body's scaled rectangle rather than drawn at its
                // own size.
                Texture region2 = smallSprite.getTexture();
                batch.setBatchColor(Color.WHITE);
                batch.draw(region2, (float) x + offA -
                                ((float) ((float) w * 0.751f - 16.0f) / 2.0f),
                        y - ((float) ((float) h * 0.751f - 16.0f)),
                        (float) w * 0.751f,
                        (float) h * 0.751f,
                        region2.getWidth(),
                        region2.getHeight(),
                        flag, false);
                batch.resetBatchColor(Colors.DEFAULT);
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean renderModel(SceneCamera cam, RenderList list,
                               RenderContext2 context, int index, boolean flag) {
        // Checks run in this order. Missing itemDefs, or sprite 0 outside types 3 and 4, returns
        // at once. A positive appearance defers to the superclass. A Factory model keyed by
        // (data.type, spriteId) is drawn as a bone model. Otherwise type 10, 2, 3 and 4 each take
        // their own path, and any other type draws nothing. Own paths return true.
        Npc n = this.entity;
        // get type and sprite id
        var spriteId = n.spriteId;
        var type = n.type;
        // The check for loaded itemDefs comes before Game.npcs.update, so nothing about the entity
        // is updated while itemDefs is missing.
        if (Game.resources.itemDefs == null) {
            return true;
        } else if (spriteId == 0 && type != 3 && type != 4) {
            // 0 is an empty item
            return true;
        }
        Game.npcs.update(n);
        if (this.entity.appearance > 0) {
            return super.renderModel(cam, list, context, index, flag);
        }

        Factory.getInstance();
        // The key is entity.data.type, whereas the branches below switch on the entity's own type
        // field.
        boolean bmd_fallback = Factory.hasModel(this.entity.data.type,
                spriteId);
        if (bmd_fallback) {
            // drop the model while both keys are held
            if (Factory.reloadModels && this.model != null && Engine.input.isKeyDown(59) &&
                    Engine.input.isKeyJustPressed(46)) {
                // This needs Factory.reloadModels and a loaded model, with key 59 held while key
                // 46 is newly pressed. The just-pressed test makes it fire once per press. Nulling
                // the model lets the creation step below rebuild it in the same call.
                this.model.dispose();
                this.model = null;
            }
            // rebuild after a reset
            if (this.entity.dead) {
                // The dead flag is consumed here. The model is disposed and the flag cleared, so
                // the rebuild happens once.
                if (this.model != null) {
                    this.model.dispose();
                    this.model = null;
                }
                this.entity.dead = false;
            }
            // createModel may return null. In that case nothing is drawn, and creation is retried
            // on the next call.
            if (this.model == null) {
                this.model = Factory.getInstance()
                        .createModel(spriteId);
            }
            if (this.model == null) {
                return true;
            }
            // model offsets
            if (spriteId == 2800) {
                // These nudges are written into this.position itself before it is copied into the
                // model.
                this.position.y -= 0.04f;
                this.position.z += 0.12f;
            } else if (spriteId == 2810) {
                this.position.y -= 0.02f;
                this.position.z -= 0.29f;
                this.position.x -= 0.01f;
            }
            this.model.setPosition(this.position);
            this.model.animate(0.0f,
                    Engine.time.delta);
            // The model is submitted before the visibility check. An invisible model is still in
            // the list but gets no attachment and no shadow.
            list.add(this.model, context);
            if (!this.model.isVisible()) {
                return true;
            }
            // Ids 2010 and 2050 also submit the model's attachment node when there is one. The
            // listed ids skip the shadow, and every other id gets one.
            switch (spriteId) {
                case 2010:
                case 2050:
                    BoneNode attachment = this.model.attachment;
                    if (attachment != null) {
                        list.add(attachment, context);
                    }
                    return true;
                case 2800:
                case 2860:
                case 2890:
                case 2820:
                case 2810:
                case 2400:
                    // no shadow for these models
                    return true;
                default:
                    drawShadow(cam, list, context, false, false);
                    return true;
            }
        }
        // placed large sprite item
        if (type == 10) {
            // Ids of 2000 and above are divided by 10 (2110 becomes 211). All size, shadow and
            // layer choices below then use the reduced id.
            if (spriteId >= 2000) {
                spriteId /= (short) 10;
            }

            // The billboard size defaults to 32x32; id 201 gets 64x64 and the tall ids get 32x48.
            // A height of 48 also pushes the billboard back by 0.1 further down.
            int s_w = 32;
            int s_h = 32;

            // NOTE manual override sizes hardcoded
            switch (spriteId) {
                case 201:
                    s_w = 64;
                    s_h = 64;
                    break;
                case 211:
                case 301:
                case 306:
                case 311:
                    s_w = 32;
                    s_h = 48;
                    break;
            }

            boolean shadow;
            // This is the same no-shadow list as in drawItem. The default case comes first, but
            // case order does not change the outcome.
            switch (spriteId) {
                default:
                    shadow = true;
                    if (spriteId >= 500 && spriteId <= 1000) {
                        shadow = false;
                    }
                    break;
                case 201:
                case 240:
                case 241:
                case 280:
                case 281:
                case 282:
                case 286:
                case 287:
                case 288:
                case 289:
                case 290:
                case 291:
                case 294:
                case 295:
                case 296:
                case 299:
                case 301:
                case 302:
                case 306:
                case 311:
                    shadow = false;

            }

            SpriteFrame smallSprite = null;
            // This matches the 1210 frame choice in drawItem, except that the direction argument
            // is 0 instead of getDirection().
            if (spriteId == 1210) {
                var itemType = Game.inventory.storage.getItem((short) 1044);
                Storage storage = Game.inventory.storage;
                Storage.checkSlot((short) 1504);
                var defaultTporbFrame = SpriteIds.lookup((short) (storage.flags.contains((short) 1504) ? 120 : 121), false, true,
                        0);
                smallSprite = Game.resources.itemDefs.get((short) (4095 + defaultTporbFrame))
                        .getFrame(itemType == 0 ? (byte) 1 : (byte) 0, 0);
            }
            if (smallSprite == null) {

                // get resource set
                SpriteSet e = Sprites.spriteSets.getSet(type, spriteId, false);
                // An empty set returns without a shadow. A set with no tile at index still draws
                // the shadow when the id allows it.
                if (e == Sprites.empty) {
                    return true;
                }
                smallSprite = e.getTile(index);
                if (smallSprite == null) {
                    if (shadow) {
                        // draw shadow
                        drawShadow(cam, list, context, false, false);
                    }
                    return true;
                }
            }

            // The overlay comes from getSet(..., true). Sprites.empty means the id has no overlay.
            SpriteFrame smallSprite2 = null;
            // overlay layer
            SpriteSet e = Sprites.spriteSets.getSet(type, spriteId, true);
            if (e != Sprites.empty) {
                smallSprite2 = e.getTile(index);
            }

            // The billboard is rebuilt only when the size changes. Lighting and scale are set at
            // creation: 0.0173 for ids 277..279 and 284, otherwise 0.0115.
            if (this.itemModel == null || itemModel.width != s_w
                    || itemModel.height != s_h) {
                this.itemModel = SpriteBillboard.create(s_w, s_h,
                        new TrackSource(smallSprite.getTexture()));
                this.itemModel.setLit(Checker.active);
                this.itemModel.setScale(spriteId == 284 ? 0.0173f : spriteId == 277
                        || spriteId == 278 || spriteId == 279 ? 0.0173f : 0.0115f);
                this.itemModel.update();
            }

            // The overlay billboard is created when an overlay first appears and dropped when it
            // disappears. An existing one is kept even if s_w or s_h have changed since.
            if (offhandModel == null && smallSprite2 != null) {
                this.offhandModel = SpriteBillboard.create(s_w, s_h,
                        new TrackSource(smallSprite2.getTexture()));
                this.offhandModel.setLit(false);
                this.offhandModel.setScale(spriteId == 284 ? 0.0173f : spriteId == 277
                        || spriteId == 278 || spriteId == 279 ? 0.0173f : 0.0115f);
                this.offhandModel.update();
            } else if (this.offhandModel != null && smallSprite2 == null) {
                this.offhandModel = null;
            }

            // mark the frame as used
            smallSprite.lastUsed = Clock.currentTime;
            this.itemModel.setPosition(this.position);

            if (s_h == 48) {
                // move tall sprites back
                itemModel.offset.shift(0.0f, 0.0f, -0.1f);
            }

            // Sprite 301 gets a shift that depends on the entity kind (2, or 3/4), followed by a
            // common 0.21/0.21 shift.
            if (spriteId == 301) {
                switch (this.entity.getKind()) {
                    case 2:
                        itemModel.getOffset().shift(0.0f, 0.0f,
                                -0.05f);
                        break;
                    case 4:
                    case 3:
                        itemModel.getOffset().shift(0.0f, 0.04f,
                                -0.14f);
                        break;
                    default:
                        break;

                }
                itemModel.getOffset().shift(0.0f, 0.21f,
                        0.21f);
            } else if (spriteId >= 500 && spriteId < 1000) {
                // The ids 277..279 and 284 lie outside 500..999, so the base here is always
                // 0.0115. That gives an X scale of 0.0253 and a Y scale of 0.031625.
                itemModel.setScaleXY((spriteId == 284 ? 0.0173f : spriteId == 277
                        || spriteId == 278 || spriteId == 279 ? 0.0173f : 0.0115f) * 2.2f, (spriteId == 284 ?
                        0.0173f
                        : spriteId == 277
                        || spriteId == 278 || spriteId == 279 ? 0.0173f : 0.0115f) * 2.75f);
                itemModel.getOffset().shift(0.25f, 0.10f,
                        -0.25f);
                itemModel.update();
                shadow = false;
            } else if (spriteId == 1210) {
                // Slot 1044 values 50 or 0 only push z by 0.10. Any other value moves the
                // billboard up and back and shrinks it to 0.0100.
                var place_orb = Game.inventory.getStorage().getItem((short) 1044);
                if (place_orb == 50 || place_orb == 0) {
                    itemModel.getOffset().shift(0.0f, 0.00f,
                            0.10f);
                } else {
                    itemModel.getOffset().shift(0.0f, 0.16f,
                            -0.28f);
                    itemModel.setScale(0.0100f);
                }
            }

            // The texture is swapped on every call, so a billboard of matching size can show any
            // frame. The billboard is mirrored when direction is 3.
            itemModel.billboard(camUp, Directions.DEFAULT);
            itemModel.setTexture(smallSprite.getTexture());
            this.itemModel.setFlipped(getDirection() == 3);

            // The overlay follows the body's position, tall-sprite shift, facing and flip, so the
            // two stay aligned.
            if (smallSprite2 != null) {
                smallSprite2.markUsed();
                this.offhandModel.setTexture(smallSprite2.getTexture());
                this.offhandModel.setFlipped(getDirection() == 3);

                offhandModel.setPosition(this.position);
                if (s_h == 48) {
                    offhandModel.getOffset().shift(0.0f, 0.0f, -0.1f);
                }
                offhandModel.billboard(camUp, Directions.DEFAULT);
            }


            // Tinted ids 294..296 and glowing id 301 are submitted with a null context; every
            // other id uses the given context.
            switch (spriteId) {
                case 294:
                case 295:
                case 296:
                    var color = this.computeTint(this.entity.getKind(), spriteId);
                    this.itemModel.setColor(color);
                    list.add(this.itemModel, null);
                    break;
                case 301:
                    if (glowColor == null) {
                        glowColor = new Color(1.0f, 1.0f, 1.0f, 0.8f);
                    }
                    this.itemModel.setColor(glowColor);
                    list.add(this.itemModel, null);
                    break;
                default:
                    list.add(this.itemModel, context);
                    break;
            }

            if (offhandModel != null) {
                list.add(offhandModel, context);
            }

            if (shadow) {
                // draw shadow
                drawShadow(cam, list, context, false, false);
            }
            return true;
        }

        // f1 becomes 0.011 * scale. For example, scale 1.5 gives 0.0165, and size-2 items double
        // it to 0.033.
        float f1 = 1.0f;
        float p = 0.011f;

        float scale = this.entity.scale;

        if (type == 2) {
            f1 = p * (scale * f1);
            // A nonzero data.shadow draws the shadow before the item, for both render modes. Other
            // renderMode values draw nothing further.
            Params data = Game.resources.itemDefs.get(spriteId);
            if (data.shadow != 0) {
                drawShadow(cam, list, context, false, false);
            }
            switch (data.renderMode) {
                // Mode 1 uses a 32x32 billboard, rebuilt if a previous path left it at another
                // size.
                case 1:
                    SpriteFrame sprite;
                    if ((sprite = data.getFrame(getDirection(), animFrame)) == null) {
                        return true;
                    }
                    if (itemModel == null || itemModel.width != 32 ||
                            itemModel.height != 32) {
                        itemModel = SpriteBillboard.create(32, 32,
                                new TrackSource(sprite.getTexture()));
                    }
                    sprite.lastUsed = Clock.currentTime;
                    itemModel.setLit(Checker.active);
                    if (data.size != 2) {
                        itemModel.setScale(f1);
                        itemModel.update();
                    } else {
                        itemModel.setScale(f1 * 2.0f);
                        itemModel.update();
                        this.position.y += 0.16f;
                    }
                    itemModel.setTexture(sprite.getTexture());
                    // Larger entities are raised and pulled back. For example, with scale 1.5 and
                    // height 32, (48-32)/32 = 0.5, so y gains 0.04 and z loses 0.08. These changes
                    // stay in position.
                    if (scale > 1.0f) {
                        this.position.y += ((float) itemModel.height * scale -
                                32.0f) /
                                32.0f * 0.08f;
                        this.position.z -= ((float) itemModel.height * scale -
                                32.0f) /
                                32.0f * 0.16f;
                    }
                    // Only categories 5, 12 and 13 mirror, and only when facing direction 3.
                    itemModel.setFlipped((data.category == 5 ||
                            data.category == 12 ||
                            data.category == 13) &&
                            getDirection() == 3);
                    itemModel.setPosition(this.position);
                    itemModel.billboard(camUp, Directions.DEFAULT);
                    list.add(this.itemModel, context);
                    // This path uses reticule set 10/299, whereas drawOffhand and drawItem use
                    // 298. The reticule billboard is created at 32x32 with scale * 0.011.
                    if (this.entity.lockedTarget &&
                            (sprite = Sprites.getSpriteSets().getSet((byte) 10,
                                    299, true).getTile((int) (Clock.getCurrentTime() / 200L) % 9)) != null) {
                        if (offhandModel == null) {
                            Texture texture = sprite.getTexture();
                            offhandModel = SpriteBillboard.create(32, 32,
                                    new TrackSource(texture));
                            offhandModel.setScale(scale * p);
                            offhandModel.update();
                        }
                        offhandModel.setLit(false);
                        offhandModel.setTexture(sprite.getTexture());
                        offhandModel.setPosition(this.position);
                        offhandModel.billboard(camUp, Directions.DEFAULT);
                        list.add(this.offhandModel, context);
                    }
                    break;
                case 2:
                    // Mode 2 loads the model once by data.modelId. Each frame the transform is
                    // reset to position, orientation and unit scale, then translated by the
                    // offsets in 1/64 units (offsetY 16 gives 0.25).
                    if (this.model == null) {
                        this.model = ModelStore.getInstance()
                                .loadItemModel(data.modelId);
                    }
                    if (this.model != null) {
                        this.spinAngle += Engine.time.delta;
                        this.model.transform.set(this.position,
                                orientation, VectorPool.TEMP.set(1.0f, 1.0f, 1.0f));
                        this.model.transform.translate(data.offsetX / 64.0f,
                                data.offsetY / 64.0f,
                                data.offsetZ / 64.0f);
                        this.model.setAngle(this.spinAngle);
                        list.add(this.model, context);
                    }
                    break;
            }
            return true;
        }

        if (type == 3) {
            // Sprite 8192 draws nothing in the type 3 path.
            if (spriteId == 8192) {
                return true;
            }
            // Sprite 101 becomes 0 when the local player's variant is nonzero, and 97 otherwise,
            // including when there is no local player.
            if (spriteId == 101) {
                Player player = Game.players.localPlayer;
                if (player != null && player.variant != 0) {
                    spriteId = 0;
                } else {
                    spriteId = 97;
                }
            }
            SpriteTable instance = Game.resources.spriteTable;
            // Ids outside 4095..5094 that are not in spriteTable are drawn as a spinning model,
            // lowered by 0.22. Ids inside that range always reach the frame lookup; if the table
            // lacks them, frames stays null and the method returns.
            if ((spriteId < 4095 || spriteId > 5094) && spriteId != 8192
                    && !instance.indices.containsKey(spriteId)) {
                // check if we have a model for it
                if (this.model == null) {
                    this.model = ModelStore.getInstance()
                            .loadSpriteModel(spriteId);
                }
                if (this.model != null) {
                    spinAngle += Engine.time.delta;
                    this.model.transform.set(this.position,
                            orientation, VectorPool.TEMP.set(1.0f, 1.0f, 1.0f));
                    this.model.transform.translate(0.00f, -0.22f,
                            0.00f);
                    this.model.setAngle(this.spinAngle);
                    list.add(this.model, context);
                }
                return true;
            }
            SpriteFrame[] frames = null;
            if ((instance = Game.resources.spriteTable).indices.containsKey(spriteId)) {
                frames = (SpriteFrame[]) instance.frames.get(instance.indices.get(spriteId));
            }
            int frame = 0;
            // Arrays of 1 or 2 frames use frame 0. Lengths 16, 17 and 32 use the hand tables. Any
            // other length is printed and stays at frame 0.
            if (frames != null) {
                if (frames.length == 1 ||
                        frames.length == 2) {
                    frame = 0;
                } else if (frames.length == 16) {
                    frame = HAND_FRAMES_A[getDirection()][animFrame];
                } else if (frames.length == 17) {
                    frame = HAND_FRAMES_C[getDirection()][animFrame];
                } else if (frames.length == 32) {
                    frame = HAND_FRAMES_D[getDirection()][animFrame];
                } else {
                    System.out.println(spriteId + " UNK sprite tex len = " + frames.length);
                }
            }

            // While hitFlash.y is positive the billboard is tinted black. After that, each channel
            // rises by min(1, delta * 0.5) per call until red reaches 1. The frame alternates
            // between 0 and 1 every 500 clock units, so half the time it reads frames[1].
            if (spriteId == 230) {
                if (hitFlash.y > 0.0f) {
                    if (this.itemModel != null) {
                        this.itemModel.setColorValues(0.0f, 0.0f, 0.0f, 1.0f);
                    }
                    this.hitFlash.y -= Engine.time.delta * 0.50f;
                } else {
                    Color color;
                    if (this.itemModel != null &&
                            (color = this.itemModel.getColor()).r < 1.0f) {
                        color.r += Math.min(1.0f, Engine.time.delta * 0.50f);
                        color.g += Math.min(1.0f, Engine.time.delta * 0.50f);
                        color.b += Math.min(1.0f, Engine.time.delta * 0.50f);
                    }
                }
                frame = (int) (Clock.currentTime / 500L % 2L);
                // offset for display
                position.y += 0.08f;
                position.z -= 0.25f;
            }

            SpriteFrame sprite = null;
            if (frames != null) {
                sprite = frames[frame];
            }
            if (sprite == null) {
                return true;
            }
            // Created only when null, at the first sprite's texture size; later frames reuse that
            // size.
            if (this.itemModel == null) {
                var tex = sprite.getTexture();
                this.itemModel = SpriteBillboard.create(tex.getWidth(), tex.getHeight(),
                        new TrackSource(tex));
            }
            sprite.lastUsed = Clock.currentTime;
            this.itemModel.setLit(Checker.active);
            // At scale 1 this gives 0.01171875. Sprite 202 later overrides it with 0.015625,
            // independent of entity scale.
            this.itemModel.setScale(this.entity.scale * 0.01171875f);
            position.y += (1.0f / 32.0f);
            position.z += (1.0f / 32.0f);

            // 16x16 sprites are lowered by 0.08, pushed a further 1/32 in z, and get the variant
            // shadow (true). Other sprites get the plain shadow, except 202 and 230, which get
            // none.
            if (sprite.width == 16 && sprite.getHeight() == 16) {
                position.y -= 0.08f;
                position.z += (1.0f / 32.0f);
                drawShadow(cam, list, context, true,
                        false);
            } else {
                if (spriteId != 202 && spriteId != 230) {
                    drawShadow(cam, list, context, false, false);
                }
            }
            if (spriteId == 202) {
                itemModel.setScale(0.015625f);
            } else if (spriteId == 248) {
                this.position.x += 0.025f;
            } else if (spriteId == 249) {
                this.position.x += 0.65f;
            }
            itemModel.update();
            itemModel.setTexture(sprite.getTexture());

            float a = 0.0f;
            Attachment attachment;
            // A parent attachment with a nonzero angle shifts the position for angles near 90 or
            // 270. Its angle is also used to roll the billboard around Z after it faces the
            // camera, so billboarding must come first.
            if (this.entity.getAttachments().hasParent()
                    && (attachment = this.entity.getAttachments().getParent()).getAngle() != 0.0f) {
                a = attachment.getAngle();
                if (MathHelper.approxEqual(90.0f, a)) {
                    this.position.translate(0.20f, 0.25f, -0.05f);
                } else if (MathHelper.approxEqual(270.0f, a)) {
                    this.position.translate(-0.15f, 0.20f, 0.00f);
                }
            }
            itemModel.setPosition(position);
            // Sprite 202 is billboarded toward its own position; all others face camUp.
            if (spriteId == 202) {
                itemModel.billboard(this.position, Directions.DEFAULT);
            } else {
                itemModel.billboard(camUp, Directions.DEFAULT);
            }
            if (!MathHelper.approxEqual(a, 0.0f)) {
                itemModel.rotation.rotate(Vec3.Z, a);
            }
            list.add(itemModel, context);
            // Adds the reticule when the entity is target-locked.
            drawOffhand(list, context);
            return true;
        }
        if (type == 4) {
            // Sprites 8192 and 349 draw nothing in the type 4 path.
            if (spriteId == 8192) {
                return true;
            } else if (spriteId == 349) {
                return true;
            }
            if (spriteId == 101) {
                Player player = Game.players.localPlayer;
                if (player != null && player.variant != 0) {
                    spriteId = 0;
                } else {
                    spriteId = 97;
                }
            }
            ItemSource instance1 = Game.resources.itemSprites;
            // Ids outside 4095..5094, other than 1, whose itemSprites index is 0 use the
            // hard-coded model map. Id 290 reads from extraArchive, and any unmapped id logs an
            // error and uses model 125.
            if ((spriteId < 4095 || spriteId > 5094) && spriteId != 8192
                    && instance1.indices.get(spriteId) == 0 && spriteId != 1) {
                // check if we have a model for it
                if (this.model == null) {
                    ModelStore store = ModelStore.getInstance();
                    int modelId = 0;
                    Archive archive = store.archives[4];
                    switch (spriteId) {
                        case 183:
                            modelId = 84;
                            break;
                        case 251:
                            modelId = 110;
                            break;
                        case 252:
                            modelId = 111;
                            break;
                        case 253:
                            modelId = 109;
                            break;
                        case 254:
                            modelId = 112;
                            break;
                        case 255:
                            modelId = 113;
                            break;
                        case 256:
                            modelId = 107;
                            break;
                        case 257:
                            modelId = 108;
                            break;
                        case 288:
                            modelId = 114;
                            break;
                        case 289:
                            modelId = 117;
                            break;
                        case 290:
                            archive = store.extraArchive;
                            modelId = 279;
                            break;
                        case 291:
                            modelId = 116;
                            break;
                        case 292:
                            modelId = 115;
                            break;
                        default:
                            modelId = 125;
                            ModelStore.LOG.error("unknown bmd for sprite_id " + spriteId);
                            break;
                    }
                    if (modelId == 0) {
                        this.model = null;
                    } else if (store.cache.containsKey((short) modelId)) {
                        this.model = ((BoneNode) store.cache.get((short) modelId)).copy();
                    } else {
                        ModelFile file = ModelFile.parse(archive.getEntry(modelId).read(false));

                        NodeBuilder.getInstance();
                        BoneNode built = NodeBuilder.build(file.meshes[0],
                                file.skeleton, null, 1.0f,
                                true, false, false);
                        store.disposables.add(built.model);

                        // pre collapse materials
                        store.disposables.add(built.materials);

                        // add to key store
                        store.cache.put((short) modelId, built);
                        this.model = built.copy();
                    }
                }
                if (this.model != null) {
                    // rotate
                    spinAngle += Engine.time.delta;
                    this.model.transform.set(this.position,
                            orientation, VectorPool.TEMP.set(1.0f, 1.0f, 1.0f));
                    this.model.transform.translate(0.00f, -0.20f,
                            0.05f);
                    this.model.setAngle(spinAngle);
                    list.add(this.model, context);
                }
                return true;
            }
            SpriteFrame[] frames = null;
            if ((instance1 = Game.resources.itemSprites).indices.containsKey(spriteId)) {
                frames = (SpriteFrame[]) instance1.frames.get(instance1.indices.get(spriteId));
            }
            int frame = 0;
            if (frames != null) {
                // Ids 262..269 always use frame 0.
                if (frames.length == 1 ||
                        frames.length == 2 ||
                        spriteId == 262 ||
                        spriteId >= 263 && spriteId <= 269) {
                    frame = 0;
                } else if (frames.length == 7) {
                    // 7-frame sets cycle frames 0..4 every 150 clock units; frames 5 and 6 are
                    // never shown.
                    frame = (int) (Clock.getCurrentTime() / 150L % 5L);
                } else if (frames.length == 8) {
                    frame = HAND_FRAMES_B[getDirection()][animFrame];
                } else if (frames.length == 16) {
                    frame = HAND_FRAMES_A[getDirection()][animFrame];
                } else if (frames.length == 17) {
                    frame = HAND_FRAMES_C[getDirection()][animFrame];
                } else if (frames.length == 32) {
                    frame = HAND_FRAMES_D[getDirection()][animFrame];
                } else {
                    System.out.println(spriteId + " UNK sprite tex len = " + frames.length);
                }
            }

            SpriteFrame sprite = null;
            if (frames != null) {
                sprite = frames[frame];
            }
            if (sprite == null) {
                return true;
            }
            if (this.itemModel == null) {
                var tex = sprite.getTexture();
                this.itemModel = SpriteBillboard.create(tex.getWidth(), tex.getHeight(),
                        new TrackSource(tex));
            }
            sprite.markUsed();
            this.itemModel.setLit(Checker.active);
            this.itemModel.setScale(this.entity.getScale() * 0.01171875f);
            position.y += (1.0f / 32.0f);
            position.z += (1.0f / 32.0f);

            if (sprite.getWidth() == 16 && sprite.getHeight() == 16) {
                position.y -= 0.08f;
                position.z += (1.0f / 32.0f);
                drawShadow(cam, list, context, true,
                        false);
            } else {
                // Same rule as type 3, except that 425 also skips the shadow.
                if (spriteId != 202 && spriteId != 230 && spriteId != 425) {
                    drawShadow(cam, list, context, false, false);
                }
            }
            itemModel.update();
            itemModel.setTexture(sprite.getTexture());

            float a = 0.0f;
            Attachment attachment;
            if (this.entity.getAttachments().hasParent()
                    && (attachment = this.entity.getAttachments().getParent()).getAngle() != 0.0f) {
                a = attachment.getAngle();
                if (MathHelper.approxEqual(90.0f, a)) {
                    this.position.translate(0.20f, 0.25f, -0.05f);
                } else if (MathHelper.approxEqual(270.0f, a)) {
                    this.position.translate(-0.15f, 0.20f, 0.00f);
                }
            }
            // Unlike type 3, sprite 202 gets no special billboard target here.
            itemModel.setPosition(position);
            itemModel.billboard(camUp, Directions.DEFAULT);

            if (!MathHelper.approxEqual(a, 0.0f)) {
                itemModel.rotation.rotate(Vec3.Z, a);
            }
            list.add(itemModel, context);
            drawOffhand(list, context);
            return true;
        }
        return true;
    }

    /**
     * Adds the animated locked-target reticule (set 10/298) at the entity's position, unlit. The
     * billboard is created once from the first tile's size and the scale at that time. Later calls
     * only replace its texture and position, so a later scale change is not applied.
     */
    public final void drawOffhand(RenderList list, RenderContext2 context) {
        if (this.entity.lockedTarget) {
            SpriteFrame frame = Sprites.spriteSets.getSet((byte) 10, 298, true)
                    .getTile((int) (Clock.currentTime / 200L) % 9);

            if (frame != null) {
                if (offhandModel == null) {
                    Texture texture = frame.getTexture();
                    offhandModel = SpriteBillboard.create
                            (texture.getWidth(),
                                    texture.getHeight(),
                                    new TrackSource(texture));
                    offhandModel.setScale(this.entity.scale * 0.01171875f);
                    offhandModel.update();
                }

                offhandModel.setLit(false);
                offhandModel.setTexture(frame.getTexture());
                offhandModel.setPosition(position);
                offhandModel.billboard(camUp, Directions.DEFAULT);
                list.add(offhandModel, context);
            }
        }
    }

    /**
     * Returns the reused tint as white with alpha = max(floor, 1 - dist/10). dist is the tile
     * distance to the local player, capped at 10, and Game.players.localPlayer must not be null.
     * The floor is 0.5 for 295, 0.25 or 0.20 for 296 depending on Vehicles.isMounted(tint), and
     * 0.90 for every other id.
     */
    public final Color computeTint(byte tint, short itemId) {

        if (this.tint == null) {
            this.tint = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        }
        // distance based opacity
        var maxDist = 10.0d;
        NpcData local = Game.players.localPlayer.data;
        NpcData own = this.entity.data;
        // For example, dx 3 and dy 4 give a dist of 5; dist is capped at 10, so the distance term
        // is never negative.
        long dx = own.tileX - local.tileX;
        long dy = own.tileY - local.tileY;
        var dist = Math.sqrt(dy * dy + dx * dx);
        if (dist > maxDist) {
            dist = maxDist;
        }
        float opacity = 1.0f;
        switch (itemId) {
            case 295:
                opacity = 0.50f;
                break;
            case 296:
                opacity = Vehicles.isMounted(tint) ? 0.25f : 0.20f;
                break;
            default:
                opacity = 0.90f;
                break;
        }
        // fade in the morning and out in the evening, by time of day in seconds
        if (opacity < 0.9f) {
            // Only floors below 0.9 are time-faded, using seconds of the day. From 18000 to 25200
            // the floor falls linearly from 0.9 to its base, from 75600 to 82800 it climbs back,
            // and outside 18000..82800 it is 0.9. For example, 295 at 21600 gives 0.9 - 0.4/7200 *
            // 3600 = 0.7.
            float kp = 0.9f - opacity;
            int sa = Timers.main.getSeconds() % 86400;
            if (sa < 82800 && sa > 18000) {
                if (sa <= 25200) {
                    opacity = 0.9f - kp / 7200.0f * (float) (sa - 18000);
                } else if (sa >= 75600) {
                    opacity = opacity + kp / 7200.0f *
                            (float) (sa - 75600);
                }
            } else {
                opacity = 0.9f;
            }
        }

        var batchsz = 1.0f;

        // batchsz is 1, so the ratio is unchanged. With a floor of 0.5, dist 3 gives alpha 0.7,
        // while dist 8 gives 0.2, which is raised to 0.5.
        var numerator = 1.0d - dist / maxDist * batchsz;
        var alpha = (float) numerator;
        if (alpha < opacity) {
            alpha = opacity;
        }

        this.tint.set(1.0f, 1.0f, 1.0f, alpha);
        return this.tint;
    }


}
