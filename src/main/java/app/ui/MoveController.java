/*
 * Runs one entity's tile stepping and the render position that follows it. performMove turns a
 * Choice into a target tile and checks it with canStepOnto. It then commits the tile into
 * entity.data, sets the timing fields and starts a transit. Each frame, updateInterpolation blends
 * renderPosition from destinationPosition toward currentPosition over moveDelay milliseconds.
 * Queued actions run one per drainActions call, and only while isReady's gates (transit, lock,
 * step delay, action cooldown) allow it; enqueueRelay uses another entity's queue to move a linked
 * entity. Times come from ClockState.currentTime, and actionQueue is always accessed under its own
 * lock.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.util.LinkedList;

/**
 * Per-entity movement state: step timing, queued actions, tile transitions
 * and the interpolated render position used every frame.
 */
public final class MoveController {

    /**
     * The controlled entity; its data holds the tile position and facing, and its parent and root
     * are reached to share delays and relay steps.
     */
    public final Entity entity;

    // ── Movement timing ───────────────────────────────────
    public long moveStartTime, lastMoveStartTime, moveLockUntil;
    public long lastActionTime;   // time of the last accepted turn or step
    public long nextMoveTime;  // base time for the step delay
    /**
     * Selects the 650 ms delay in updateMoveDelay, and in updateInterpolation turns on the
     * held-then-eased height.
     */
    public boolean running;
    /**
     * Selects the 300 ms delay in updateMoveDelay unless running is also set.
     */
    public boolean slowed;
    /**
     * Milliseconds; isReady waits this long after nextMoveTime, and updateInterpolation divides
     * elapsed time by it. performMove overwrites it with the command's duration, so
     * updateMoveDelay's value holds only until the next committed step.
     */
    public int moveDelay = 150;
    /**
     * Last command committed by performMove; drainActions keeps it when the queue is empty only
     * for HOLD or HOLD_FAST on the primary entity.
     */
    public Choice currentCmd;

    // Set when a step starts more than 250 ms after the previous step delay ran out.
    public long idleSince;
    public long pendingSince;
    public byte collisionSkip; // while positive, steps are refused; counts down on each accepted move
    public boolean inTransit;   // interpolating between two tiles

    // ── Positions (interpolation vectors) ───────────────────────────────────
    public final Vector3 renderPosition = new Vector3();
    /**
     * Despite the name, performMove sets this to the entity's position before the step, and it is
     * the starting point of the blend.
     */
    public final Vector3 destinationPosition = new Vector3();
    /**
     * Rebuilt every frame from the tile the entity now occupies; the blend's end point.
     */
    public final Vector3 currentPosition = new Vector3();
    /** Node whose transform the render position follows. Null otherwise. */
    public BoneNode attachedNode;
    /** When set, only the height follows the attached node. */
    public boolean useAttachedHeight;
    /**
     * Added before the final scale by 4, so it is in the attached node's units.
     */
    public final Vector3 attachOffset = new Vector3();

    /** Queue of pending actions, run one at a time when the entity is ready. */
    public final LinkedList actionQueue = new LinkedList<>();

    public MoveController(Entity entity) {
        this.entity = entity;
    }

    /**
     * Hides the entity's render layer and its parent's sprite layer, then fades the overlay from 0
     * to 255 over 500 ms. The parent must be non-null with a SpriteLayer state.
     * scheduleMoveSequence runs it once the queued commands' total duration has passed.
     */
    private void endFade() {
        entity.getRenderLayer().visible = false;
        ((SpriteLayer) entity.parent.state).visible = false;
        ColorTextures.getInstance().overlay.fade(0, 255, 500);
    }

    /**
     * Wraps the position in a MoveTask with both flags false and hands it to the session's move
     * queue.
     */
    public static void submitMove(Appearance2 pos) {
        Game.session.moveQueue.submit(new MoveTask(pos, false, false));
    }

