/*
 * Decodes game records from a shared ByteBuffer. Each method reads its fields in a fixed order and
 * moves the buffer's position forward, so it must be called exactly where such a record starts.
 * Composite readers build on simpler ones: readScene calls readCharacter, readSlotValues and
 * readUnit; readNode calls readTypedValue; readInventory calls readItemSlot, readUnit and
 * readPose. Array lengths come either from a leading signed byte or from readCount, which rejects
 * a count too large for the bytes left before any array is allocated. Any read past the end throws
 * BufferUnderflowException, and fields read before it stay consumed.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Every reader works on the buffer inherited from BinaryReader and uses its readString, readVarInt
 * and readId, so all readers share one read position.
 */
public abstract class RecordReader extends BinaryReader {

    /**
     * Both arguments go straight to BinaryReader; nothing is read here.
     */
    public RecordReader(ByteBuffer buffer, int id) {
        super(buffer, id);
    }

    /**
     * Reads a character record with a fixed layout, including several spans that are consumed and
     * discarded so the fields after them line up. When idPrefixed is true the record has no
     * lastSeen long; readScene calls it that way.
     */
    public final PlayerData readCharacter(boolean idPrefixed) {
        int uid;

        uid = buffer.getInt();

        String name = readString();
        String title = readString();
        int experience = buffer.getInt();
        byte level = buffer.get();
        int gold = buffer.getInt();
        long lastSeen;

        // Only the eight lastSeen bytes depend on idPrefixed; every other field keeps the same
        // order either way.
        if (idPrefixed) {
            lastSeen = 0L;
        } else {
            lastSeen = buffer.getLong();
        }

        int fame = buffer.getInt();

        // These five bytes, an int and a byte, are skipped. Dropping them would shift every later
        // field.
        buffer.getInt();
        buffer.get();

        int kills = buffer.getInt();
        int deaths = buffer.getInt();
        short rank = buffer.getShort();
        int score = buffer.getInt();
        byte status = buffer.get();

        buffer.get();

        byte flags = buffer.get();

        // Twelve bytes are discarded here: one int followed by eight single bytes.
        buffer.getInt();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();

        short guildRank = buffer.getShort();
        byte tier = buffer.get();
        int guildId = buffer.getInt();
        byte skinTone = buffer.get();
        byte hairColor = buffer.get();
        byte eyeColor = buffer.get();

        buffer.get();
        buffer.get();
        buffer.get();

        // The constructor takes the identity and stat fields. Pose, health, species, mana and item
        // types are assigned afterwards as plain fields.
        PlayerData data = new PlayerData(
            uid,
            name,
            title,
            experience,
            level,
            gold,
            lastSeen,
            fame,
            kills,
            deaths,
            rank,
            score,
            status,
            flags,
            guildRank,
            tier,
            guildId,
            skinTone,
            hairColor,
            eyeColor
        );

        byte direction = buffer.get();
        byte action = buffer.get();
        byte frame = buffer.get();

        // The value is read only to advance the position. How many bytes it takes depends on
        // BinaryReader's variable-length encoding.
        readVarInt();

        short posX = buffer.getShort();
        short posY = buffer.getShort();

        buffer.get();
        buffer.get();

        data.direction = direction;
        data.action = action;
        data.frame = frame;
        data.posX = posX;
        data.posY = posY;

        short health = buffer.getShort();
        short maxHealth = buffer.getShort();

        data.health = health;
        data.maxHealth = maxHealth;

        byte species = buffer.get();
        // The raw species byte is looked up in Species.byCode, and EnumUtil.resolve gets the raw
        // code too, alongside the lookup result.
        Species speciesValue = EnumUtil.resolve(Species.byCode.lookup(species), Species.class, species);

        short mana = buffer.getShort();
        short maxMana = buffer.getShort();

        data.species = speciesValue;
        data.mana = mana;
        data.maxMana = maxMana;

        // The count is a signed byte, so a length byte of 0x80 or above is negative and new throws
        // NegativeArraySizeException. Zero gives an empty array.
        ItemType[] types = new ItemType[buffer.get()];

        for (int i = 0; i < types.length; i++) {
            types[i] = ItemType.fromId(buffer.get());
        }

        // The array is published while holding data.LOCK, so code that reads types under the same
        // lock sees it fully built.
        synchronized (data.LOCK) {
            data.types = types;
        }

        return data;
    }

