/*
 * Draws a layered character preview onto a UI node from per-slot item and dye choices. Each slot
 * keeps its own item id and dye code. The value -1 defers first to the session's wardrobe and then
 * to a saved Appearance snapshot. drawAll lays out the poses, drawPose walks three layer passes in
 * a fixed slot order, drawSlot composes each slot's tracks through the shared renderer, and
 * drawLayer blits and tints them, scaled, at the node's origin. Item ids, showcase frames and
 * timer advances all follow ClockState.currentTime, and the timers only move when that value
 * differs from the last one seen.
 */
package app.ui;

import java.util.Arrays;

public class Avatar {
    /**
     * Every constructor sets this to 1, so drawAll always spreads its three figures along x.
     */
    public final byte orientation;
    /**
     * Multiplies each sprite's width and height when it is drawn; 3 by default.
     */
    public int scale;
    public byte gender;
    public Tier bodyType;
    public BodyPart selectedSlot;
    public boolean locked;
    /**
     * Per-slot overrides, read through appearanceIndex. The value -1 defers to the session
     * wardrobe or the snapshot.
     */
    public short[] itemIds;
    /**
     * Per-slot dye codes. The value -1 defers like itemIds, -2 makes getColor cycle the palette,
     * and any other value is used as a dye code.
     */
    public byte[] dyeIds;
    public int offsetX;
    public int offsetY;
    public int pose;
    public Node frame;
    /**
     * Pose ids for which drawPose, on the LOW body, moves a usable back or bike item to the end of
     * each layer pass.
     */
    public final IdSet blockedIds;
    public Context session;
    public Appearance snapshot;
    /**
     * The HAT entry drives composeAll in drawSlot; drawPose and drawHead advance all of them.
     */
    public final SkillSlot[] timers;
    /**
     * Clock value of the last timer advance. The -1 start makes the first draw advance them unless
     * the clock itself reads -1.
     */
    public long lastTick;

    /**
     * Preselects one slot and puts an item on it, writing through index() after the delegated
     * constructor has set up the arrays. A null bodyPart leaves only the defaults.
     */
    public Avatar(Node node, Context context, BodyPart bodyPart, short s) {
        this(node, context);
        this.selectedSlot = bodyPart;
        if (bodyPart != null) {
            this.itemIds[bodyPart.index()] = s;
        }
    }

    /**
     * Binds to a session context, falling back to the game's primary context. Without a game
     * instance it returns before frame is set; with a null primary context it returns after
     * setting frame. In both cases the arrays keep zeros instead of -1, so every slot reports item
     * id 0.
     */
    public Avatar(Node node, Context context) {
        this.orientation = (byte) 1;
        this.scale = 3;
        this.gender = (byte) 0;
        this.bodyType = Tier.LOW;
        this.selectedSlot = null;
        this.locked = false;
        BodyPart[] bodyPartArr = BodyPart.all;
        this.itemIds = new short[bodyPartArr.length];
        this.dyeIds = new byte[bodyPartArr.length];
        this.offsetX = 0;
        this.offsetY = 0;
        this.pose = 0;
        this.blockedIds = new IdSet(Arrays.asList(new Integer[]{1, 5, 6, 12, 13, 14, 19, 23, 24}));
        this.timers = SkillSlot.createAll();
        this.lastTick = -1L;
        if (context == null) {
            EntityManager entityManager = Game.instance;
            if (entityManager == null) {
                return;
            } else {
                context = entityManager.getPrimary();
            }
        }
        this.frame = node;
        this.session = context;
        if (context == null) {
            return;
        }
        // Gender comes from the world settings. A value of -1 later turns the body and every slot
        // black.
        this.gender = context.getWorld().getSettings().getGender();
        // Only with a session present are the slots reset to -1, which lets getItemId and getColor
        // defer to the wardrobe.
        for (BodyPart bodyPart2 : bodyPartArr) {
            this.itemIds[bodyPart2.index()] = (short) -1;
            this.dyeIds[bodyPart2.index()] = -1;
        }
    }

    /**
     * Builds a Color2 from the frame's tint channels, doubling its alpha and narrowing it to byte,
     * so any alpha above 63 wraps negative: alpha 70 becomes 140, which is stored as -116.
     */
    public static Color2 colorOf(byte b) {
        Frame2 forIndex = Frame2.forIndex(b);
        return new Color2((byte) forIndex.tint.red(), (byte) forIndex.tint.green(), (byte) forIndex.tint.blue(), (byte) (forIndex.alpha * 2));
    }