    /**
     * Precedence: a proxy copies its base unit's delay; otherwise a positive tile delay wins,
     * otherwise the flag chain below decides. Only the flag chain reaches the lines that push the
     * value to the parent and root.
     */
    public final void updateMoveDelay() {
        // A proxy copies its base unit's delay; a positive delay from the current tile comes next.
        if (entity instanceof UnitProxy prx) {
            this.moveDelay = prx.baseUnit.sequencer.moveDelay;
            return;
        }
        Unit2 tile = entity.data.getTile();
        int tileDelay;
        if (tile != null && (tileDelay = tile.behavior().getMoveDelay(entity.isRiding())) > 0) {
            this.moveDelay = tileDelay;
            return;
        }
        // The first true test wins: running 650, slowed or diving 300, active 100, riding 125 or
        // 75, encumbered 175, else 250. For example, a rider on map 3 gets 125 when unencumbered
        // and 75 when encumbered.
        this.moveDelay = running ? 650 :
        (slowed || entity.isDiving() ? 300 :
        (entity.isActive() ? 100 :
        (entity.isRiding() ? (entity.data.map == 3 && !entity.isEncumbered() ? 125 : 75) :
        (entity.isEncumbered() ? 175 : 250))));

        // Copies the delay to the parent's and root's controllers so linked entities step at the
        // same pace.
        if (entity.parent != null) entity.parent.sequencer.moveDelay = this.moveDelay;
        Entity root = entity.getRoot();
        if (root != null) root.sequencer.moveDelay = this.moveDelay;
    }

    /**
     * rfo is the tile being left; performMove passes it so linked entities take the vacated tile.
     * With a root, the root is sent to rfo, and the rider's parent is sent to the root's previous
     * tile.
     */
    public final void relayToNeighbor(Entity rider, Unit2 rfo) {
        if (rfo == null) return;
        Entity pair = rider.getRoot();
        if (pair != null) {
            // Read before the first relay, because that relay drains the root's queue and may
            // already move it off this tile.
            Unit2 pot = pair.data.getTile();
            enqueueRelay(rider, pair, rfo);
            enqueueRelay(pair, rider.parent, pot);
        } else {
            enqueueRelay(rider, rider.parent, rfo);
        }
    }

    /**
     * Gives dst a teleport to rfo unless dst is null or already has queued actions, so relays
     * never stack. It then refreshes dst's interpolation and drains at once, so the teleport runs
     * immediately if dst is ready.
     */
    public final void enqueueRelay(Entity src, Entity dst, Unit2 rfo) {
        if (dst == null || !dst.sequencer.actionQueue.isEmpty()) return;
        // Face the neighbour that leads onto rfo, if there is one.
        Unit2 pln = dst.data.getTile();
        // Falls back to the source's facing when dst has no tile or no direct neighbour is rfo.
        byte actDir  = src.data.dir;
        if(pln != null)
            for (byte t = 0; t < 4; t++) if (pln.area().neighbor(pln, t,1) == rfo) { actDir = t; break; }
        MoveController seq = dst.sequencer;
        // A negative tile layer is replaced by this controller's own entity layer, not src's or
        // dst's.
        Appearance2 target = new Appearance2(rfo.area().mapId, rfo.area().areaX, rfo.area().areaY,
                        rfo.isDynamic(), rfo.getX(), rfo.getY(),
                        rfo.getLayer() >= (byte) 0 ? rfo.getLayer() : entity.data.layer,
                        actDir);
        synchronized (seq.actionQueue) {
            seq.actionQueue.add(new MoveTeleport(target, (byte) 0));
        }
        dst.sequencer.updateInterpolation();
        dst.sequencer.drainActions();
    }

    /**
     * Example: nextMoveTime 1000, moveDelay 150, now 1500 gives 1500 - 1150 = 350 > 250, so
     * idleSince becomes 1500. nextMoveTime then becomes now + extra, so the next step waits extra
     * + moveDelay.
     */
    public final void stampMoveDelay(long extra) {
        long now = ClockState.currentTime;
        if (now - (nextMoveTime + moveDelay) > 250L) idleSince = now;
        nextMoveTime = now + extra;
    }