    /**
     * Reads a flags byte and a 16-bit mask, then reads one packed short for each BodyPart whose
     * index bit is set, in BodyPart.VALUES order. For example, mask 0b101 reads shorts only for
     * indices 0 and 2. Parts whose bit is clear keep whatever Pose2 starts with.
     */
    public final Pose2 readSlotValues() {
        Pose2 pose = new Pose2();

        pose.flags = buffer.get();

        // getShort sign-extends, but only the bits at the part indices are ever tested, so the
        // sign does not matter.
        int mask = buffer.getShort();

        BodyPart[] parts = BodyPart.VALUES;

        for (BodyPart part : parts) {
            if ((mask & 1 << part.index) != 0) {
                int encoded = buffer.getShort();

                // low 10 bits hold the value, the upper 6 bits the extra; all ones means none
                int value = (short)(encoded & 0x3ff);
                int extra = (byte)((int)(encoded & '\uffff') >> 10);

                pose.values[part.index] = (value == 1023 ? (short)-1 : (short)value);
                pose.extras[part.index] = (extra == 63 ? (byte)-1 : (byte)extra);
            }
        }

        return pose;
    }

    /**
     * Reads a guild summary: uid, two strings, an int, a string, an int, five shorts and an int,
     * then a list of boon strings.
     */
    public final GuildData readSummary() {
        int uid;

        uid = buffer.getInt();

        String name = readString();
        String empName = readString();

        int favorCost = buffer.getInt();
        String gui = readString();
        int bid = buffer.getInt();

        short numMembers = buffer.getShort();
        short memberLimit = buffer.getShort();
        short requiredStatus = buffer.getShort();
        short minClass = buffer.getShort();
        short treasuryCut = buffer.getShort();
        int upkeepCost = buffer.getInt();

        // Like the item types in readCharacter, the boon count is one signed byte read just before
        // the strings.
        String[] boons = new String[buffer.get()];

        for (int i = 0; i < boons.length; i++) {
            boons[i] = readString();
        }

        return new GuildData(
            uid,
            name,
            empName,
            favorCost,
            gui,
            bid,
            numMembers,
            memberLimit,
            requiredStatus,
            minClass,
            treasuryCut,
            upkeepCost,
            boons
        );
    }

    /**
     * Reads a named appearance, then four packed shorts in the fixed order hair, eyes, facial
     * hair, hat. These are indexed by BodyPart.slot and have no presence mask. The constructor
     * arguments are evaluated left to right, so the byte comes before the int in the stream, both
     * after the name.
     */
    public final Appearance readAppearance() {
        String name = readString();
        Appearance appearance = new Appearance(buffer.get(), buffer.getInt(), name);

        appearance.variant = buffer.get();

        int encoded;
        byte b;

        encoded = buffer.getShort();

        // The low ten bits give 0..1023. 1023 means none and is replaced by -1 just below.
        appearance.values[BodyPart.HAIR.slot] = (short)(encoded & 0x3ff);

        if (appearance.values[BodyPart.HAIR.slot] == 1023) {
            appearance.values[BodyPart.HAIR.slot] = -1;
        }

        // The upper six bits give 0..63 once sign extension is masked off, so 63 is the only value
        // mapped to -1.
        b = (byte)((encoded & '\uffff') >> 10);

        appearance.extras[BodyPart.HAIR.slot] = (
            b == 63
            ? (byte)-1
            : (byte)b
        );

        // Eyes, facial hair and hat repeat the hair decoding. The order of these blocks is the
        // order of the shorts in the stream.
        encoded = buffer.getShort();

        appearance.values[BodyPart.EYES.slot] = (short)(encoded & 0x3ff);

        if (appearance.values[BodyPart.EYES.slot] == 1023) {
            appearance.values[BodyPart.EYES.slot] = -1;
        }

        b = (byte)((encoded & '\uffff') >> 10);

        appearance.extras[BodyPart.EYES.slot] = (
            b == 63
            ? (byte)-1
            : (byte)b
        );

        encoded = buffer.getShort();

        appearance.values[BodyPart.FACIAL_HAIR.slot] = (short)(encoded & 0x3ff);

        if (appearance.values[BodyPart.FACIAL_HAIR.slot] == 1023) {
            appearance.values[BodyPart.FACIAL_HAIR.slot] = -1;
        }

        b = (byte)((encoded & '\uffff') >> 10);

        appearance.extras[BodyPart.FACIAL_HAIR.slot] = (
            b == 63
            ? (byte)-1
            : (byte)b
        );

        encoded = buffer.getShort();

        appearance.values[BodyPart.HAT.slot] = (short)(encoded & 0x3ff);

        if (appearance.values[BodyPart.HAT.slot] == 1023) {
            appearance.values[BodyPart.HAT.slot] = -1;
        }

        b = (byte)((encoded & '\uffff') >> 10);

        appearance.extras[BodyPart.HAT.slot] = (
            b == 63
            ? (byte)-1
            : (byte)b
        );

        return appearance;
    }