    /**
     * Draws one slot for layer pass i10. It composes three variant tracks in the order 0, 2, 1
     * through Layers.variant and blits each with drawLayer. HAT is handled apart because it is
     * composed together with the hair.
     */
    public final void drawSlot(BodyPart bodyPart, byte b, int i, int i9, int i10) {
        if (bodyPart != BodyPart.HAT) {
            byte variantIndex = Layers.variant((byte) 0, i10);
            drawLayer(bodyPart, Game.renderer.compose(this.bodyType, bodyPart, getItemId(bodyPart), b, variantIndex, true, null), i, i9, variantIndex);
            byte variantIndex2 = Layers.variant((byte) 2, i10);
            drawLayer(bodyPart, Game.renderer.compose(this.bodyType, bodyPart, getItemId(bodyPart), b, variantIndex2, true, null), i, i9, variantIndex2);
            byte variantIndex3 = Layers.variant((byte) 1, i10);
            drawLayer(bodyPart, Game.renderer.compose(this.bodyType, bodyPart, getItemId(bodyPart), b, variantIndex3, true, null), i, i9, variantIndex3);
            return;
        }
        BodyPart bodyPart2 = BodyPart.HAIR;
        short itemId = getItemId(bodyPart2);
        short itemId2 = getItemId(BodyPart.HAT);
        // without a visible hat only the hair is drawn
        if (this.locked || itemId2 == -1) {
            // HAIR is not HAT, so this recursive call takes the first branch and stops there.
            drawSlot(bodyPart2, b, i, i9, i10);
            return;
        }
        byte variantIndex4 = Layers.variant((byte) 0, i10);
        byte variantIndex5 = Layers.variant((byte) 2, i10);
        byte variantIndex6 = Layers.variant((byte) 1, i10);
        // Each result holds the hair track at index 0 and the hat track at index 1. Any entry, or
        // the whole array, may be null and is then skipped.
        TrackSource[] composeAll = Game.renderer.composeAll(this.bodyType, itemId, itemId2, b, variantIndex4, true, this.timers[BodyPart.HAT.appearanceIndex]);
        TrackSource[] composeAll2 = Game.renderer.composeAll(this.bodyType, itemId, itemId2, b, variantIndex5, true, this.timers[BodyPart.HAT.appearanceIndex]);
        TrackSource[] composeAll3 = Game.renderer.composeAll(this.bodyType, itemId, itemId2, b, variantIndex6, true, this.timers[BodyPart.HAT.appearanceIndex]);
        // All three hair variants are drawn before any hat variant, so the hat lands over the
        // hair.
        if (composeAll != null && composeAll[0] != null) {
            drawLayer(bodyPart2, composeAll[0], i, i9, variantIndex4);
        }
        if (composeAll2 != null && composeAll2[0] != null) {
            drawLayer(bodyPart2, composeAll2[0], i, i9, variantIndex5);
        }
        if (composeAll3 != null && composeAll3[0] != null) {
            drawLayer(bodyPart2, composeAll3[0], i, i9, variantIndex6);
        }
        if (composeAll != null && composeAll[1] != null) {
            drawLayer(BodyPart.HAT, composeAll[1], i, i9, variantIndex4);
        }
        if (composeAll2 != null && composeAll2[1] != null) {
            drawLayer(BodyPart.HAT, composeAll2[1], i, i9, variantIndex5);
        }
        if (composeAll3 != null && composeAll3[1] != null) {
            drawLayer(BodyPart.HAT, composeAll3[1], i, i9, variantIndex6);
        }
    }