    /**
     * pln is the tile just left (performMove passes pot). This applies only to a riding UnitSprite
     * that is neither diving nor active and whose BIKE slot holds item 17 or 40. Map ids 2, 3, 4
     * and 10 get a VehicleEffect; every other map gets a FadingIcon.
     */
    public final void applyVehicleEffect(Unit2 pln) {
        if (!(entity instanceof UnitSprite)) return;
        if (!entity.isRiding()) return;
        if (entity.isDiving() || entity.isActive()) return;
        short bikeItem = entity.getOwner().getItem(EquipSlot.BIKE);
        if (bikeItem != 17 && bikeItem != 40) return;
        byte plnCls = pln.area().mapId;
        if (plnCls == 2 || plnCls == 3 || plnCls == 4 ||
                plnCls == 10) {
            pln.addEffect(new VehicleEffect(plnCls, bikeItem));
        } else {
            pln.addEffect(new FadingIcon(bikeItem));
        }
    }

    /**
     * rfo is the source tile and dst the target. A passable exit returns true before the
     * collision, layer and occupancy checks, and before updateSwimState runs. On success the
     * method has side effects: it may rewrite entity.data.layer (clearing its cached tile) and
     * updates the swim and active state.
     */
    public final boolean canStepOnto(Unit2 rfo, Unit2 dst, byte dir, boolean thrown, boolean liftAndPunch, boolean needEarth) {
        if (dst == null || rfo == null) return false;
        if (dst.isBlocked()) return false;
        if (rfo.behavior().isPassable(dir)) return true;
        byte stepFlags = InputFlags.combine(thrown, liftAndPunch);
        if (rfo.behavior().blocksExit(dir) || dst.behavior().blocksEntry(dst, this.entity, dir, stepFlags)) return false;
        // A positive counter refuses steps here, but only after passability, so passable exits
        // still succeed.
        if (collisionSkip > 0) return false;
        byte layer = entity.data.layer;
        if (dst instanceof PlayerGroup) {
            // Leaving the unset layer (-10) adopts the source tile's layer.
            if (layer == -10 && rfo.getLayer() != 14 && rfo.getLayer() != -2) {
                Appearance2 data = entity.data;
                data.layer = rfo.getLayer();
                data.cachedTile = null;
            }
            // Cases in order: same layer passes. Layer 0 into 2, the unset layer, or a -1 on
            // either tile adopts dst's layer for the occupancy check. A dst layer of 14 or -2
            // passes. needEarth allows 4 into 2. Example: layer 1 into layer 3 returns false.
            if (entity.data.layer == dst.getLayer()) {}
            else if ((entity.data.layer == 0 && dst.getLayer() == 2) || entity.data.layer == -10
                    || rfo.getLayer() == -1 || dst.getLayer() == -1) layer = dst.getLayer();
            else if (dst.getLayer() == 14 || dst.getLayer() == -2) {}
            else if (needEarth && rfo.getLayer() == 4 && dst.getLayer() == 2) layer = dst.getLayer();
            else return false;  // layer mismatch
        } else {
            // Tiles that are not player groups compare heights instead; 0.0 against 1.5 differs by
            // 1.5 > 1.27 and is refused.
            if (Math.abs(rfo.getHeight() - dst.getHeight()) > 1.27f) return false;
            if (dst.hasLayer((byte) 0) && !rfo.hasLayer((byte) 0)) return false;
        }
        EntityManager cache = Game.entityManager;
        // Occupancy is tested only for the primary entity and NPCs, using the possibly adopted
        // layer.
        if ((cache.primaryId == entity.id || entity instanceof Npc) && cache.isOccupied(layer, dst)) {
            return false;
        }
        updateSwimState(dst);
        return true;
    }

    public final void refreshSurfaceState() {
        updateSwimState(entity.data.getTile());
    }

    /**
     * Only for UnitSprite and UnitProxy; a null tile changes nothing. Leaving player-group terrain
     * always clears bit 0x10. The active flag then tracks whether the tile holds the entity's
     * current layer.
     */
    public final void updateSwimState(Unit2 dst) {
        if (!(entity instanceof UnitSprite) && !(entity instanceof UnitProxy)) return;
        if (dst != null) {
            if (dst instanceof PlayerGroup) {
                // The diving flag follows the terrain of the tile.
                if (this.entity.isDiving() && dst.area().navMode != NavMode.UNDERWATER)
                    this.entity.flags &= ~0x10;
                if (!this.entity.isDiving() && dst.area().navMode == NavMode.UNDERWATER)
                    this.entity.flags |= 0x10;
            } else if (this.entity.isDiving()) {
                this.entity.flags &= ~0x10;
            }

            if (this.entity.isActive() && !dst.hasLayer(this.entity.data.layer))
                this.entity.setActive(false);
            if (!this.entity.isActive() && dst.hasLayer(this.entity.data.layer))
                this.entity.setActive(true);
        }
    }