    /**
     * A flags byte controls the optional fields. Bit 1 adds a skipped int after the uid, bit 2 a
     * skipped byte after the item code, bit 4 a stack byte (otherwise 0), bit 8 an effect byte
     * (otherwise -1), and bit 16 a trailing int and two bytes. Example: flags 0x0C reads
     * 1+4+2+2+1+1+1 = 12 bytes.
     */
    public final SpawnSlot readItemSlot() {
        byte flags = buffer.get();
        int uid = buffer.getInt();

        if ((flags & 1) != 0) {
            buffer.getInt();
        }

        short unit = buffer.getShort();
        short cost = buffer.getShort();

        byte id2 = buffer.get();
        // The item code byte is resolved through ItemRegistry.byCode the same way species is.
        ItemRegistry itemId = EnumUtil.resolve(ItemRegistry.byCode.lookup(id2), ItemRegistry.class, id2);

        byte stack, effect;

        if ((flags & 2) != 0) {
            buffer.get();
        }

        if ((flags & 4) != 0) {
            stack = buffer.get();
        } else {
            stack = 0;
        }

        if ((flags & 8) != 0) {
            effect = buffer.get();
        } else {
            effect = -1;
        }

        SpawnSlot slot = new SpawnSlot(uid, unit, cost, itemId, stack, effect);

        // The stream holds value first, then start, then limit, but ItemMetadata takes them in the
        // order start, limit, value.
        if ((flags & 16) != 0) {
            int value = buffer.getInt();
            byte start = buffer.get();
            byte limit = buffer.get();

            slot.effect = new ItemMetadata(start, limit, value);
        }

        return slot;
    }

    /**
     * The low seven bits of the code byte choose the payload. Kinds 5 and 18 carry a string, 9, 10
     * and 17 an int, and 28 nothing; any other kind carries a counted short array. Example: code
     * byte 0x89 has the high bit set, so an amount byte is read and kind 9 then reads an int.
     */
    public final TypedValue readTypedValue() {
        byte type = buffer.get();
        byte code = buffer.get();
        byte rewardAmount = 0;

        // the high bit announces an extra amount byte
        if ((code & -128) != 0) {
            code = (byte)(code & 0x7f);
            rewardAmount = buffer.get();
        }

        byte kind = code;
        TypedValue node;

        if (code != 5) {
            if (kind == 28) {
                node = new TypedValue(type, kind);
                node.amount = rewardAmount;
            } else if (kind != 9 && kind != 10 && kind != 17) {
                if (kind != 18) {
                    // readCount(2) bounds the count by the bytes left divided by two, since each
                    // element is one short.
                    short[] array = new short[readCount(2)];

                    for (int i = 0; i < array.length; i++) {
                        array[i] = buffer.getShort();
                    }

                    node = new TypedValue(type, kind, array);
                    node.amount = rewardAmount;
                } else {
                    String name = readString();
                    node = new TypedValue(type, kind, name);
                    node.amount = rewardAmount;
                }
            } else {
                int amount = buffer.getInt();
                node = new TypedValue(type, kind, amount);
                node.amount = rewardAmount;
            }
        } else {
            String name = readString();
            node = new TypedValue(type, kind, name);
            node.amount = rewardAmount;
        }

        return node;
    }