    /**
     * drawPose calls this for mount items. It draws a main track for item s and a secondary track
     * for item s9, both stepping every 200 ms through four frames. The secondary track is drawn
     * only when z matches the pose flag: before the main track when z is false, after it when z is
     * true.
     */
    public final void drawShowcaseItem(BodyPart bodyPart, short s, byte b, int i, int i9, boolean z) {
        short s9;
        // False for poses 18, 20, 21, 22, 25 and 26, so their secondary track goes under the main
        // one on the z=false call. All other poses get it on top from the z=true call.
        boolean z10 = true;
        switch (b) {
            case 18:
            case 20:
            case 21:
            case 22:
            case 25:
            case 26:
                z10 = false;
                break;
            default:
                break;
        }
        if (s != 17) {
            if (s != 40) {
                // Other items keep s and take the secondary id from Items.cycle at the current
                // frame.
                s9 = Items.cycle[(int) ((ClockState.currentTime / 200) % 4)];
            } else {
                // Item 40 swaps to ids 41 to 43, with partners 46 to 48, stepping 0, 1, 2, 1 so
                // the animation swings back. At currentTime 600, 600/200 = 3 and 3 % 4 = 3, which
                // picks 42 and 47.
                switch ((int) ((ClockState.currentTime / 200) % 4)) {
                    case 0:
                        s = 41;
                        s9 = 46;
                        break;
                    case 1:
                    case 3:
                        s = 42;
                        s9 = 47;
                        break;
                    case 2:
                        s = 43;
                        s9 = 48;
                        break;
                    default:
                        s9 = 0;
                        break;
                }
            }
        } else {
            // Item 17 swings the same way, through ids 18 to 20 with partners 23 to 25.
            switch ((int) ((ClockState.currentTime / 200) % 4)) {
                case 0:
                    s = 18;
                    s9 = 23;
                    break;
                case 1:
                case 3:
                    s = 19;
                    s9 = 24;
                    break;
                case 2:
                    s = 20;
                    s9 = 25;
                    break;
                default:
                    s9 = 0;
                    break;
            }
        }
        if (!z && z10 == z) {
            drawLayer(bodyPart, Game.renderer.compose(this.bodyType, bodyPart, s9, b, (byte) 0, true, null), i, i9, (byte) 0);
        }
        Renderer renderer = Game.renderer;
        Tier tier = this.bodyType;
        // The main track uses variant 0 on the z=true call and variant 2 on the z=false call.
        byte b10 = z ? (byte) 0 : (byte) 2;
        TrackSource compose = renderer.compose(tier, bodyPart, s, b, b10, true, null);
        drawLayer(bodyPart, compose, i, i9, b10);
        if (z && z10 == z) {
            drawLayer(bodyPart, Game.renderer.compose(this.bodyType, bodyPart, s9, b, (byte) 0, true, null), i, i9, (byte) 0);
        }
    }

    /**
     * Blits a composed track at the node origin plus (i, i9), scaled by scale. For tinted layers
     * it then draws the same sprite again over the first, with the slot color from getColor; when
     * that color is WHITE, the second draw is untinted. A null track draws nothing.
     */
    public final void drawLayer(BodyPart bodyPart, TrackSource trackSource, int i, int i9, byte b) {
        if (trackSource == null) {
            return;
        }
        Sprite sprite = SpriteFactory.create(trackSource);
        Graphic graphic = sprite;
        sprite.draw(this.frame.properties, this.frame.originX + i, this.frame.originY + i9, ((Region) graphic).width * this.scale, ((Region) graphic).height * this.scale);
        // layers 2, 5 and 8 are never tinted
        if (b != 2 && b != 5 && b != 8) {
            Color2 colorOf = getColor(bodyPart);
            // This compares by reference, so only the shared Color2.WHITE skips tinting; a white
            // built by colorOf is still applied as a tint.
            if (colorOf != Color2.WHITE) {
                graphic = ((Sprite) graphic).tinted(colorOf);
            }
            Node node = this.frame;
            PropertyStore propertyStore = node.properties;
            int i10 = node.originX + i;
            int i11 = node.originY + i9;
            int i12 = this.scale;
            ((Sprite) graphic).draw(propertyStore, i10, i11, ((Region) graphic).width * i12, ((Region) graphic).height * i12);
        }
    }

    public final void setScale(int i) {
        this.scale = i;
    }

    public final void setLocked(boolean z) {
        this.locked = z;
    }

    /**
     * Applies a dye code to the slot picked by setItem or by the constructor. With no selected
     * slot it does nothing.
     */
    public final void setDyeColor(byte b) {
        colorOf(b);
        BodyPart bodyPart = this.selectedSlot;
        if (bodyPart == null) {
            return;
        }
        this.dyeIds[bodyPart.appearanceIndex] = b;
    }