    /**
     * All four gates must pass. Example: nextMoveTime 1000, moveDelay 150, lastActionTime 1100, no
     * lock, no transit: ready from 1200, since the later of 1150 and 1200 rules.
     */
    public final boolean isReady() {
        if (inTransit) return false;
        long now = ClockState.currentTime;
        if (moveLockUntil > now) return false;
        if (nextMoveTime + moveDelay > now) return false;
        if (lastActionTime + 100 > now) return false;
        return true;
    }

    /**
     * dir -1 skips the loaded-area test but is still stored as the facing and still consumes one
     * collisionSkip count. A proxy does not restart its own action cooldown.
     */
    public final synchronized boolean tryMove(byte dir) {
        if (!isReady()) return false;
        if (dir != -1) {
            // The current area must be loaded.
            Appearance2 pos = entity.data;
            if (Game.entityManager.getHandleAt(pos.map, pos.areaX, pos.areaY) == null) return false;
            Unit2 tile = entity.data.getTile();
            if (tile != null) tile.behavior();
        }
        if (!(entity instanceof UnitProxy)) lastActionTime = ClockState.currentTime;
        entity.data.dir = dir;
        if (collisionSkip > 0) collisionSkip--;
        return true;
    }

    /**
     * Runs at most one action per call, and only once the screen is ready and isReady passes; the
     * action receives this controller.
     */
    public final void drainActions() {
        BaseScreen2 screen = Game.ui.screen;
        if (screen == null || !screen.ready) return;
        if (!isReady()) return;
        synchronized (actionQueue) {
            QueuedAction act = (QueuedAction) actionQueue.poll();
            if (act != null) { act.execute(this); return; }
            if (currentCmd != Choice.HOLD && currentCmd != Choice.HOLD_FAST) currentCmd = null;
            else if (entity != Game.entityManager.primary) currentCmd = null;
        }
    }