    /**
     * A tag byte chooses the node. -1 gives null; 0 gives ExtendedData with counted TypedValues; 1
     * gives TableData with counted shorts; 2 and 3 give fixed-size nodes. Any other tag consumes
     * only the tag byte and returns an empty ExtendedData.
     */
    public final AbstractTileData readNode() {
        return switch (buffer.get()) {
            case -1 -> null;

            case 0 -> {
                int id = buffer.getInt();

                // Each TypedValue takes at least two bytes (type and code), so a minimum element
                // size of 2 is a valid bound.
                TypedValue[] values = new TypedValue[readCount(2)];

                for (int i = 0; i < values.length; i++) {
                    values[i] = readTypedValue();
                }

                yield new ExtendedData(id, values);
            }

            case 1 -> {
                byte type = buffer.get();

                short[] entries = new short[readCount(2)];

                for (int i = 0; i < entries.length; i++) {
                    entries[i] = buffer.getShort();
                }

                yield new TableData(type, entries);
            }

            case 2 -> {
                byte type = buffer.get();
                short value = buffer.getShort();

                // The stream order is type, short, byte, but ByteNode receives the byte before the
                // short.
                yield new ByteNode(type, buffer.get(), value);
            }

            case 3 -> {
                byte type = buffer.get();

                // Arguments are evaluated left to right: the TextId byte, then two shorts.
                yield new Spawn(type, TextId.fromId(buffer.get()), buffer.getShort(), buffer.getShort());
            }

            default -> new ExtendedData(0);
        };
    }

    /**
     * Reads a battle header with a fixed layout. The byte after side is mapped to BattleType, and
     * fast and autoCancel are true only when their byte is exactly 1. The final byte is discarded.
     */
    public final Header readHeader() {
        int version = buffer.getInt();
        byte major = buffer.get();
        byte minor = buffer.get();
        String name = readString();
        short turn = buffer.getShort();

        byte side = buffer.get();
        byte local = buffer.get();
        BattleType type = BattleType.fromId(local);

        long seed = buffer.getLong();

        byte rngConsumed = buffer.get();
        int region = buffer.getInt();
        byte actionTaken = buffer.get();
        boolean fast = buffer.get() == 1;
        boolean autoCancel = buffer.get() == 1;

        buffer.get();

        return new Header(
            version,
            major,
            minor,
            name,
            turn,
            side,
            type,
            seed,
            rngConsumed,
            region,
            actionTaken,
            fast,
            autoCancel
        );
    }

    /**
     * A selector byte follows cost and cooldown. Any value other than 1 gives the compact form:
     * three ints, two shorts and a byte. A value of 1 gives the detailed form, whose four flags
     * are read with readVarInt and are true only when they equal 1. Left-to-right argument
     * evaluation keeps both forms in stream order.
     */
    public final Pose readPose(int length) {
        byte cost = buffer.get();
        byte cooldown = buffer.get();

        if (buffer.get() != 1) {
            return new Pose(
                cost,
                cooldown,
                buffer.getInt(),
                buffer.getInt(),
                buffer.getInt(),
                buffer.getShort(),
                buffer.getShort(),
                buffer.get()
            );
        }

        short accuracy = buffer.getShort();
        boolean piercing = readVarInt() == 1;
        boolean ranged = readVarInt() == 1;
        byte evasion = buffer.get();
        boolean stackable = readVarInt() == 1;
        boolean reusable = readVarInt() == 1;

        return new Pose(
            cost,
            cooldown,
            accuracy,
            piercing,
            ranged,
            evasion,
            stackable,
            reusable,
            buffer.get(),
            buffer.get(),
            buffer.get()
        );
    }