    /**
     * Finds the item shown in a slot: the avatar's own override first, then the session wardrobe,
     * then the snapshot, and -1 when none of these applies.
     */
    public short getItemId(BodyPart bodyPart) {
        short s = this.itemIds[bodyPart.appearanceIndex];
        if (s != -1) {
            // Items whose resolved id exceeds Items.limit alternate between the raw and resolved
            // id every 2500 ms. At currentTime 3000, 3000/2500 = 1 is odd and the resolved id
            // shows; at 5000 the quotient 2 is even and the raw id shows.
            if (Items.resolve(bodyPart, s) > Items.limit && (ClockState.currentTime / 2500L & 1L) != 0L) {
                s = Items.resolve(bodyPart, s);
            }
            return s;
        }
        // Once a session is set it decides alone, and the snapshot is never read.
        Context context = this.session;
        if (context != null) {
            return context.wardrobe.itemIdFor(bodyPart);
        }
        Appearance appearance = this.snapshot;
        if (appearance != null) {
            byte storageIndex = bodyPart.storageIndex;
            short s1;
            // A slot without a storage index has nothing saved and yields -1. Otherwise the
            // resolved id is used only when the saved dye for that slot is nonzero.
            if (storageIndex > -1) {
                s1 = appearance.itemIds[storageIndex];
                if (Items.resolve(bodyPart, s1) > Items.limit && appearance.dyeIds[bodyPart.storageIndex] != 0) {
                    s1 = Items.resolve(bodyPart, s1);
                }
            } else {
                s1 = -1;
            }
            return s1;
        }
        return (short) -1;
    }

    /**
     * Picks the tint that drawLayer applies to a slot, following the same override, session and
     * snapshot chain as getItemId.
     */
    public Color2 getColor(BodyPart bodyPart) {
        // Gender -1 makes every slot black, matching the black body drawn by drawPose and
        // drawHead.
        if (this.gender == -1) {
            return Color2.BLACK;
        }
        // Items the slot does not accept get WHITE, which drawLayer treats as no tint.
        if (!bodyPart.accepts(getItemId(bodyPart))) {
            return Color2.WHITE;
        }
        byte b9 = this.dyeIds[bodyPart.appearanceIndex];
        if (b9 == -2) {
            // -2 cycles through the palette over time
            Frame2[] frame2Arr = Frame2.palette;
            // Unlike the rest of the class, this reads the wall clock. It moves one palette entry
            // every 150 ms and wraps by the palette length.
            return colorOf(frame2Arr[(int) ((System.currentTimeMillis() / 150) % ((long) frame2Arr.length))].code);
        } else if (b9 != -1) {
            return colorOf(b9);
        } else {
            Context context = this.session;
            if (context != null) {
                Frame2 dye = context.wardrobe.dyeFor(bodyPart);
                // Wardrobe dyes go through the same conversion as colorOf, alpha doubled.
                return new Color2((byte) dye.tint.red(), (byte) dye.tint.green(), (byte) dye.tint.blue(), (byte) (dye.alpha * 2));
            }
            Appearance appearance = this.snapshot;
            if (appearance != null) {
                byte storageIndex = bodyPart.storageIndex;
                return colorOf(storageIndex > -1 ? appearance.dyeIds[storageIndex] : (byte) -1);
            }
            return Color2.WHITE;
        }
    }

    /**
     * Returns the dye code behind getColor through the same chain. The black, unaccepted, cycling
     * and no-source cases return 0, and a snapshot slot without a storage index returns -1.
     */
    public final byte getDye(BodyPart bodyPart) {
        if (this.gender == -1) {
            return 0;
        }
        if (!bodyPart.accepts(getItemId(bodyPart))) {
            return 0;
        }
        byte b9 = this.dyeIds[bodyPart.appearanceIndex];
        if (b9 == -2) {
            return 0;
        }
        if (b9 != -1) {
            return b9;
        }
        Context context = this.session;
        if (context != null) {
            return context.wardrobe.dyeFor(bodyPart).code;
        }
        Appearance appearance = this.snapshot;
        if (appearance != null) {
            byte storageIndex = bodyPart.storageIndex;
            return storageIndex > -1 ? appearance.dyeIds[storageIndex] : (byte) -1;
        }
        return 0;
    }