    /**
     * Returns true when the step is committed. It returns false when the area is not loaded, there
     * is no target tile, a UnitSprite is blocked, or an NPC only turns. pierce skips both
     * passability checks, and a distance of 0 commits a turn in place.
     */
    public final boolean performMove(Choice mode, boolean pierce) {
        Appearance2 start = entity.data;
        short sX = start.x, aY = start.y;
        float oldZ = start.getZ();
        byte  dir = mode.dir;
        if (mode == Choice.ROAM && entity instanceof Npc npc)
            dir = npc.plane;

        // Direction 0 adds to y, 1 subtracts from y, 2 subtracts from x, 3 adds to x. From (5,5)
        // with dir 2 and distance 1 the target is (4,5); any other dir leaves the target on the
        // current tile.
        short tdY = aY, tdX = sX;
        switch (dir) {
            case 0 -> tdY += mode.distance;
            case 1 -> tdY -= mode.distance;
            case 2 -> tdX -= mode.distance;
            case 3 -> tdX += mode.distance;
        }

        // Keep the render layer's pending facing in step with the data.
        switch (ChoiceKinds.CATEGORY[mode.kind]) {
            case 1, 2 -> { RenderLayer layer = entity.getRenderLayer(); layer.pendingDir = entity.data.dir; }
            case 3, 4 -> {
                if (entity.getRenderLayer().getFacing() != -1) entity.data.dir = entity.getRenderLayer().getFacing();
                entity.getRenderLayer().pendingDir = -1;
            }
        }

        Entity ref;
        // The x axis takes priority over y. Example: primary at (8,2), target (5,5): 8 > 5 gives
        // dir 3. The target coordinates were computed with the original dir.
        if (mode == Choice.FACE_PLAYER && (ref = Game.entityManager.primary) != null) {
            Appearance2 target = ref.data;
            if (target.x > tdX) dir = 3;
            else if (target.x < tdX) dir = 2;
            else if (target.y < tdY) dir = 1;
            else if (target.y > tdY) dir = 0;
        }

        // An unset direction keeps the current facing, so turns and waits stay on course.
        if (dir == -1) dir = entity.data.dir;

        EntityManager cache = Game.entityManager;
        Appearance2 here = entity.data;
        MapEntity cArr = cache.getHandleAt(here.map, here.areaX, here.areaY);
        if (cArr == null) return false;
        Unit2 pot = entity.data.getTile();
        Unit2 pln;
        // Dynamic tiles are walked neighbour by neighbour; static ones are created at the target
        // coordinates with the current tile's height, or 0 when there is none.
        if (pot != null && pot.isDynamic()) {
            pln = pot;
            for (int l = 0; l < mode.distance; l++) pln = pln.step(dir);
        } else {
            pln = cArr.createTile(tdX, tdY, pot == null ? 0.0f : pot.getHeight());
        }
        if (pln == null) return false;
        if (pln.isDynamic()) {
            Unit2 deep;
            // A PathStepper tile is swapped for the layer-0 tile at its snapshot x and z, when one
            // exists.
            if (pln.behavior() instanceof PathStepper && (deep = cArr.getTileAt((short) pln.getSnapshot().x, (short) pln.getSnapshot().z, 0)) != null) pln = deep;
        }

        // Only UnitSprite is checked here, and only when it actually moves.
        if (this.entity instanceof UnitSprite && mode.distance > 0 && !this.canStepOnto(pot, pln, dir, mode.paused, false, false) && !pierce)
            return false;
        // NPCs must also stay in their area and must not step onto the primary entity's target on
        // their layer.
        if (!pierce && mode.distance > 0 && this.entity instanceof Npc) {
            // An NPC that may not enter the target only turns towards it.
            boolean trust = pln.area().areaX == this.entity.data.areaX
                && pln.area().areaY == this.entity.data.areaY
                && this.canStepOnto(pot, pln, dir, mode.paused, false, false);
            Entity primary;
            if (trust && (primary = Game.entityManager.primary) != null && primary.matchesTarget(this.entity.data.layer, pln)) trust = false;
            // Turn-only path: it updates facing and timing exactly as a real step would, but
            // leaves the tile and inTransit untouched and returns false.
            if (!trust) {
                if (dir != this.entity.data.dir) {
                    this.entity.data.dir = dir;
                    this.lastActionTime = ClockState.currentTime;
                }
                if (mode.distance > 0 && this.canStepOnto(pot, pln, dir, mode.paused, false, false)) this.stampMoveDelay(0L);
                else this.lastActionTime = ClockState.currentTime;
                if (mode.distance > 0 || mode.countsAsMove) this.lastMoveStartTime = ClockState.currentTime;
                long now = ClockState.currentTime;
                this.moveDelay = mode.duration;
                this.moveLockUntil = this.moveDelay + now;
                this.moveStartTime = now;
                return false;
            }
        }
        // Snapshot positions keep the height in y; swap it into z.
        if (pot != null && pot.isDynamic()) {
            destinationPosition.set(pot.getSnapshot());
            float jt = destinationPosition.y; destinationPosition.y = destinationPosition.z; destinationPosition.z = jt;
        } else if (pot != null && pot.isCentered()) {
            // Centered tiles place the start at the tile's middle, e.g. (5,5) becomes (5.5, 5.5).
            destinationPosition.set(sX + 0.5f, aY + 0.5f, oldZ);
        } else if (entity.data.map == pln.area().mapId
                && entity.data.areaX == pln.area().areaX
                && entity.data.areaY == pln.area().areaY) {
            // Within one area the start stays in raw local coordinates.
            destinationPosition.set(sX, aY, oldZ);
        } else {
            // When crossing into another area, the start is rebuilt one step behind the target in
            // the new area's coordinates. Example: dir 3, distance 1 into target local x 0 starts
            // at x -1, so the blend slides across the seam.
            switch (dir) {
                case 0 -> destinationPosition.set(pln.getX(), pln.getY() - mode.distance, oldZ);
                case 1 -> destinationPosition.set(pln.getX(), pln.getY() + mode.distance, oldZ);
                case 2 -> destinationPosition.set(pln.getX() + mode.distance, pln.getY(), oldZ);
                case 3 -> destinationPosition.set(pln.getX() - mode.distance, pln.getY(), oldZ);
            }
        }
        // Set before entity.data moves, so the next isReady is false and updateInterpolation
        // blends toward the new tile.
        this.inTransit = true;
        if (mode.distance > 0) this.relayToNeighbor(this.entity, pot);

        // The grid cell is the coordinate divided by the cell size: wx 10 with cellWidth 4 gives
        // column 2. Cell sizes below 1 fall back to slot (0,0) and avoid dividing by zero.
        if (pln.area().hasObjects() && Vehicles.isActiveMap(pln.area().mapId) && this.entity.canInteract()) {
            InteractiveTile interactive = (InteractiveTile) pln.area();
            short wx = pln.getX(), wy = pln.getY();
            RobotSlot slot = interactive.cellWidth >= 1 && interactive.cellHeight >= 1
                ? interactive.slotAt(wx / interactive.cellWidth, wy / interactive.cellHeight)
                : interactive.slotAt(0, 0);

            if (slot != null) interactive.activate(slot);
        }

        Appearance2 room = this.entity.data;
        // Area indices are written before moveTo so the data refers to the target tile's area.
        byte areaX = pln.area().areaX;
        byte areaY = pln.area().areaY;
        room.areaX = areaX;
        room.areaY = areaY;
        this.entity.data.moveTo(pln.isDynamic(), pln.getX(), pln.getY(),
                pln.getLayer() >= (byte) 0 ? pln.getLayer() : this.entity.data.layer,
                dir >= (byte) 0 ? dir : this.entity.data.dir);
        this.currentCmd = mode;
        this.running = mode.running;
        this.entity.paused = mode.paused;
        // A pure turn (distance 0 and not countsAsMove) restarts only the action cooldown;
        // anything else restamps the step delay.
        if (mode.distance <= 0 && !mode.countsAsMove) this.lastActionTime = ClockState.currentTime;
        else this.stampMoveDelay(0L);
        if (mode.distance > 0 || mode.countsAsMove) this.lastMoveStartTime = ClockState.currentTime;
        long now = ClockState.currentTime;
        // The command's duration becomes both the step delay and the lock. isReady is therefore
        // false for at least duration ms, and the blend spans the same time.
        this.moveDelay = mode.duration;
        this.moveLockUntil = this.moveDelay + now;
        this.moveStartTime = now;

        // Hooks run only when the tile changed, in this order: swim state, enter on the new tile,
        // leave on the old one, then the vehicle effect on the old one. Bit 1 is always set in the
        // enter flags.
        if (pot != pln) {
            updateSwimState(pln);
            byte flags = (byte) (1 | InputFlags.combine(mode.paused, false));
            pln.behavior().onEnter(pln, pot, this.entity, flags);
            if (pot != null) { pot.behavior().onLeave(this.entity, pot); this.applyVehicleEffect(pot); }
        }

        switch (ChoiceKinds.CATEGORY[mode.kind]) {
            // These categories zero nextMoveTime, so only the lock and the action cooldown delay
            // the next action.
            case 5, 6, 7, 8 -> this.nextMoveTime = 0;
        }
        // Gate commands on layer-3 maps skip the step delay and play the gate NPC's animation.
        byte code;
        // Codes -115 to -112 also turn the entity opposite to the command's direction. The first
        // animated entity matching the layer and target tile is taken and cast to Npc.
        if (Game.entityManager.layer == 3 && (code = mode.code) >= -115 && code <= -104) {
            this.nextMoveTime = 0;
            if (code >= -115 && code <= -112)
                this.entity.data.dir = Directions.reverse(mode.dir);
            byte layer = this.entity.data.layer;
            Npc gateNpc = null;
            for (Object value : Game.entityManager.entries.values()) {
                Entity x = (Entity) value;
                if (x.isAnimated() && x.matchesTarget(layer, pln)) {
                    gateNpc = (Npc) x;
                    break;
                }
            }
            // Only npc id 118 plays its animation, once, without looping.
            if (gateNpc != null && gateNpc.npcId == 118) {
                RenderLayer state = gateNpc.state;
                AnimatedModel model = state instanceof AnimatedSprite sprite ? sprite.model : null;
                if (model != null) model.setAnimation("animation", false);
            }
        }
        if (mode == Choice.COLLAPSE && this.entity.isAnimated())
            ((Npc) entity).stunned = true;
        // Records the committed facing as the last one.
        Appearance2 last = this.entity.data;
        last.lastDir = last.dir;
        return true;
    }

