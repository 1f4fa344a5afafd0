/*
 * Renders a player entity and its equipment as one sprite stack. renderEquipment works out a draw
 * origin and pose from the entity's mount, move and stance state. It then draws the body frame and
 * each part in a fixed back-to-front order over one or three passes, through the shared
 * GameClient.equipRenderer. renderEntity instead builds a cached batch through the same renderer.
 * Both read isPausedNow, which combines the paused flag and the resumeTime set by setPausedState;
 * a paused entity is drawn as a faint silhouette or has the paused state passed on to the
 * renderer.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

import java.util.Arrays;

// Draws an entity together with its equipped parts, mounts and overlays.
public final class ArmorRenderer extends RenderLayer {
    public final Entity player;
    public PlayerController cachedBatch;
    /**
     * Scratch cache handed to the equip renderer on every renderEntity call: nine rows, each one
     * slot longer than the number of body parts.
     */
    public final PlayerController[][] renderCache = new PlayerController[9][BodyPart.ALL.length + 1];
    public boolean paused = false;
    /**
     * Clock time that isPausedNow must pass before a pause takes effect; 0 means no delay.
     */
    public long resumeTime = 0L;

    public ArmorRenderer(Entity owner) {
        super(owner);
        this.player = owner;
    }

    @Override
    public final boolean renderEquipment(SpriteRenderer batch, int direction, boolean flipped) {
        // Sampled once so that the shadow, the pass count and the silhouette branch all agree for
        // this frame.
        boolean pausedNow = this.isPausedNow();

        if (!pausedNow) {
            this.drawShadow(255, batch);
        }

        WorldPoint position = this.position;
        int baseX = (int) position.x;
        int baseY = (int) position.y;
        EquipRenderer renderer = GameClient.equipRenderer;
        Entity entity = this.player;
        byte pose = (byte) direction;
        // The origin is the position truncated to whole units, then moved 13.5 left and 18 down;
        // for example, position (100.7, 50.2) gives (86.5, 32.0).
        float drawOffsetX = baseX - 13.5F;
        float drawOffsetY = baseY - 18.0F;
        BodyPart bike = BodyPart.BIKE;
        short swimActive = entity.getOwner().getEquipId(bike);

        // With bike id 28 or 30 on a flagged, inactive, unlocked entity, the whole figure is
        // raised 8 units, and some mount frames raise it one more.
        if (entity.hasFlag2() && !entity.isActive() && !entity.isLocked() && (swimActive == 28 || swimActive == 30)) {
            drawOffsetY -= 8.0F;
            ItemDef mountDef;
            if ((mountDef = bike.getDef(swimActive)) != null) {
                float stateTime = renderer.stateTime;

                ItemFrame layer1;
                AnimationFrames anim;
                if ((layer1 = mountDef.layers[0]) == null) {
                    anim = null;
                } else {
                    anim = layer1.animation;
                }

                byte keyFrame = 0;
                if (anim != null) {
                    // looping modes are used temporarily so the key frame wraps around
                    FrameMode playMode;
                    if ((playMode = anim.playMode) == FrameMode.NORMAL || playMode == FrameMode.REVERSED) {
                        if (playMode == FrameMode.NORMAL) {
                            anim.playMode = FrameMode.LOOP;
                        } else {
                            anim.playMode = FrameMode.LOOP_REVERSED;
                        }
                    }

                    Object frameValue = anim.getKeyFrame(stateTime);
                    // The play mode is restored before the cast, so later callers of this
                    // animation see its own mode again.
                    anim.playMode = playMode;
                    // The animation's frames must be Byte values, or the cast throws; frames 1, 2
                    // and 4 lower the offset by one more unit.
                    keyFrame = (Byte) frameValue;
                }

                if (keyFrame == 1 || keyFrame == 2 || keyFrame == 4) {
                    drawOffsetY -= 1.0F;
                }
            }
        }

        Choice currentMove;
        // The pose is the direction plus a block offset. Shifted moves keep the direction and
        // nudge x by stance (3 gives +2, 2 gives -2). A flagged entity that is neither active nor
        // locked adds 18, and an active or locked one adds 27; for example, direction 2 while
        // locked gives pose 29.
        if ((currentMove = entity.sequencer.currentMove) == Choice.SHIFTED_FIRST || currentMove == Choice.SHIFTED_SECOND) {
            byte stanceVar;
            if ((stanceVar = entity.data.stance) == 3) {
                drawOffsetX += 2.0F;
            } else if (stanceVar == 2) {
                drawOffsetX -= 2.0F;
            }

            if (!entity.isActive() && entity.hasFlag2()) {
                drawOffsetX += 8.0F;
            }
        } else if (!entity.isActive() && !entity.isLocked()) {
            if (entity.hasFlag2()) {
                pose += 18;
            }
        } else {
            pose += 27;
        }

        BodyPart backPartRef = BodyPart.BACK;
        short backPart = entity.getOwner().getEquipId(backPartRef);
        short bodyPart = entity.getOwner().getEquipId(bike);

        // Back and bike normally draw early in each pass. Stance 1 with a combination-enabled
        // item, or bike id 28 or 30, moves them to the end of the pass.
        boolean drawBackLast = entity.data.stance == 1 && backPartRef.isCombinationEnabled(backPart);

        boolean drawBikeLast = entity.data.stance == 1 && bike.isCombinationEnabled(bodyPart);

        if (bodyPart == 28 || bodyPart == 30) {
            drawBikeLast = true;
        }

        short overlayId = 0;
        if (entity.hasFlag2() && !entity.isActive() && !entity.isLocked()) {
            overlayId = EquipRenderer.RIDING_OVERLAY;
        }

        OverlayAtlas registry = OverlayAtlas.instance;
        // Per-layer x and y offsets for the overlay texture, indexed below by the layer chosen
        // from the pose.
        float[][] overlays = registry.offsetsFor(overlayId);
        int layer = 0;
        int frame = 0;
        byte bikePose;
        // Only this branch assigns layer and frame. overlayId is non-zero only under the same
        // flag, active and lock test, so the overlay draw at the end of each pass always finds
        // both set.
        if ((VehicleRules.isSeated(bodyPart) || overlayId > 0) && entity.hasFlag2() && !entity.isActive() && !entity.isLocked()) {
            int riding;
            int id;
            // Poses 18, 21, 22 and 19, 23, 24 select fixed overlay layers and a riding pose. Any
            // other pose rides as 20, with layer and first frame chosen by flip.
            switch (pose) {
                case 18:
                case 21:
                case 22:
                    layer = 0;
                    id = 2;
                    riding = 18;
                    break;
                case 19:
                case 23:
                case 24:
                    layer = 1;
                    id = 0;
                    riding = 19;
                    break;
                default:
                    riding = 20;
                    if (flipped) {
                        layer = 3;
                        id = 6;
                    } else {
                        layer = 2;
                        id = 4;
                    }
                    break;
            }

            // For bike ids 17 and 40 the riding pose also ends up in bikePose, not only in the
            // body pose.
            if (bodyPart == 17 || bodyPart == 40) {
                pose = (byte) riding;
            }

            // A steerable mount is drawn here with false, before the body, and again with true
            // after all parts of each pass.
            if (VehicleRules.isSteerable(bodyPart) && !pausedNow) {
                renderer.drawMounted(batch, entity, bike, bodyPart, pose, drawOffsetX, drawOffsetY, flipped, false);
            }

            // the overlay switches between two frames every 222 ms
            SpriteFrame overlayFrame;
            // frame is id plus 0 or 1; at clock 1300, 1300 % 444 = 412 and 412 / 222 = 1, so id 2
            // shows frame 3. The same frame is reused with variant 1 at the end of each pass.
            if ((overlayFrame = registry.frameFor(overlayId, frame = (int) (ClockState.currentTime % 444L) / 222 + id, 0)) != null) {
                Texture texture = overlayFrame.getTexture();
                float[] offset = overlays[layer];
                batch.draw(texture, drawOffsetX + offset[0], drawOffsetY + offset[1], 24.0F, 24.0F);
            }

            // bikePose keeps the pre-riding pose for the vehicle, while the body parts below use
            // the riding pose.
            bikePose = pose;
            pose = (byte) riding;
        } else {
            bikePose = pose;
        }

        // Back items 68 and 73 get an extra draw before the passes (false) and another after them
        // (true).
        if (backPart == 68 || backPart == 73) {
            renderer.drawBackItem(batch, entity, backPartRef, backPart, pose, drawOffsetX, drawOffsetY, flipped, false);
        }

        // Normally three passes run, with the body frame drawn only on pass 1; every part is drawn
        // in each pass with the pass index.
        int passes = pausedNow ? 1 : 3;

        for (int i = 0; i < passes; i++) {
            if (i == 1 || passes == 1) {
                Tier tier = Tier.LOW;
                byte tint;
                if (pausedNow) {
                    tint = 0;
                } else {
                    tint = entity.getOwner().children.tint;
                }

                TrackSource shadowFrame;
                if ((shadowFrame = renderer.findFrame(tier, tint, pose)) != null) {
                    if (pausedNow) {
                        // while paused only a translucent black silhouette is drawn
                        float alpha = batch.colorAlpha;
                        batch.setColor(0.0F, 0.0F, 0.0F, 0.25F);
                        batch.drawAtlasFrame(shadowFrame, drawOffsetX + (flipped ? shadowFrame.width * 0.75F : 0.0F), drawOffsetY, 0.0F, 0.0F, shadowFrame.width * (flipped ? -1 : 1), shadowFrame.originY, 0.75F, 0.75F, 0.0F);
                        batch.restoreColor(alpha);
                        // Returning here skips all parts and the final back-item draw, so a paused
                        // entity shows only the silhouette.
                        return true;
                    }

                    // Flipping shifts x by the scaled width and negates the width, so the frame is
                    // mirrored in place at scale 0.75.
                    batch.drawAtlasFrame(shadowFrame, drawOffsetX + (flipped ? shadowFrame.width * 0.75F : 0.0F), drawOffsetY, 0.0F, 0.0F, shadowFrame.width * (flipped ? -1 : 1), shadowFrame.originY, 0.75F, 0.75F, 0.0F);
                }
            }

            renderer.drawPart(batch, entity, BodyPart.FISHING_ROD, pose, drawOffsetX, drawOffsetY, flipped, i);
            if (!drawBikeLast && bodyPart != 12 && bodyPart != 51 && bodyPart != 17 && bodyPart != 40 && overlayId < 1) {
                renderer.drawPart(batch, entity, BodyPart.BIKE, bikePose, drawOffsetX, drawOffsetY, flipped, i);
            }

            BodyPart top = BodyPart.TOP;
            short topId = entity.getOwner().getEquipId(top);
            ItemDef topDef;
            // Footwear is skipped when the top's definition has bit 0x1000 set; a missing
            // definition still lets it draw.
            if ((topDef = (ItemDef) top.defs.lookup(topId)) == null || (topDef.flags & 0x1000) == 0) {
                renderer.drawPart(batch, entity, BodyPart.FOOTWEAR, pose, drawOffsetX, drawOffsetY, flipped, i);
            }

            if (top.isSlotOccupied(entity.getOwner().getEquipId(top))) {
                renderer.drawPart(batch, entity, BodyPart.LEGGINGS, pose, drawOffsetX, drawOffsetY, flipped, i);
            }

            BodyPart gloves = BodyPart.GLOVES;
            // Gloves with id 1 go under the top; any other id goes after the hair.
            boolean glovesLast = entity.getOwner().getEquipId(gloves) != 1;
            if (!glovesLast) {
                renderer.drawPart(batch, entity, gloves, pose, drawOffsetX, drawOffsetY, flipped, i);
            }

            renderer.drawPart(batch, entity, top, pose, drawOffsetX, drawOffsetY, flipped, i);

            if (!drawBackLast) {
                renderer.drawPart(batch, entity, BodyPart.BACK, pose, drawOffsetX, drawOffsetY, flipped, i);
            }

            renderer.drawPart(batch, entity, BodyPart.FACIAL_HAIR, pose, drawOffsetX, drawOffsetY, flipped, i);
            renderer.drawPart(batch, entity, BodyPart.EYES, pose, drawOffsetX, drawOffsetY, flipped, i);

            // Pass 2, or no hat (-1), draws the hair alone. Otherwise hair and hat frames are
            // built for each head variant of this pass.
            if (i == 2 || entity.getOwner().getEquipId(BodyPart.HAT) == -1) {
                renderer.drawPart(batch, entity, BodyPart.HAIR, pose, drawOffsetX, drawOffsetY, flipped, i);
            } else {
                // hair and hat are combined per variant so the hat covers the hair correctly
                short hairId = entity.getOwner().getEquipId(BodyPart.HAIR);
                short hatId = entity.getOwner().getEquipId(BodyPart.HAT);
                PartStyle style = entity.getOwner().partStyles[BodyPart.HAT.slotIndex];
                // partCache is static scratch in EquipRenderer and is cleared so that frames from
                // an earlier call are never reused. Each variant's frames are built once, then
                // reused for every part in PART_ORDER.
                Arrays.fill(EquipRenderer.partCache, null);
                byte[] variants = EquipRenderer.variants[i];
                for (int j = 0; j < EquipRenderer.PART_ORDER.length; j++) {
                    BodyPart part = EquipRenderer.PART_ORDER[j];
                    for (int c = 0; c < variants.length; c++) {
                        byte headId = variants[c];
                        if (EquipRenderer.partCache[c] == null) {
                            EquipRenderer.partCache[c] = renderer.buildFrames(
                                    Tier.LOW, hairId, hatId, pose, headId,
                                    false, style);
                        }
                        if (EquipRenderer.partCache[c] != null && EquipRenderer.partCache[c][j] != null) {
                            short itemId = part == BodyPart.HAIR ? hairId : hatId;
                            // Heads 2, 5 and 8 draw without the owner's overlay, and heads 1, 4
                            // and 7 pass false as drawFrame's boolean.
                            Frame2 overlay = headId != 5 && headId != 2 && headId != 8
                                    ? entity.getOwner().getOverlay(part)
                                    : null;
                            EquipRenderer.drawFrame(batch, EquipRenderer.partCache[c][j], part, itemId, overlay, drawOffsetX, drawOffsetY,
                                    flipped, !(headId == 4 || headId == 1 || headId == 7), 1.0F);
                        }
                    }
                }
            }

            if (glovesLast) {
                renderer.drawPart(batch, entity, BodyPart.GLOVES, pose, drawOffsetX, drawOffsetY, flipped, i);
            }

            if (drawBackLast) {
                renderer.drawPart(batch, entity, BodyPart.BACK, pose, drawOffsetX, drawOffsetY, flipped, i);
            }

            // The closing layer is the overlay's second frame set, else the steerable mount's
            // front draw, else a bike moved to last.
            if (overlayId > 0) {
                SpriteFrame overlayFrame;
                if ((overlayFrame = registry.frameFor(overlayId, frame, 1)) != null) {
                    Texture texture = overlayFrame.getTexture();
                    float[] offset = overlays[layer];
                    batch.draw(texture, drawOffsetX + offset[0], drawOffsetY + offset[1], 24.0F, 24.0F);
                }
            } else if (VehicleRules.isSteerable(bodyPart)) {
                renderer.drawMounted(batch, entity, BodyPart.BIKE, bodyPart, bikePose, drawOffsetX, drawOffsetY, flipped, true);
            } else if (drawBikeLast) {
                renderer.drawPart(batch, entity, BodyPart.BIKE, bikePose, drawOffsetX, drawOffsetY, flipped, i);
            }
        }

        if (backPart == 68 || backPart == 73) {
            renderer.drawBackItem(batch, entity, BodyPart.BACK, backPart, pose, drawOffsetX, drawOffsetY, flipped, true);
        }

        return true;
    }

    @Override
    public final boolean renderEntity(SceneCamera camera, RenderList list, RenderContext2 context, int frameIndex, boolean highlight) {
        boolean paused = this.isPausedNow();
        // The transform is prepared lazily on the first unpaused render; a paused entity without
        // one takes the identity path below.
        if (!paused && this.transform == null) {
            this.prepareRender(camera, list, context, false, false);
        }

        Matrix4 transform;
        if ((transform = this.transform) != null) {
            EquipRenderer renderer = GameClient.equipRenderer;
            Entity player = this.player;
            PlayerController[][] cache = this.renderCache;
            byte stateIndex = (byte) frameIndex;
            // The returned batch replaces cachedBatch and is passed back in on the next call.
            PlayerController batch = renderer.buildBatchWithTransform(list, context, player, this.cachedBatch, cache, stateIndex, transform, highlight, paused);
            this.cachedBatch = batch;
        } else {
            EquipRenderer renderer = GameClient.equipRenderer;
            Entity player = this.player;
            PlayerController[][] cache = this.renderCache;
            byte stateIndex = (byte) frameIndex;
            boolean active = paused;
            PlayerController batch = renderer.buildBatch(list, context, player, this.cachedBatch, cache, stateIndex, this.position, this.origin, Matrices.IDENTITY, highlight, active);
            this.cachedBatch = batch;
        }

        return true;
    }

    @Override
    public final int getRenderWidth() {
        return 16;
    }

    @Override
    public final int getRenderHeight() {
        return 32;
    }

    @Override
    public final void setPausedState(boolean paused, boolean withDelay) {
        // Unpausing with a delay at clock 10000 sets resumeTime to 12500. A later
        // setPausedState(true, true) leaves that value, so isPausedNow stays false until the clock
        // passes 12500; any call without a delay clears it.
        this.paused = paused;
        if (!paused && withDelay) {
            this.resumeTime = ClockState.currentTime + 2500L;
        } else if (!withDelay) {
            this.resumeTime = 0L;
        }
    }

    @Override
    public final boolean isPausedNow() {
        // The check is strict. With resumeTime 0, a pause takes effect at once for any positive
        // clock.
        return this.paused && ClockState.currentTime > this.resumeTime;
    }

}