    /**
     * The MEDIUM body draws a single full pose at the offsets. Other bodies draw three figures 84
     * units apart along x, each taking a pose from a table chosen by pose and a row from 0 to 2.
     */
    public final void drawAll() {
        int i = this.offsetX;
        int i9 = this.offsetY;
        if (this.bodyType == Tier.MEDIUM) {
            drawPose(Looks.FULL_POSES[Looks.poseRoll.next()], i, i9);
            return;
        }
        for (byte b = 0; b < 3; b = (byte) (b + 1)) {
            if (this.orientation == 1) {
                i = this.offsetX + (b * 84);
            } else {
                i9 = this.offsetY + (b * 84);
            }
            byte row;
            // When BIKE is selected in pose 0, rows shift to 6 through 8.
            if (this.selectedSlot == BodyPart.BIKE && this.pose == 0) {
                row = (byte) (b + 6);
            } else {
                row = b;
            }
            int pose = this.pose;
            // Pose 3 reads HEAD_POSES[row], pose 4 reads SEATED_POSES[row], and any other pose
            // reads BODY_POSES[pose*3 + row]. For example, pose 2 with figure 1 reads
            // BODY_POSES[7] and draws at offsetX + 84.
            drawPose(pose == 3 ? Looks.HEAD_POSES[row][Looks.headRoll.next()] : pose == 4 ? Looks.SEATED_POSES[row][Looks.seatedRoll.next()] : Looks.BODY_POSES[(pose * 3) + row][Looks.bodyRoll.next()], i, i9);
        }
    }

    /**
     * Draws one figure for pose b at (i, i9). It advances the timers, remaps vehicle poses, then
     * makes three layer passes over the slots in a fixed order, with mount showcase tracks before
     * and after.
     */
    public final void drawPose(byte b, int i, int i9) {
        byte b9;
        long now = ClockState.currentTime;
        // drawAll calls this three times with the same clock value; this guard lets only the first
        // call add startTime to each timer.
        if (this.lastTick != now) {
            this.lastTick = now;
            for (SkillSlot skillSlot : this.timers) {
                skillSlot.cooldownTicks = (int) (skillSlot.cooldownTicks + ClockState.startTime);
            }
        }
        BodyPart bodyPart = BodyPart.BACK;
        short itemId = getItemId(bodyPart);
        BodyPart bodyPart2 = BodyPart.BIKE;
        short itemId2 = getItemId(bodyPart2);
        // On the LOW body, a usable back or bike item in a pose listed in blockedIds is drawn at
        // the end of each pass instead of its usual place.
        boolean overrideBackPose = this.bodyType == Tier.LOW && itemId != -1 && bodyPart.isUsable(itemId) && this.blockedIds.contains(b);
        boolean overrideBikePose = this.bodyType == Tier.LOW && itemId2 != -1 && bodyPart2.isUsable(itemId2) && this.blockedIds.contains(b);
        // b9 keeps the pose the bike slot and showcase use, while b becomes the seated pose for
        // the body and the other slots. For example, pose 25 takes the default case and becomes
        // 20.
        if (Items.isVehicle(itemId2) && b >= 18 && b <= 26) {
            // riding a vehicle maps the pose onto one of three seated poses
            int seatedPose;
            switch (b) {
                case 18:
                case 21:
                case 22:
                    seatedPose = 18;
                    break;
                case 19:
                case 23:
                case 24:
                    seatedPose = 19;
                    break;
                default:
                    seatedPose = 20;
                    break;
            }
            // Only items 17 and 40 also pass the seated pose to the showcase and the bike slot;
            // other vehicles keep the original pose there.
            if (itemId2 == 17 || itemId2 == 40) {
                b = (byte) seatedPose;
            }
            if (Items.isMount(itemId2)) {
                // The first showcase call, with z=false, draws behind the figure.
                drawShowcaseItem(bodyPart2, itemId2, b, i, i9, false);
            }
            b9 = b;
            b = (byte) seatedPose;
        } else {
            b9 = b;
        }
        // Three layer passes. The base body sprite is drawn only on pass 1, so pass-0 tracks end
        // up behind the body and pass-1 and pass-2 tracks in front of it.
        int i10 = 0;
        while (i10 < 3) {
            if (i10 == 1) {
                Sprite sprite = SpriteFactory.create(Game.renderer.frameFor(this.bodyType, this.gender, b));
                Graphic graphic = sprite;
                if (sprite != null) {
                    if (this.gender == -1) {
                        graphic = ((Sprite) graphic).tinted(Color2.BLACK);
                    }
                    Node node = this.frame;
                    PropertyStore propertyStore = node.properties;
                    int i11 = node.originX + i;
                    int i12 = node.originY + i9;
                    int i13 = this.scale;
                    ((Sprite) graphic).draw(propertyStore, i11, i12, ((Region) graphic).width * i13, ((Region) graphic).height * i13);
                }
            }
            drawSlot(BodyPart.FISHING_ROD, b, i, i9, i10);
            // Mount items are drawn by drawShowcaseItem instead, and an overridden bike waits for
            // the end of the pass.
            if (!overrideBikePose && !Items.isMount(itemId2)) {
                drawSlot(BodyPart.BIKE, b9, i, i9, i10);
            }
            BodyPart bodyPart3 = BodyPart.TOP;
            short itemId3 = getItemId(bodyPart3);
            ItemInfo itemInfo = (ItemInfo) bodyPart3.itemInfos.get(itemId3);
            // Flag bit 4096 on the top's item info suppresses footwear; leggings are skipped when
            // the top covers the legs.
            boolean hideFeet = itemInfo != null && (itemInfo.flags & 4096) != 0;
            if (!hideFeet) {
                drawSlot(BodyPart.FOOTWEAR, b, i, i9, i10);
            }
            if (!bodyPart3.coversLegs(getItemId(bodyPart3))) {
                drawSlot(BodyPart.LEGGINGS, b, i, i9, i10);
            }
            BodyPart bodyPart4 = BodyPart.GLOVES;
            // Gloves go before the top only when their id is exactly 1. Any other id, -1 included,
            // draws them after the hat.
            boolean overrideGlovesPose = getItemId(bodyPart4) != 1;
            if (!overrideGlovesPose) {
                drawSlot(bodyPart4, b, i, i9, i10);
            }
            drawSlot(bodyPart3, b, i, i9, i10);
            if (!overrideBackPose) {
                drawSlot(BodyPart.BACK, b, i, i9, i10);
            }
            drawSlot(BodyPart.FACIAL_HAIR, b, i, i9, i10);
            drawSlot(BodyPart.EYES, b, i, i9, i10);
            drawSlot(BodyPart.HAT, b, i, i9, i10);
            if (overrideGlovesPose) {
                drawSlot(bodyPart4, b, i, i9, i10);
            }
            if (overrideBackPose) {
                drawSlot(BodyPart.BACK, b, i, i9, i10);
            }
            if (overrideBikePose && !Items.isMount(itemId2)) {
                drawSlot(BodyPart.BIKE, b9, i, i9, i10);
            }
            i10++;
        }
        // The second showcase call, with z=true, draws in front of the figure. It tests b, which
        // by now holds the seated pose when a vehicle remapped it.
        if (Items.isMount(itemId2) && b >= 18 && b <= 26) {
            drawShowcaseItem(BodyPart.BIKE, itemId2, b9, i, i9, true);
        }
    }