    /**
     * Places the entity at the given position, clears queued actions and
     * stops any interpolation in progress.
     */
    public final void resetPosition(Appearance2 spawnKey) {
        synchronized (actionQueue) { actionQueue.clear(); }
        entity.getRenderLayer().animator.reset();
        entity.data.copyFrom(spawnKey);
        inTransit = false;

        // Only the primary entity restamps a 25 ms delay (skipped while loading), fades the
        // overlay, posts a pending activation exactly once and becomes visible. It also copies the
        // spawn tile into the session's player data.
        if (this.entity == Game.entityManager.primary) {
            GameState2 state = Game.session;
            if (state.inWorld) {
                if (!state.isLoading()) stampMoveDelay(25L);
                ColorTextures.getInstance().fadeOverlay(500, true);
                GameState2 current = Game.session;
                if (current.pendingActivation) {
                    current.pendingActivation = false;
                    Config3.events.post(new ForceActivationEvent());
                }
                entity.getRenderLayer().visible = true;
            }

            PlayerData player = Game.session.player;
            player.map = spawnKey.map;   player.areaX = spawnKey.areaX;   player.areaY = spawnKey.areaY;
            player.x = spawnKey.x; player.y = spawnKey.y;
        }

        lastMoveStartTime = 0; running = false;
    }