    /**
     * The signed count byte gives the number of 11-byte entries; zero or a negative count returns
     * an empty array. Entries are grouped by Profession, with null allowed as a HashMap key.
     * Repeated filters are skipped according to MatchFilter.equals. Sorting gives a fixed order
     * that HashMap iteration does not.
     */
    public final Group[] readGroups() {
        int id = buffer.get();

        if (id > 0) {
            // This zero-length array only tells toArray the element type; toArray allocates the
            // full-size result.
            Group[] arr = new Group[0];
            Profession profession;
            StatusKind status;
            Group group;

            HashMap<Profession, Group> map = new HashMap<>();

            for (int i = 0; i < id; i++) {
                byte slot = buffer.get();
                short cost = buffer.getShort();
                short mx = buffer.getShort();
                short cooldown = buffer.getShort();
                short key = buffer.getShort();

                byte kind = buffer.get();

                // A negative kind or profession byte means none and yields null instead of a
                // lookup.
                if (kind < 0) {
                    status = null;
                } else {
                    status = EnumUtil.resolve(StatusKind.kindMap.lookup(kind), StatusKind.class, kind);
                }

                byte prof = buffer.get();

                if (prof < 0) {
                    profession = null;
                } else {
                    profession = Profession.fromId(prof);
                }

                // The first entry for a profession creates its Group; later entries with the same
                // profession join it.
                group = map.get(profession);

                if (group == null) {
                    group = new Group(profession);
                    map.put(profession, group);
                }

                MatchFilter item = new MatchFilter(slot, cost, mx, cooldown, key, status, profession);

                if (!group.items.contains(item)) {
                    group.items.add(item);
                }
            }

            Group[] array = map.values().toArray(arr);

            Arrays.sort(array);

            return array;
        }

        return new Group[0];
    }

    /**
     * Reads a character without lastSeen and a base pose. A second mask then overlays packed
     * shorts onto pose2, so parts whose bit is clear keep what pose2 took from pose. After that
     * come an optional box and the unit list.
     */
    public final Scene2 readScene() {
        PlayerData data = readCharacter(true);
        Pose2 pose = readSlotValues();
        Pose2 pose2 = new Pose2(pose);
        int mask = buffer.getShort();

        BodyPart[] parts = BodyPart.VALUES;

        for (BodyPart part : parts) {
            if ((mask & 1 << part.index) != 0) {
                int encoded = buffer.getShort();

                int value = (short)(encoded & 0x3ff);
                int extra = (byte)((int)(encoded & '\uffff') >> 10);

                pose2.values[part.index] = (value == 1023 ? (short)-1 : (short)value);
                pose2.extras[part.index] = (extra == 63 ? (byte)-1 : (byte)extra);
            }
        }

        Scene2 scene = new Scene2(data, pose2);

        // The box is present only when the flag equals 1. Its byte and string are consumed to stay
        // aligned, and only the int is kept.
        if (readVarInt() == 1) {
            byte hp = buffer.get();
            Status mp = (Status) Status.byCode.lookup(hp);

            readString();

            scene.box = new IntBox2(buffer.getInt());
        } else {
            scene.box = null;
        }

        // This count is not checked with readCount. A count of zero or less leaves the list empty,
        // and a count too large fails in readUnit with BufferUnderflowException.
        int count = readVarInt();

        scene.units = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            scene.units.add(readUnit());
        }