    /**
     * Draws only the head, at pose 0. First comes the hat slot's pass 0, then base frame 51 of the
     * LOW body, then facial hair, eyes and hat in pass 1. Timers advance under the same clock
     * guard as in drawPose.
     */
    public final void drawHead(int i, int i9) {
        long now = ClockState.currentTime;
        if (this.lastTick != now) {
            this.lastTick = now;
            for (SkillSlot skillSlot : this.timers) {
                skillSlot.cooldownTicks = (int) (skillSlot.cooldownTicks + ClockState.startTime);
            }
        }
        BodyPart hat = BodyPart.HAT;
        drawSlot(hat, (byte) 0, i, i9, 0);
        Sprite sprite = SpriteFactory.create(Game.renderer.frameFor(Tier.LOW, this.gender, 51));
        Graphic graphic = sprite;
        if (sprite != null) {
            if (this.gender == -1) {
                graphic = ((Sprite) graphic).tinted(Color2.BLACK);
            }
            Node node = this.frame;
            PropertyStore propertyStore = node.properties;
            int i10 = node.originX + i;
            int i11 = node.originY + i9;
            int i12 = this.scale;
            ((Sprite) graphic).draw(propertyStore, i10, i11, ((Region) graphic).width * i12, ((Region) graphic).height * i12);
        }
        drawSlot(BodyPart.FACIAL_HAIR, (byte) 0, i, i9, 1);
        drawSlot(BodyPart.EYES, (byte) 0, i, i9, 1);
        drawSlot(hat, (byte) 0, i, i9, 1);
    }

    /**
     * Sets item and dye for one slot together and selects that slot, so a later setDyeColor
     * recolors it.
     */
    public final void setItem(byte b, BodyPart bodyPart, short s) {
        byte index = bodyPart.appearanceIndex;
        this.itemIds[index] = s;
        this.dyeIds[index] = b;
        this.selectedSlot = bodyPart;
    }