    /**
     * Advances the interpolation between the previous and the current tile,
     * snaps to the current tile once the step is complete, and follows the
     * attached node if there is one.
     */
    public final void updateInterpolation() {
        // The labeled block lets a blend in progress skip the snap below. Example: start 1000,
        // moveDelay 150, now 1075 gives colTime 0.5. A zero moveDelay yields Infinity or NaN, and
        // both fail the < 1 test, so the entity snaps.
        snap: {
            if (inTransit) {
                float colTime = (float) (ClockState.currentTime - lastMoveStartTime) / moveDelay;

                Unit2 area = this.entity.data.getTile();
                if (area != null && area.isDynamic()) {
                    currentPosition.set(area.getSnapshot());
                    float jt = currentPosition.y; currentPosition.y = currentPosition.z; currentPosition.z = jt;
                } else if (area != null && area.isCentered()) {
                    currentPosition.set(entity.data.x + 0.5f, entity.data.y + 0.5f, entity.getElevation());
                } else {
                    currentPosition.set(entity.data.x, entity.data.y, entity.getElevation());
                }

                if (colTime < 1.0f) {
                    renderPosition.set(destinationPosition).lerp(currentPosition, colTime);
                    // While running, the height holds for the first half of the step and eases over the second.
                    if (running) {
                        // Example: colTime 0.75 eases the height with factor (0.75 - 0.5) * 2 =
                        // 0.5.
                        if (colTime < 0.5f)
                            renderPosition.z = destinationPosition.z;
                        else {
                            EaseFunction ease = Easings.DEFAULT;
                            renderPosition.z = MathUtil.interpolate(destinationPosition.z, currentPosition.z,
                                                            (colTime - 0.5f) * 2f, ease);
                        }
                    }
                    break snap;
                }
            }
            // Reached when the step time is up or no transit is running; the render position snaps
            // onto the tile and the transit ends.
            inTransit = false;
            Unit2 ov = this.entity.data.getTile();
            if (ov != null && ov.isDynamic()) {
                renderPosition.set(ov.getSnapshot());
                float jt = renderPosition.y; renderPosition.y = renderPosition.z; renderPosition.z = jt;
            } else if (ov != null && ov.isCentered()) {
                renderPosition.set(this.entity.data.x + 0.5f, this.entity.data.y + 0.5f, this.entity.getElevation());
            } else {
                renderPosition.set(this.entity.data.x, this.entity.data.y, this.entity.getElevation());
            }
        }

        // Attachment tracking: follow a node with live transforms.
        BoneNode node = this.attachedNode;
        // Attachment overrides the tile result every frame. Indices 12, 13 and 14 are the
        // translation x, y and z of a libGDX Matrix4. Here translation y becomes height z, and
        // translation z becomes the map y.
        if (node != null) {
            Matrix4 transform = node.transform;
            if (this.useAttachedHeight) {
                this.renderPosition.z = transform.val[13];
                if (node.nodes.size > 0) {
                    Matrix4 child = ((ModelNode) node.nodes.get(0)).globalTransform;
                    this.renderPosition.z += child.val[13];
                }
                // Height only: the node's height, plus the first child's, plus the offset, times
                // 4.
                this.renderPosition.z = (this.renderPosition.z + this.attachOffset.z) * 4.0f;
            } else {
                this.renderPosition.set(transform.val[12], transform.val[14], transform.val[13]);
                if (this.attachedNode.nodes.size > 0) {
                    Matrix4 child = ((ModelNode) this.attachedNode.nodes.get(0)).getChild(0).globalTransform;
                    // The child's offset is scaled by 1/16 before the whole sum is scaled by 4.
                    this.renderPosition.add(child.val[12] / 16f, child.val[14] / 16f, child.val[13] / 16f);
                }
                this.renderPosition.add(this.attachOffset);
                this.renderPosition.scl(4.0f);
            }
        }
    }

