/*
 * Tracks the client's entities by id, keeping one primary UnitSprite in its own field apart from
 * the entries map, plus a HandleMap of map entities keyed by packed layer/chunk values.
 * Constructing a manager disposes the previous Game.current and installs the new one. applyUpdate
 * creates or refreshes entities from incoming values and removeById drops them together with their
 * overlay widgets. refreshHandles registers map entities. updateAll ticks every entity and may
 * queue a command built from up to two NPCs against the primary. The remaining methods look up,
 * filter or gather entities for lookups and for the screen.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class EntityManager implements Iterable, EntityRegistry
{
    public final GameState2 host;

    /**
     * A raw map from boxed entity id to Entity. applyUpdate only stores ids that differ from
     * primaryId, so the primary is not reached by iterating this map.
     */
    public final ConcurrentHashMap entries = new ConcurrentHashMap<>();

    /**
     * refreshHandles fills this under two kinds of key: Keys.pack(kind, chunkX, chunkY), and kind
     * | typeId << 8 for slot types.
     */
    public final HandleMap handles = new HandleMap();

    public UnitSprite primary;
    public int primaryId;
    public byte flags = 0;
    public long timestamp = 0;
    public short tier = 0;
    /**
     * Holds the kind of the last map entity passed to refreshHandles. It starts at -1, so a first
     * call with any other kind counts as a change.
     */
    public byte layer = -1;
    /**
     * Packed key of the chunk the primary last left. refreshHandles resets it to -1 whenever the
     * layer changes.
     */
    public int lastKey = -1;

    public static int NO_ID = -1;


    /**
     * Disposes the manager held in Game.current, which disposes and clears its map-entity handles,
     * then installs this instance there. The old manager's entries are left as they were.
     */
    public EntityManager(GameStateHost s)
    {
        this.host = s;
        EntityManager c;

        if ((c = Game.current) != null)
        {
            c.dispose();
        }

        Game.current = this;
    }


    /**
     * Routes one update by id. When m equals primaryId, the primary is built on first sight or
     * refreshed in place. Any other id is ignored if host.registry.idsByKey holds it; otherwise a
     * new UnitSprite is stored in entries, or the existing entry is overwritten field by field.
     * That entry must be a UnitSprite for the cast.
     */
    public final void applyUpdate(int m, byte typeIndex, Pose2 data, String displayName, byte rank, Appearance2 sprite, byte speed,
                                  Layer b, byte stats, short health, short maxHealth, byte botInfo, int uid, String rawInfo)
    {
        if (primaryId == m)
        {
            host.needsRefresh = false;

            if (primary == null)
            {
                primary = new UnitSprite(m, displayName, rank, typeIndex, data, sprite, speed, b, stats, health, maxHealth, botInfo, rawInfo);

                primary.dirty = true;

                GameState2 n;

                // Message 0x3e9 goes out only when this primary is the active session's primary,
                // with its name attached when flag bit 0x40 is set. The same check repeats below
                // and in setEntryState.
                if ((n = Game.session) != null && n.entities != null && primary == n.entities.primary)
                {
                    if ((primary.flags & 0x40) != 0)
                    {
                        n.messages.sendNamed(-1, primary.name, (short) 0x3e9);
                    }
                    else
                    {
                        n.messages.send((short) 0x3e9);
                    }
                }

                if (primary.parent != null)
                {
                    // The primary's parent receives maxHealth and botInfo with true; non-primary
                    // entities pass false.
                    primary.parent.applyDamage(maxHealth, botInfo, true);
                }

                primary.sequencer.refreshSurfaceState();
                // A freshly built primary returns here and skips the chunk tracking and
                // repositioning below.
                return;
            }
            Appearance2 f = primary.data;

            // Records the chunk the primary is leaving, but only when the old chunk differs from
            // both lastKey and the incoming chunk. Moving from (0,3,4) to (0,3,5) sets lastKey to
            // the packed (0,3,4). A later update that stays in (0,3,5) leaves it unchanged.
            if (lastKey != Keys.pack(f.layer, f.chunkX, f.chunkY) && Keys.pack(f.layer, f.chunkX, f.chunkY) != Keys.pack(sprite.layer, sprite.chunkX, sprite.chunkY))
            {
                lastKey = Keys.pack(f.layer, f.chunkX, f.chunkY);
            }


            primary.dirty = true;

            GameState2 w;

            if ((w = Game.session) != null && w.entities != null && primary == w.entities.primary)
            {
                if ((primary.flags & 0x40) != 0)
                {
                    w.messages.sendNamed(-1, primary.name, (short) 0x3e9);
                }
                else
                {
                    w.messages.send((short) 0x3e9);
                }
            }


            // The primary moves through its sequencer, while other entities have their data
            // written directly. Surface state is recomputed after the move.
            primary.sequencer.resetPosition(sprite);

            primary.sequencer.refreshSurfaceState();


            if (primary.parent != null)
            {
                primary.parent.applyDamage(maxHealth, botInfo, true);
            }


            primary.setStats(stats, health);

            // deriveStats runs after setStats, so the appearance passed to the parent and to the
            // root reflects the new stats. The root is visited only when a parent exists.
            Appearance2 k = UnitProxy.deriveStats(primary);

            if (primary.parent != null)
            {
                primary.parent.sequencer.resetPosition(k);

                Entity r = primary.getRoot();

                if (r != null)
                {
                    r.sequencer.resetPosition(k);
                }
            }

            primary.label = rawInfo;

            primary.refreshNameplate();


            primary.team = typeIndex;

            primary.identity.teamId = typeIndex;
        }
        else
        {
            // Ids already present in host.registry.idsByKey get no entity and no update here.
            if (host.registry.idsByKey.containsKey(m))
            {
                return;
            }
            Entity entity;

            if ((entity = (Entity) entries.get(m)) == null)
            {
                entity = new UnitSprite(m, displayName, rank, typeIndex, data, sprite, speed, b, stats, health, maxHealth, botInfo, rawInfo);
                entries.put(m, entity);
                entity.sequencer.refreshSurfaceState();
            }
            else
            {
                UnitSprite pb = (UnitSprite) entity;
                pb.name = displayName;
                pb.rank = rank;
                pb.team = typeIndex;
                pb.identity.teamId = typeIndex;
                pb.flags = speed;
                pb.setLayer(b);
                pb.setStats(stats, health);


                if (pb.parent != null)
                {
                    pb.parent.applyDamage(maxHealth, botInfo, false);
                }

                pb.label = rawInfo;
                pb.refreshNameplate();

                // The new appearance is written into the existing data, and inTransit is cleared
                // before the surface refresh runs.
                entity.data.set(sprite);


                entity.sequencer.inTransit = false;

                entity.sequencer.refreshSurfaceState();

                Appearance2 k = UnitProxy.deriveStats(entity);

                if (entity.parent != null)
                {
                    entity.parent.sequencer.resetPosition(k);

                    Entity o = entity.getRoot();

                    if (o != null)
                    {
                        o.sequencer.resetPosition(k);
                    }
                }
            }
        }
    }


    /**
     * For the primary id, only the primary field is nulled and no overlay cleanup happens. For any
     * other id, the primary's target is cleared if it points at j, the entry is removed, and the
     * nameplate and node stored under j in Game.overlay are removed. Game.overlay must be non-null
     * on that path.
     */
    public final void removeById(int j)
    {
        if (primaryId == j)
        {
            primary = null;

            return;
        }

        if (primary != null && primary.target != null && primary.target.id == j)
        {
            primary.setTarget(null, false);
        }

        entries.remove(j);

        OverlayManager v = Game.overlay;

        NameplateWidget e;

        if ((e = (NameplateWidget) v.nameplates.get(j)) != null)
        {
            v.remove(e);
        }

        Node u;

        if ((u = (Node) v.nodes.get(j)) != null)
        {
            v.remove(u);
        }
    }


    /**
     * Registers map entity m. With z true, every current handle is disposed and cleared first. A
     * change of kind updates layer, notifies the host and resets lastKey. m then replaces, and
     * disposes, any handle under its packed chunk key. Active entities of a supported kind are
     * also registered under one key per slot type.
     */
    public final void refreshHandles(MapEntity m, boolean z)
    {
        if (z)
        {
            Iterator p1 = new HandleIterable(this.handles).iterator();

            while (((HandleIterator) p1).hasNext())
            {
                MapEntity b = (MapEntity) ((ElementCursor) p1).nextElement();
                b.dispose();
            }

            this.handles.clear();
        }

        if (layer != m.kind)
        {
            layer = m.kind;

            host.onLayerChanged();
            host.refreshLayer();

            lastKey = -1;
        }

        MapEntity previous;

        if ((previous = (MapEntity) handles.put(handles.hash(Keys.pack(m.kind, m.chunkX, m.chunkY)), m)) != null)
        {
            previous.dispose();
        }

        if (m.isActive() && Vehicles.isSupported(m.kind))
        {
            short[] t;

            InteractiveTile tile;

            // Every active entity of a supported kind must be an InteractiveTile for this cast.
            // Without slots the type list is empty, so nothing more is registered.
            if ((tile = (InteractiveTile) m).hasSlots)
            {
                IdSet s = new IdSet();

                for (int h = 0; h < tile.dims.rows; h++)
                {
                    for (int f = 0; f < tile.dims.cols; f++)
                    {
                        short slotType;

                        TileSlot p;

                        if ((p = tile.slots[h][f]) != null && (slotType = p.typeId) > -1)
                        {
                            s.add(slotType);
                        }
                    }
                }

                t = s.toArray();
            }
            else
            {
                t = new short[0];
            }


            for (short typeId : t)
            {
                // Slot keys place the type id above the kind byte: kind 2 with typeId 5 gives 2 |
                // 5 << 8 = 1282. A key that already exists keeps its entity.
                if (!handles.containsKey(m.kind | ((typeId & 0xFFFF) << 8)))
                {
                    MapEntity u;

                    if ((u = (MapEntity) handles.put(handles.hash(m.kind | ((typeId & 0xFFFF) << 8)), m)) != null)
                    {
                        u.dispose();
                    }
                }
            }
        }
    }


    /**
     * Returns null when there is no primary or no handle is registered for its current layer and
     * chunk.
     */
    public final MapEntity getPrimaryHandle()
    {
        if (primary == null)
        {
            return null;
        }

        Appearance2 data = primary.data;
        return getHandleAt(data.layer, data.chunkX, data.chunkY);
    }


    public final MapEntity getHandleAt(byte layer, byte chunkX, byte chunkY)
    {
        return (MapEntity) this.handles.get(Keys.pack(layer, chunkX, chunkY));
    }


    public final byte getLayer()
    {
        return layer;
    }


    public final int getPrimaryId()
    {
        return primaryId;
    }


    public final UnitSprite getPrimary()
    {
        return primary;
    }


    /**
     * Walks only the entries map, so the primary field is not part of this iteration.
     */
    @Override
    public final Iterator iterator()
    {
        return entries.values().iterator();
    }


    /**
     * The primary is checked by its own id before the map, because it is stored apart from
     * entries.
     */
    public final Entity getById(int d)
    {
        if (primary != null && primary.id == d)
        {
            return primary;
        }

        return (Entity) entries.get(d);
    }


    /**
     * A case-insensitive search. Entries are compared by getLabel() and searched first; the
     * primary is compared by its name field last, so a matching entry wins. Returns null when
     * nothing matches.
     */
    public final UnitSprite findByName(String str)
    {
        for (Entity entity : (Iterable<Entity>) entries.values())
        {
            EntityBase y = entity;

            if (y instanceof UnitSprite && str.equalsIgnoreCase((y).getLabel()))
            {
                return (UnitSprite) y;
            }
        }

        if (primary != null && primary.name.equalsIgnoreCase(str))
        {
            return primary;
        }

        return null;
    }


    /**
     * The comparison is against primaryId, not primary.id, so that id returns the primary field
     * even when it is null. Other ids return only UnitSprite entries.
     */
    public final UnitSprite getPrimaryById(int id)
    {
        if (id == primaryId)
        {
            return primary;
        }

        Entity p;

        if ((p = (Entity) entries.get(id)) instanceof UnitSprite)
        {
            return (UnitSprite) p;
        }

        return null;
    }


    public final byte getFlags()
    {
        return flags;
    }


    public final long getTimestamp()
    {
        return timestamp;
    }


    public final short getTier()
    {
        return tier;
    }


    /**
     * Runs the pre-update hook, then updates the primary and every entry with a blocked flag. When
     * nothing blocks, it picks NPCs in the primary's chunk that can reach it and queues a command
     * for them. Without a primary, only the hook runs.
     */
    public final void updateAll()
    {
        Updates.preUpdate.run();

        if (primary == null)
        {
            return;
        }

        // Blocked when the host is paused, chat has something pending, a dialog is open or
        // pending, or the controller is disabled. The non-short-circuit | evaluates every part, so
        // Game.controller must be non-null.
        boolean w = host.isPaused() | (Game.chat != null && Game.chat.hasPending()) | (Game.dialog != null || Game.controller.pendingDialog != null) | (!Game.controller.enabled);

        primary.updateTree(w);

        Iterator p = entries.values().iterator();

        while (p.hasNext())
        {
            Entity entity = (Entity) p.next();
            entity.updateTree(w);
        }

        if (w)
        {
            return;
        }
        Entity t;

        if ((t = host.entities.primary) != null && t.hasFlags((byte) 0x80))
        {
            return;
        }

        if (host.getStore(TileKind2.CONDUCTIVE) == null)
        {
            return;
        }

        ItemStore x = host.getStore(TileKind2.CONDUCTIVE);

        // Counts, under the store's lock, the items whose stock is non-empty with a positive
        // count. With none, no NPC is chosen.
        int f = 0;

        synchronized (x.lock)
        {
            for (Item2 n : x.snapshot())
            {
                Item2 sk = n;

                if (n != null && !sk.stock.isEmpty() && sk.stock.count > 0)
                {
                    f++;
                }
            }
        }

        if (f < 1)
        {
            return;
        }

        List t2 = null;

        for (Entity entity : (Iterable<Entity>) entries.values())
        {
            Entity aiEntry = entity;

            // Only animated, ready entries in the primary's chunk are candidates, and they must be
            // Npc for the cast.
            if (!aiEntry.isAnimated() || !aiEntry.getState().ready || (aiEntry.data.chunkX != primary.data.chunkX) || aiEntry.data.chunkY != primary.data.chunkY)
            {
                continue;
            }
            Npc npc = (Npc) aiEntry;

            if (npc.maxSteps < 0 || npc.respawnTime == 0)
            {
                continue;
            }
            Entity ew;

            if ((ew = Game.session.entities.primary) != null && ew.hasFlags((byte) 0x80))
            {
                continue;
            }

            if (npc.unusedTimer > System.currentTimeMillis())
            {
                continue;
            }

            byte team1 = npc.data.team;
            byte team2 = primary.data.team;

            // A negative team matches any team: teams 2 and 3 skip the NPC, while 2 and -1 keep
            // it.
            if (team1 >= 0 && team2 >= 0 && team1 != team2)
            {
                continue;
            }

            // Under the free movement rule, each slot 0 to 3 whose bit is set in movement.mask is
            // tried in order until one path succeeds; mask 0b0101 tries slot 0, then slot 2.
            // Otherwise only attackSlot is tried.
            if (npc.movement.alwaysAllowed
                    || (npc.movement.requiresTarget && (!primary.hasFlags((byte) 1)) && (primary.paused || primary.hasFlags((byte) 2))))
            {
                boolean d = false;

                for (byte slot = 0; slot <= 3; slot++)
                {
                    if (((npc.movement.mask & (1 << slot)) != 0) && npc.tryAttackPath(primary, slot, null))
                    {
                        d = true;
                        break;
                    }
                }

                if (!d)
                {
                    continue;
                }
            }
            else if (!npc.tryAttackPath(primary, npc.data.attackSlot, null))
            {
                continue;
            }

            if (t2 == null)
            {
                t2 = new ArrayList<>();
            }

            t2.add(npc);
        }

        if (t2 == null)
        {
            return;
        }
        Npc z = null;

        for (Npc value : (List<Npc>) t2)
        {
            Npc npcEntry = value;

            // Picks the smallest x, breaking ties by the larger y: from (3,7), (3,9) and (5,1) it
            // picks (3,9).
            if (z == null || (npcEntry.data.x < z.data.x) || (npcEntry.data.x == z.data.x && npcEntry.data.y > z.data.y))
            {
                z = npcEntry;
            }
        }

        Npc lowest = null;

        // Only a first pick that can swim gets a partner, chosen from the other candidates by the
        // same ordering.
        if (z != null && z.canSwim)
        {
            for (Npc npc : (List<Npc>) t2)
            {
                Npc natives = npc;

                if (natives == z)
                {
                    continue;
                }

                if (lowest == null || (npc.data.x < lowest.data.x) || (npc.data.x == lowest.data.x && npc.data.y > lowest.data.y))
                {
                    lowest = natives;
                }
            }
        }

        if (z == null)
        {
            return;
        }
        GameState2 wst = host;

        UnitSprite mainChar = primary;

        // The first pick is passed false and the partner true; with a partner, both go into one
        // CommandGroup.
        Command f1 = new UnitGroupCommand(z, mainChar, false);

        if (lowest != null)
        {
            f1 = new CommandGroup(new UnitGroupCommand[]
                    {
                    (UnitGroupCommand) f1, new UnitGroupCommand(lowest, mainChar, true)});
        }

        // The command is stored on the controller before isFinished is called and the TileRecord
        // is posted with the first pick, the partner or null, and the command's side.
        Game.controller.pendingCommand = f1;

        f1.isFinished();

        wst.events.post(new TileRecord(z, lowest, f1.getSide()));
    }


    /**
     * Returns gx first, then the animated entries other than gx in the primary's chunk whose
     * respawnTime equals gx's. A primary is required, and matching entries must be Npc.
     */
    public final Npc[] findLinked(Npc gx)
    {
        ArrayList tt = new ArrayList<>();

        tt.add(gx);

        for (Entity b : (Iterable<Entity>) entries.values())
        {
            Entity n = b;
            Appearance2 sk;

            if (((sk = n.data).chunkX == primary.data.chunkX)
                    && sk.chunkY == primary.data.chunkY && n.isAnimated() && n != gx)
            {
                Npc x = (Npc) n;

                if (x.respawnTime == gx.respawnTime)
                {
                    tt.add(x);
                }
            }
        }

        return (Npc[]) tt.toArray(new Npc[0]);
    }


    /**
     * Disposes every registered map entity and empties handles; entries and the primary are
     * untouched.
     */
    @Override
    public final void dispose()
    {
        HandleIterable w = new HandleIterable(handles);

        for (MapEntity next : (Iterable<MapEntity>) w)
        {
            next.dispose();
        }

        this.handles.clear();
    }


    /**
     * True when an animated entry that cannot interact matches cv and o. The primary is not
     * checked, and a null o gives false.
     */
    public final boolean anyHit(byte cv, Unit2 o)
    {
        if (o == null)
        {
            return false;
        }

        Iterator ol = entries.values().iterator();

        while (ol.hasNext())
        {
            Entity r = (Entity) ol.next();
            Entity s = r;

            if (s.isAnimated() && !s.canInteract() && s.matchesTarget(cv, o))
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Replaces the flags of the UnitSprite with id j, primary included, with b. It then plays
     * sounds, shows hints and sends messages according to what changed. Ids that are not
     * UnitSprites are ignored.
     */
    public final void setEntryState(byte b, int j)
    {
        Entity p;

        if ((p = getById(j)) instanceof UnitSprite)
        {
            UnitSprite et = (UnitSprite) p;

            // The 0x40 bit and hasFlag2 are captured before the overwrite so the code below can
            // tell which of them changed.
            boolean farm = ((p.flags & 0x40) != 0);

            boolean bike = p.hasFlag2();

            p.flags = b;

            if (p.isCollidable())
            {
                this.host.zones.mode = b;

                if (p.isActive() && !p.isLocked())
                {
                    // Layers 0 to 4 each have their own sound; any other layer plays nothing.
                    switch (p.data.layer)
                    {
                        case 0:
                            Game.feedback.playSound((byte) 0, (short) 0x131);
                            break;

                        case 1:
                            Game.feedback.playSound((byte) 1, (short) 0x16d);
                            break;

                        case 2:
                            Game.feedback.playSound((byte) 2, (short) 0x3f5);
                            break;

                        case 3:
                            Game.feedback.playSound((byte) 3, (short) 0x47f);
                            break;

                        case 4:
                            Game.feedback.playSound((byte) 4, (short) 0x3f6);
                            break;
                    }
                }
                else if (p.hasFlag2() && !bike)
                {
                    // Reached only when flag2 has just turned on. It shows a hint chosen by the
                    // owner's BIKE slot, then plays a sound from a second layer table.
                    short slot = p.getOwner().getSlot(BodyPart.BIKE);

                    switch (slot)
                    {
                        case 2:
                            Game.feedback.showHint((byte) 10, (short) 6);
                            break;

                        case 12:
                            Game.feedback.showHint((byte) 10, (short) 5);
                            break;

                        case 17:
                        case 40:
                            // occasional delayed extra hint
                            if (Rng.nextInt(25) == 0)
                            {
                                // This hint comes in addition to hint 6, which is shown
                                // immediately below.
                                TaskExecutor.instance.schedule(() -> (Game.feedback).showHint((byte) 10, (short) 15), 450L);
                            }
                            Game.feedback.showHint((byte) 10, (short) 6);
                            break;

                        case 28:
                        case 30:
                            Game.feedback.showHint((byte) 10, (short) 8);
                            break;

                        case 51:
                            Game.feedback.showHint((byte) 10, (short) 5);
                            break;

                        default:
                            Game.feedback.showHint((byte) 2, (short) 0x55f);
                            break;
                    }

                    switch (p.data.layer)
                    {
                        case 0:
                            Game.feedback.playSound((byte) 0, (short) 0x11a);
                            break;

                        case 1:
                            Game.feedback.playSound((byte) 1, (short) 0x193);
                            break;

                        case 2:
                            Game.feedback.playSound((byte) 2, (short) 0x3f4);
                            break;

                        case 3:
                            Game.feedback.playSound((byte) 3, (short) 0x480);
                            break;

                        case 4:
                            Game.feedback.playSound((byte) 4, (short) 0x3f5);
                            break;
                    }
                }
                else
                {
                    Game.feedback.playSound((byte) 0, (short) 0);
                }

                // When the 0x40 bit flipped, the session-primary message is sent as in
                // applyUpdate. String 0x1000021 is shown when the bit is set and 0x1000022 when it
                // is cleared.
                if (farm != ((p.flags & 0x40) != 0))
                {
                    GameState2 i2;

                    if ((i2 = Game.session) != null && i2.entities != null && et == i2.entities.primary)
                    {
                        if ((et.flags & 0x40) != 0)
                        {
                            i2.messages.sendNamed(-1, et.name, (short) 0x3e9);
                        }
                        else
                        {
                            i2.messages.send((short) 0x3e9);
                        }
                    }

                    this.host.showMessage(Strings.get(((p.flags & 0x40) != 0) ? 0x1000021 : 0x1000022));
                }
            }

            Entity r;

            // Runs whether or not the entity is collidable, moving the parent to the appearance
            // derived from the new state.
            if (et.isRemovable() && (r = et.parent) != null)
            {
                r.sequencer.resetPosition(UnitProxy.deriveStats(et));
            }
        }
    }


    /**
     * Returns UnitSprite entries within Euclidean distance d of the primary, or of (-100,-100)
     * when there is none; the primary itself is excluded. With the primary at (10,10), an entry at
     * (13,14) is 5 away and is kept when d is 5 or more.
     */
    public final ArrayList getNearby(int d)
    {
        short lastY = (short) -100;
        short lastX = (short) -100;

        UnitSprite primary;

        if ((primary = this.primary) != null)
        {
            Appearance2 data = primary.data;
            lastX = data.x;
            lastY = data.y;
        }

        ArrayList n = new ArrayList<>();

        for (Entity entity : (Iterable<Entity>) entries.values())
        {
            Entity r = entity;

            if (entity instanceof UnitSprite)
            {
                Appearance2 x = r.data;

                long dx = x.x - lastX;
                long dy = x.y - lastY;

                if (Math.sqrt(dy * dy + dx * dx) > d)
                {
                    continue;
                }

                n.add(r);
            }
        }

        return n;
    }


    /**
     * Returns an empty list without a screen or render context. Otherwise the pointer is
     * unprojected at depths 0 and 1 and the product applied. The screen then adds the primary, its
     * parent while the primary's health is non-zero, and each entry of Game.current that is a
     * UnitSprite, or every entry when Game.isEnabled(1) holds. A primary is required.
     */
    public final ArrayList collectVisible()
    {
        ArrayList arr = new ArrayList<>();

        BaseScreen2 currentScreen;

        if ((currentScreen = Game.controller.screen) == null || currentScreen.getRenderContext() == null)
        {
            return arr;
        }

        RenderContext3 w = currentScreen.getRenderContext();

        float x = Config3.pointer.x;
        float y = Config3.pointer.y;

        float width = Config3.display.getWidth();
        float height = Config3.display.getHeight();

        w.unproject(w.matrices.projection.set(x, y, 0.0F), 0.0F, 0.0F, width, height);

        w.unproject(w.matrices.view.set(x, y, 1.0F), 0.0F, 0.0F, width, height);

        Matrices matrices;
        (matrices = w.matrices).view.multiply(matrices.projection).apply();

        Matrices camera = w.matrices;

        currentScreen.addVisible(this.primary, camera, arr);

        if (this.primary.getHealth() != 0)
        {
            currentScreen.addVisible(this.primary.parent, camera, arr);
        }

        for (Entity entity : (Iterable<Entity>) Game.current)
        {
            if ((entity instanceof UnitSprite || Game.isEnabled(1)))
            {
                currentScreen.addVisible(entity, camera, arr);
            }
        }

        return arr;
    }
}