    /**
     * HIGH is neither the MEDIUM single-pose case in drawAll nor the LOW case that turns on the
     * back and bike reordering.
     */
    public final void setBodyLarge() {
        this.bodyType = Tier.HIGH;
    }

    /**
     * In drawAll, pose 2 reads rows 6 through 8 of BODY_POSES.
     */
    public final void setSeated() {
        this.pose = 2;
    }

    public final void resetOffset() {
        this.offsetY = -14;
        this.offsetX = -17;
    }

    /**
     * With a snapshot, gender comes from it and session stays null, so getItemId and getColor read
     * the snapshot. With null, it falls back to the primary session, or to gender 0 when there is
     * none. Slots start at -1 in both cases.
     */
    public Avatar(Node node, Appearance appearance) {
        this.orientation = (byte) 1;
        this.scale = 3;
        this.gender = (byte) 0;
        this.bodyType = Tier.LOW;
        this.selectedSlot = null;
        this.locked = false;
        BodyPart[] bodyPartArr = BodyPart.all;
        this.itemIds = new short[bodyPartArr.length];
        this.dyeIds = new byte[bodyPartArr.length];
        this.offsetX = 0;
        this.offsetY = 0;
        this.pose = 0;
        this.blockedIds = new IdSet(Arrays.asList(new Integer[]{1, 5, 6, 12, 13, 14, 19, 23, 24}));
        this.timers = SkillSlot.createAll();
        this.lastTick = -1L;
        this.frame = node;
        this.snapshot = appearance;
        if (appearance == null) {
            EntityManager entityManager = Game.instance;
            Context primary = entityManager == null ? null : entityManager.getPrimary();
            this.session = primary;
            this.gender = primary == null ? (byte) 0 : primary.getWorld().getSettings().getGender();
        } else {
            this.gender = appearance.getGender();
            this.session = null;
        }
        for (BodyPart bodyPart : bodyPartArr) {
            this.itemIds[bodyPart.index()] = (short) -1;
            this.dyeIds[bodyPart.index()] = -1;
        }
    }

    /**
     * Has an explicit gender and no session or snapshot, so unset slots resolve to -1. With gender
     * -1, everything draws black.
     */
    public Avatar(Node node, byte b) {
        this.orientation = (byte) 1;
        this.scale = 3;
        this.gender = (byte) 0;
        this.bodyType = Tier.LOW;
        this.selectedSlot = null;
        this.locked = false;
        BodyPart[] bodyPartArr = BodyPart.all;
        this.itemIds = new short[bodyPartArr.length];
        this.dyeIds = new byte[bodyPartArr.length];
        this.offsetX = 0;
        this.offsetY = 0;
        this.pose = 0;
        this.blockedIds = new IdSet(Arrays.asList(new Integer[]{1, 5, 6, 12, 13, 14, 19, 23, 24}));
        this.timers = SkillSlot.createAll();
        this.lastTick = -1L;
        this.frame = node;
        this.gender = b;
        for (BodyPart bodyPart : bodyPartArr) {
            this.itemIds[bodyPart.index()] = (short) -1;
            this.dyeIds[bodyPart.index()] = -1;
        }
    }

    /**
     * Gender 0 and no session or snapshot, so slots show only what setItem or direct field writes
     * put there.
     */
    public Avatar(Node node) {
        this.orientation = (byte) 1;
        this.scale = 3;
        this.gender = (byte) 0;
        this.bodyType = Tier.LOW;
        this.selectedSlot = null;
        this.locked = false;
        BodyPart[] bodyPartArr = BodyPart.all;
        this.itemIds = new short[bodyPartArr.length];
        this.dyeIds = new byte[bodyPartArr.length];
        this.offsetX = 0;
        this.offsetY = 0;
        this.pose = 0;
        this.blockedIds = new IdSet(Arrays.asList(new Integer[]{1, 5, 6, 12, 13, 14, 19, 23, 24}));
        this.timers = SkillSlot.createAll();
        this.lastTick = -1L;
        this.frame = node;
        for (BodyPart bodyPart : bodyPartArr) {
            this.itemIds[bodyPart.index()] = (short) -1;
            this.dyeIds[bodyPart.index()] = -1;
        }
    }
}