    /** Queues the given commands; null entries are skipped. */
    public final void enqueueMoves(Choice... commands) {
        synchronized (actionQueue) {
            for (Choice cmd : commands) {
                // Each command becomes its own queued action, so drainActions runs them one per
                // ready check.
                if (cmd != null) actionQueue.add(new MoveEnqueue(cmd));
            }
        }
    }

    /** Queues a task to run in order with the other actions. */
    public final void enqueueTask(Runnable task) {
        // Shares the queue and its lock with moves, so the task runs only after the actions queued
        // before it.
        synchronized (actionQueue) { actionQueue.add(new RunnableAction(task)); }
    }

    /**
     * Queues the commands (with a leading climb step if allowed), then ends the
     * fade once they have run and re-submits the current position 500 ms later.
     */
    public final boolean scheduleMoveSequence(Unit2 rfo, boolean stackOnRider, Choice... commands) {
        // Only UnitSprite. On a centered tile, reachability replaces the caller's stackOnRider; on
        // other tiles, the flag survives only if the tile accepts the entity. pendingActivation is
        // consumed later by resetPosition for the primary entity.
        if (!(entity instanceof UnitSprite)) return false;
        if (rfo.isCentered()) stackOnRider = Game.ui.screen.canReach(rfo, true, false);
        else if (stackOnRider && rfo.behavior().accepts(rfo, this.entity, false)) {}  // keep stackOnRider
        else stackOnRider = false;
        Game.session.pendingActivation = true;
        long delay = 0L;
        if (stackOnRider) {
            enqueueMoves(Choice.CLIMB);
            // The climb starts the delay with its own duration. For example, a climb of 300
            // followed by commands of 150 and 200 ends the fade at 650 and submits at 1150.
            delay = Choice.CLIMB.duration;
        }
        enqueueMoves(commands);
        for (Choice cmd : commands)
            if (cmd != null) delay += cmd.duration;

        // Cloned now, before any queued command runs, so the later submit carries the position at
        // scheduling time.
        Appearance2 snap = this.entity.data.clone();
        TaskExecutor executor = TaskExecutor.instance;
        executor.schedule(() -> submitMove(snap), delay + 500L);
        executor.schedule(this::endFade,   delay);
        return true;
    }

    /** Performs a single step immediately. */
    public final void moveWith(Choice cmd) { performMove(cmd, false); }

    /** Follows the given model's transform with a seat offset; heightOnly tracks just the height. */
    public final void attachTo(AnimatedModel bone, boolean heightOnly, Vector3 seatOffset) {
        // seatOffset's components are copied, so later changes to the caller's vector have no
        // effect.
        this.attachedNode = bone;
        this.useAttachedHeight = heightOnly;
        this.attachOffset.set(seatOffset.x, seatOffset.y, seatOffset.z);
    }

}