        return scene;
    }

    /**
     * Reads a long fixed-layout unit into locals, then copies them onto the Item. An int after
     * count and a byte after set are discarded. The six extras bytes are masked with 255 and
     * stored as 0..255, so byte -1 becomes 255.
     */
    public final Item readUnit() {
        Item u = new Item(buffer.getInt());

        byte id = buffer.get();
        Defaults rebel = EnumUtil.resolve(Defaults.byCode.lookup(id), Defaults.class, id);

        int count = buffer.getInt();
        buffer.getInt();
        TileKind2 kind = TileKind2.fromId(buffer.get());
        short startX = buffer.getShort();
        short startY = buffer.getShort();
        int seed = buffer.getInt();
        int tag = buffer.getInt();
        String label = readString();
        String note = readString();
        int unk = buffer.get();
        int extracted = buffer.get();
        int frozen = buffer.get();
        short sizeX = buffer.getShort();
        short sizeY = buffer.getShort();
        int weight = buffer.getInt();
        int req = buffer.get();
        short range = buffer.getShort();
        short limit = buffer.getShort();
        short damage = buffer.getShort();
        short minDamage = buffer.getShort();
        short damage1 = buffer.getShort();
        int penetrated = buffer.get();
        int stunned = buffer.get();
        int slowed = buffer.get();
        int chain = buffer.get();
        short spawn = buffer.getShort();
        short intake = buffer.getShort();
        short maxIntake = buffer.getShort();
        short rest = buffer.getShort();
        int picked = buffer.get();
        int cost = buffer.get();
        int bind = buffer.get();
        int loop = buffer.get();
        int spare = buffer.get();
        int reserve = buffer.get();
        int source = buffer.get();
        int arm = buffer.get();
        int bow = buffer.get();
        int dmg = buffer.get();
        int set = buffer.get();
        buffer.get();
        int r5 = buffer.get();
        int r6 = buffer.get();
        int r7 = buffer.get();
        int r8 = buffer.get();
        int x = buffer.get();
        int timer = buffer.getInt();
        int mods = buffer.get();
        long steal = buffer.getLong();
        short speed = buffer.getShort();
        int events = buffer.getInt();
        short guard = buffer.getShort();
        byte patterns = buffer.get();
        byte typeId = buffer.get();

        u.defaults = rebel;
        u.count = count;
        u.tileKind = kind;
        u.posX = startX;
        u.posY = startY;
        u.seed = seed;
        u.tag = tag;
        u.label = label;
        u.note = note;
        u.flagA = (byte)unk;
        u.flagB = (byte)extracted;
        u.flagC = (byte)frozen;
        u.sizeX = sizeX;
        u.sizeY = sizeY;
        u.weight = weight;
        u.rank = (byte)req;
        u.power = range;
        u.stats[0] = limit;
        u.stats[1] = damage;
        u.stats[2] = minDamage;
        u.stats[3] = damage1;
        u.levels[0] = (byte)penetrated;
        u.levels[1] = (byte)stunned;
        u.levels[2] = (byte)slowed;
        u.levels[3] = (byte)chain;
        u.offsets[0] = spawn;
        u.offsets[1] = intake;
        u.offsets[2] = maxIntake;
        u.offsets[3] = rest;
        u.extras[0] = (short)(picked & 255);
        u.extras[1] = (short)(cost & 255);
        u.extras[2] = (short)(bind & 255);
        u.extras[3] = (short)(loop & 255);
        u.extras[4] = (short)(spare & 255);
        u.extras[5] = (short)(reserve & 255);
        u.r0 = (byte)source;
        u.r1 = (byte)arm;
        u.r2 = (byte)bow;
        u.r3 = (byte)dmg;
        u.r4 = (byte)set;
        u.r5 = (byte)r5;
        u.r6 = (byte)r6;
        u.r7 = (byte)r7;
        u.r8 = (byte)r8;
        u.x = (byte)x;
        u.timer = timer;
        int ownerKind = (byte)mods;
        u.stamp = steal;
        u.speed = speed;
        u.cooldown = events;
        u.range = guard;

        // Owner kind 2 drops to 0 unless the item is equipped or its tile kind is climbable. This
        // runs after the fields above are assigned, so isEquipped sees the decoded values.
        if (ownerKind == 2) {
            if (!u.isEquipped() && !kind.climbable) {
                ownerKind = 0;
            }
        }

        u.ownerKind = (byte)ownerKind;
        if (patterns < 0) {
            u.keyframes = null;
        } else {
            u.keyframes = Keyframes.fromId(patterns);
        }
        u.type = ItemType.fromId(typeId);
        // The seed is treated as unsigned 32-bit before taking it modulo 25. Example: seed -1
        // becomes 4294967295, and 4294967295 % 25 = 20.
        u.palette = Palette.fromIndex((byte)((int)((u.seed & 0xffffffffL) % 25L)));

        // The unit ends with a byte-counted list of item types, using the same signed-byte rule as
        // in readCharacter.
        ItemType[] types = new ItemType[buffer.get()];

        for (int i = 0; i < types.length; i++) {
            types[i] = ItemType.fromId(buffer.get());
        }

        u.types = types;

        return u;
    }

    /**
     * altName chooses which of key and val is read from the stream; the other is empty. full adds
     * a second string and a list of effects counted by readVarInt. Each effect carries a payload
     * chosen by its kind: 0 an item slot, 1 a unit plus six shorts, 3 a pose, 4 a modifier. Each
     * payload is read only when its readVarInt flag equals 1.
     */
    public final Inventory readInventory(boolean altName, boolean full) {
        int id = buffer.getInt();
        int owner = buffer.getInt();
        int turns = buffer.getInt();
        int side = buffer.get();
        String key = (altName ? "" : readString());
        String val = (altName ? readString() : "");
        int length = buffer.getInt();
        String s = readString();
        String s1 = (full ? readString() : "");
        int flags = buffer.get();
        buffer.get();
        Inventory inv = new Inventory(id, owner, turns, (byte)side, key, val, length, s, s1, (byte)flags);
        if (full) {
            int length2 = readVarInt();
            HashMap map = new HashMap<>();
            for (int i = 0; i < length2; i+=1) {
                int player = inv.player;
                int slot = buffer.get();
                // Any byte other than 1 means disabled.
                int enabled = (buffer.get() == 1 ? 1 : 0);
                int kind = buffer.get();
                int source = buffer.getInt();
                // One byte between source and the two shorts is skipped.
                buffer.get();
                Effect2 item = new Effect2(player, (byte)slot, (boolean)(enabled==1),(byte)kind, source, buffer.getShort(), buffer.getShort(), buffer.get());
                switch (kind) {
                case 0:
                    if (readVarInt() == 1) {
                        item.spawn = readItemSlot();
                    }
                    break;
                case 1:
                    if (readVarInt() == 1) {
                        item.item = readUnit();
                        for (byte j = 0; j < 6; j = (byte)(j + 1)) {
                            item.slots[(int)j] = buffer.getShort();
                        }
                    }
                    break;
                case 3:
                    if (readVarInt() == 1) {
                        if (kind == 3) {
                            // The effect's source int is passed as the pose length.
                            item.pose = readPose(source);
                        } else {
                             throw new UnsupportedOperationException();
                        }
                    }
                    break;
                case 4:
                    if (readVarInt() == 1) {
                        // An int is skipped before the modifier type. Type 1 carries a short and
                        // five bytes, type 2 a single short, and any other type throws.
                        buffer.getInt();
                        byte modifierType = buffer.get();
                        if(modifierType == 1){
                            short amount = buffer.getShort();
                            byte tier = buffer.get();
                            byte stacks = buffer.get();
                            byte duration = buffer.get();
                            boolean stackable = (buffer.get() == 1);
                            boolean permanent = (buffer.get() == 1);
                            item.modifier = new Modifier(modifierType, amount, tier, stacks, duration, stackable, permanent);
                        } else if(modifierType == 2){
                            short effectKind = buffer.getShort();
                            item.modifier = new Modifier(modifierType, effectKind);
                        }else{
                             throw new RuntimeException("");
                        }
                    }

                    break;

                }

                // Effects are keyed by item.key, so a later effect with the same key replaces an
                // earlier one.
                map.put(item.key, item);
            }

            // The finished map is wrapped read-only, so callers cannot change it through
            // inv.effects.
            inv.effects = Collections.unmodifiableMap(map);
        }
        return inv;
    }

    /**
     * Skips a leading byte, then reads two ids with readId, a cost short and a kind byte.
     */
    public final ItemPair readPosition() {
        buffer.get();
        int id = readId();
        int index = readId();
        short cost = buffer.getShort();
        byte kind = buffer.get();

        return new ItemPair(id, index, cost, kind);
    }

    /**
     * Padding here is a single readVarInt value, which is read and discarded.
     */
    @Override
    public void skipPadding() {
        readVarInt();
    }

    /**
     * Reads a count with readVarInt and throws BufferUnderflowException if it is negative or
     * cannot fit in the bytes left. Example: 10 bytes left with element size 2 allows up to 5, so
     * 6 throws. Dividing the remaining bytes, rather than multiplying the count, avoids int
     * overflow.
     */
    private int readCount(int minElementSize) {
        int count = readVarInt();

        if (count < 0 || count > buffer.remaining() / minElementSize) {
            throw new BufferUnderflowException();
        }

        return count;
    }
}
