/*
 * Holds the static description of one item: string ids for its name and text, capacity, rarity,
 * display state, socket, durability, and the rules for sorting, trading and dropping. readRecord
 * fills an instance from a fixed binary record, the six-argument constructor builds one directly,
 * and copyWithCode derives a clone under another code. Display helpers turn string ids and
 * suppliers into names and descriptions. compareItems orders items by sort key, premium and tint
 * rules, name, tradeability and finally code.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BiPredicate;
import java.util.function.Supplier;

public final class ItemInfo implements Cloneable, Comparable {
    public static final ItemComponent[] EMPTY_SLOTS = new ItemComponent[0];
    public static final SpellEffect[] EMPTY_EFFECTS = new SpellEffect[0];
    /**
     * Ranks shades of tinted items in compareItems. Only entries 0 to 3 are set below and all
     * others stay 0, so tinted items order as shade 3, 2, 1, then other shades, then shade 0.
     */
    public static final byte[] SIGN_TABLE = new byte[25];
    public byte kind;
    public short code;
    public int nameId;
    public int textId;
    public Supplier[] textArgs;
    public int capacity;
    /**
     * A value from 1 up to capacity overrides getMaxCapacity. Non-positive values, such as the
     * initial -1, fall back to half the capacity.
     */
    public int explicitCapacity = -1;
    public ItemGrade rarity;
    public short durability = 0;
    public boolean hasDurability = false;
    public byte stance = 0;
    public byte weight = 0;
    public Species group = Species.DEFAULT;
    public Node2 socket = null;
    public short socketValue = 0;
    public short useCount = 0;
    public BagType bagType = BagType.DEFAULT;
    public byte slotCount = 0;
    public int stackCount = 0;
    public byte shade = -1;
    public short tier = 0;
    public short lifetime = 9999;
    public short displayCode = -1;
    public SpellInfo spellInfo;
    public boolean tradeable = true;
    public boolean hidden;
    public boolean dropAllowed = true;
    public boolean enabled = true;
    public EquipClass armorType = EquipClass.DEFAULT;
    public byte layer;
    public short slotIndex;
    /**
     * copyWithCode sets this to the code of the item the copy was taken from; otherwise it stays
     * -1.
     */
    public short previousCode = -1;
    public DisplayState displayState = DisplayState.DEFAULT;
    public DisplayState altState = DisplayState.DEFAULT;
    public int[] extraData = null;
    public byte bonusType = 0;
    public byte bonusLevel = 0;
    public short bonusValue = 0;
    public byte extraType = 0;
    public byte extraLevel = 0;
    public short extraValue = 0;
    public byte minLevel = -1;
    public byte maxLevel = -1;
    /**
     * Values below 1 make isSpecialRange false, which also changes trading, dropping and ordering.
     */
    public short stackLimit = -1;
    public short bonusCount = 0;
    public boolean locked = false;
    public ItemTheme theme = ItemTheme.STANDARD;
    public byte tag = 0;
    public Keyframes slot;
    public Profession profession;
    public YearMonth releaseDate;
    public EquipClass weaponClass;
    public ClientVersion behaviour;
    public boolean needsRefresh;
    public ItemComponent[] components;
    public boolean hiddenFlag;
    public boolean isSpecial;
    public byte variantA;
    public byte variantB;
    public short linkedId;
    public SpellEffect[] effects;
    public BiPredicate equipCheck;

    static {
        SIGN_TABLE[3] = -3;
        SIGN_TABLE[2] = -2;
        SIGN_TABLE[1] = -1;
        SIGN_TABLE[0] = 10;
    }
    {
        this.slot = Keyframes.NONE;
        this.profession = Profession.DEFAULT;
        this.releaseDate = null;
        this.weaponClass = null;
        this.behaviour = null;
        this.components = EMPTY_SLOTS;
        this.hiddenFlag = false;
        this.isSpecial = false;
        this.variantA = -1;
        this.variantB = -1;
        this.linkedId = -1;
        this.effects = EMPTY_EFFECTS;
    }

    public ItemInfo() {
    }

    /**
     * Kind is fixed to 10 and tier is taken from the rarity, so rarity must not be null.
     */
    public ItemInfo(short code, short displayCode, int nameId, int textId, short capacity, ItemGrade rarity) {
        this.slot = Keyframes.NONE;
        this.profession = Profession.DEFAULT;
        this.releaseDate = null;
        this.weaponClass = null;
        this.behaviour = null;
        this.components = EMPTY_SLOTS;
        this.hiddenFlag = false;
        this.isSpecial = false;
        this.variantA = -1;
        this.variantB = -1;
        this.linkedId = -1;
        this.effects = EMPTY_EFFECTS;
        
        this.kind = 10;
        this.code = code;
        this.displayCode = displayCode;
        this.nameId = nameId;
        this.textId = textId;
        this.capacity = capacity;
        this.rarity = rarity;
        this.tier = rarity.getTier();
    }

    /**
     * Reads one fixed-size record and consumes exactly 34 bytes from the buffer's current
     * position. nameId and textId are offsets of the code, so code 5 gives 240005 and 130005.
     */
    public final void readRecord(short code, ByteSource source, ByteBuffer buffer) {
        this.kind = source.getKind();
        this.code = code;
        this.nameId = code + 240000;
        this.textId = code + 130000;
        // Stored scaled by ten: a short of 150 becomes 1500.
        this.capacity = buffer.getShort() * 10;
        // These six bytes are ignored but must still be consumed so that later fields stay
        // aligned.
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        short value;
        // The low five bits pick the slot, and bits 7 to 9 give a grade value. For 0x0185 the slot
        // bits are 5 and the grade value is 3. The 0xFFFF mask keeps a negative short from
        // sign-extending before the shift.
        this.slot = Keyframes.fromBits((byte)((value = buffer.getShort()) & 31));
        value = (short)((value & '\uffff') >> 7 & 7);
        ItemGrade grade = null;
        // Kind 2 matches the grade value against legacyCode. Kinds 3 and 4 map 5 to MYTHIC and
        // otherwise match on code.
        if(this.kind == 2) {
            ItemGrade[] grades;
            int count = (grades = ItemGrade.VALUES).length;

            for(int index = 0; index < count; ++index) {
                ItemGrade candidate = grades[index];
                // The first match in VALUES order wins.
                if(candidate.legacyCode == value) {
                    grade = candidate;
                    break;
                }
            }
        } else if(this.kind != 3 && this.kind != 4) {
            // other record kinds keep the current rarity
            grade = this.rarity;
        } else if(value == 5) {
            grade = ItemGrade.MYTHIC;
        } else {
            ItemGrade[] grades;
            int count = (grades = ItemGrade.VALUES).length;

            for(int index = 0; index < count; ++index) {
                ItemGrade candidate = grades[index];
                if(candidate.code == value) {
                    grade = candidate;
                    break;
                }
            }
        }

        this.rarity = grade;
        // value is reused here for a flag byte that later decides HIGHLIGHT; the two bytes after
        // it are skipped.
        value = buffer.get();
        buffer.get();
        buffer.get();
        byte format = buffer.get();
        // Format 3 forces BUNDLE and format 4 forces TINTED, overriding the grade decoded above.
        // Format 4 also makes the shade byte below meaningful.
        switch(format) {
            case 3:
                this.rarity = ItemGrade.BUNDLE;
            default:
                break;
            case 4:
                this.rarity = ItemGrade.TINTED;
                break;
        }

        buffer.get();
        buffer.get();
        if(format == 4) {
            this.shade = buffer.get();
        } else {
            buffer.get();
        }

        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        // Bits 3 to 8 of the mask ('\b' is 8) mark the six sockets. When several bits are set, the
        // highest one wins because each match overwrites socket.
        short socketMask = buffer.getShort();

        for(byte bit = 0; bit < 6; ++bit) {
            if((socketMask & '\b' << bit) != 0) {
                this.socket = Node2.fromIndex(bit);
            }
        }

        // All six socket bytes are read to keep the record aligned, but only the byte whose
        // position equals the chosen socket's index is kept.
        for(byte socketIndex = 0; socketIndex < 6; ++socketIndex) {
            byte socketByte = buffer.get();
            if(this.socket != null && this.socket.index == socketIndex) {
                this.socketValue = (short)socketByte;
            }
        }

        // Read unsigned as 0 to 255. The top three codes become 25, 50 and 100 and set
        // hasDurability; any other value is kept as read.
        this.durability = (short)(buffer.get() & 255);
        switch(this.durability) {
            case 253:
                this.durability = 25;
                this.hasDurability = true;
                break;
            case 254:
                this.durability = 50;
                this.hasDurability = true;
                break;
            case 255:
                this.durability = 100;
                this.hasDurability = true;
        }

        this.weight = buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        // Any positive flag byte other than 7 highlights the item, but a PREMIUM rarity then takes
        // precedence.
        if(value > 0 && value != 7) {
            this.displayState = DisplayState.HIGHLIGHT;
        }

        if(this.rarity == ItemGrade.PREMIUM) {
            this.displayState = DisplayState.PREMIUM;
        }

        // tier follows the final rarity, including a BUNDLE or TINTED override.
        this.tier = this.rarity.tier;
    }

    /**
     * For spell items the flag picks DEFAULT or HIGHLIGHT and ignores the stored states. Otherwise
     * it picks altState or displayState.
     */
    public final DisplayState pickState(boolean flag) {
        if(this.spellInfo != null) {
            return flag ? DisplayState.DEFAULT : DisplayState.HIGHLIGHT;
        }
        return flag ? this.altState : this.displayState;
    }

    public final short getCode() {
        return this.code;
    }

    /**
     * A non-negative displayCode is returned as it is. Spell items derive 30000 plus ten times the
     * effect id plus a profession-based offset, and all other items use their own code. For effect
     * id 12 and a mapped profession value of 7 the result is 30123.
     */
    public final short computeDisplayCode() {
        if(this.displayCode > -1) {
            return this.displayCode;
        } else if(this.spellInfo != null) {
            short base = (short)(this.spellInfo.effect.id * 10 + 30000);
            switch(SpellTables.professionMap[this.profession.index]) {
                case 1:
                case 2:
                    return (short)(base + 5);
                case 3:
                case 4:
                case 5:
                case 6:
                    return (short)(base + 4);
                case 7:
                    return (short)(base + 3);
                case 8:
                case 9:
                case 10:
                case 11:
                    return (short)(base + 2);
                case 12:
                case 13:
                    return (short)(base + 6);
                default:
                    // Professions outside the mapped values add 1 only for spells that are neither
                    // hidden nor special and have flag 4; otherwise they keep the base.
                    if(!this.hiddenFlag && !this.isSpecial && this.spellInfo.hasFlag(4)) {
                        return (short)(base + 1);
                    }
                    return base;
            }
        } else {
            return this.code;
        }
    }

    public final int getValue() {
        return this.capacity;
    }

    public final void setTextArgs(Supplier... suppliers) {
        this.textArgs = suppliers;
    }

    public final String getDescription() {
        return this.formatText((byte)-1, 38);
    }

    /**
     * Returns an empty string for a negative textId. Every supplier is called again on each call
     * to build the arguments. Variant 1 tries textId plus 500 first and falls back to textId. A
     * positive wrapWidth wraps the result.
     */
    public String formatText(byte variant, int wrapWidth) {
        if(this.textId < 0) {
            return "";
        } else {
            Supplier[] suppliers;
            String[] args = (suppliers = this.textArgs) == null ? new String[0] : (String[])Arrays.stream(suppliers).map(Supplier::get).toArray(String[]::new);
            String text;
            if(variant == 1) {
                int offset = variant * 500;
                if(Strings.table.has(this.textId + offset)) {
                    text = Strings.format(this.textId + offset, args);
                } else {
                    text = Strings.format(this.textId, args);
                }
            } else {
                text = Strings.format(this.textId, args);
            }

            return wrapWidth > 0 ? TextFormatter.wrap(wrapWidth, text, null, false) : text;
        }
    }

    public final String getName() {
        return Strings.get(this.nameId);
    }

    /**
     * For the listed codes, when metadata is given, the name gets either the season or the UTC
     * year of dateAcquired and returns at once. Without metadata these codes go on to the palette
     * step like any other item.
     */
    public final String describe(byte paletteIndex, ItemMetadata metadata) {
        String name = Strings.get(this.nameId);
        switch(this.code) {
            case 2431:
            case 2432:
            case 2433:
            case 2434:
            case 2435:
            case 2436:
            case 2437:
            case 2438:
            case 2439:
            case 2440:
            case 2441:
            case 2442:
            case 2443:
            case 2444:
            case 2445:
            case 2446:
            case 2447:
            case 2448:
            case 2449:
            case 2450:
            case 2451:
            case 4624:
            case 4625:
            case 4626:
            case 4576:
            case 4577:
            case 4578:
                if(metadata != null) {
                    return TextUtil.builderOf(name, " - ").append(Strings.format(5496, String.valueOf(metadata.season))).toString();
                }
                break;
            case 3342:
            case 3343:
            case 3344:
            case 3361:
            case 3362:
            case 3363:
            case 3373:
            case 3374:
            case 4611:
            case 4636:
            case 4647:
                if(metadata != null) {
                    Calendar calendar;
                    (calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))).setTimeInMillis(metadata.dateAcquired * 1000L);
                    int year = calendar.get(1);
                    return name + " - " + year;
                }
        }

        // Spell items with a palette get the palette name in parentheses. It comes from string id
        // palette id plus 32000 when that id exists, or PAL_ plus the id otherwise; palette 7
        // looks up 32007.
        if(this.spellInfo != null && this.spellInfo.hasPalette()) {
            StringBuilder builder = TextUtil.builderOf(name, " (");
            Frame2 palette;
            int key;
            String paletteName = Strings.table.has(key = (palette = Frame2.fromIndex(paletteIndex)).id + 32000) ? Strings.get(key) : (new StringBuilder("PAL_")).append(palette.id).toString();
            name = TextUtil.finish(builder, paletteName, ")");
        }

        return name;
    }

    public final int getNameId() {
        return this.nameId;
    }

    public final void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public final ItemGrade getRarity() {
        return this.rarity;
    }

    public final byte getShade() {
        return this.shade;
    }

    public final byte getWeight() {
        return this.weight;
    }

    public final int getStackCount() {
        return this.stackCount;
    }

    public final void setEquipCheck(BiPredicate predicate) {
        this.equipCheck = predicate;
    }

    /**
     * Returns false when no predicate has been set.
     */
    public final boolean canEquip(PokemonInfo info, Wearer wearer) {
        return this.equipCheck != null && this.equipCheck.test(info, wearer);
    }

    public final boolean hasEffects() {
        return this.effects.length > 0;
    }

    public final SpellEffect[] getEffects() {
        return this.effects;
    }

    public final short getStackLimit() {
        return this.stackLimit;
    }

    /**
     * Requires a positive stackLimit and a code in one of five fixed ranges. Such items are never
     * tradeable and are never droppable in strict mode.
     */
    public final boolean isSpecialRange() {
        if(this.stackLimit < 1) {
            return false;
        } else {
            return this.code >= 339 && this.code <= 346 || this.code >= 5420 && this.code <= 5425 || this.code >= 8420 && this.code <= 8427 || this.code >= 1297 && this.code <= 1298 || this.code >= 9420 && this.code <= 9427;
        }
    }

    public final void setSpellInfo(SpellInfo spellInfo) {
        this.spellInfo = spellInfo;
    }

    public final SpellInfo getSpellInfo() {
        return this.spellInfo;
    }

    /**
     * Uses explicitCapacity when it lies in 1..capacity, or else half the capacity truncated, so a
     * capacity of 1500 with no override gives 750.
     */
    public final int getMaxCapacity() {
        return this.explicitCapacity > 0 && this.explicitCapacity <= this.capacity ? this.explicitCapacity : (short)(this.capacity / 2);
    }

    /**
     * QUEST and special-range items are never tradeable; all others follow the tradeable flag.
     */
    public final boolean isTradeable() {
        return this.rarity != ItemGrade.QUEST && !this.isSpecialRange() ? this.tradeable : false;
    }

    /**
     * Strict mode also rejects quest and special-range items, professions that disallow drops, and
     * spell items that are not hidden. Both modes then return dropAllowed.
     */
    public final boolean isDroppable(boolean strict) {
        if(strict) {
            if(this.rarity == ItemGrade.QUEST || this.isSpecialRange()) {
                return false;
            }

            if(!this.profession.allowsDrop) {
                return false;
            }

            if(!this.hiddenFlag && this.spellInfo != null) {
                return false;
            }
        }

        return this.dropAllowed;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final byte getLayer() {
        return this.layer;
    }

    /**
     * Spell items use the SPELL rank times 100 plus the effect id, so a rank of 5 with effect 12
     * gives 512; other items use tier.
     */
    public final int getSortKey() {
        return this.spellInfo != null ? ItemGrade.SPELL.rank * 100 + this.spellInfo.effect.id : this.tier;
    }

    /**
     * Shallow-clones this item under newCode and records the old code in previousCode. Returns
     * null if clone throws.
     */
    public final ItemInfo copyWithCode(short newCode) {
        try {
            ItemInfo copy;
            (copy = (ItemInfo)this.clone()).code = newCode;
            // Computed on this item before the code change, so the copy keeps the original's
            // display code.
            copy.displayCode = this.computeDisplayCode();
            copy.previousCode = this.code;
            return copy;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final boolean hasExtraData() {
        return this.extraData != null;
    }

    public final void setLevelRange(byte min, byte max) {
        this.minLevel = min;
        this.maxLevel = max;
    }

    public final void setVariants(byte variantA, byte variantB) {
        this.variantA = variantA;
        this.variantB = variantB;
    }

    /**
     * Orders by sort key first. When both items are PREMIUM, special-range items come after the
     * others. TINTED pairs are ordered by SIGN_TABLE, then all items by lowercase name, with
     * tradeable items first and finally by code. A null other compares as equal.
     */
    public final int compareItems(ItemInfo other) {
        if(other == null) {
            return 0;
        } else if(this.getSortKey() != other.getSortKey()) {
            return this.getSortKey() - other.getSortKey();
        } else if(this.rarity == ItemGrade.PREMIUM && other.rarity == ItemGrade.PREMIUM && this.isSpecialRange() != other.isSpecialRange()) {
            return (this.isSpecialRange() ? 1 : 0) - (other.isSpecialRange() ? 1 : 0);
        } else {
            int result;
            if(this.rarity == ItemGrade.TINTED && other.rarity == ItemGrade.TINTED && (result = SIGN_TABLE[this.shade] - SIGN_TABLE[other.shade]) != 0) {
                return result;
            } else {
                // Boolean.compare with its arguments swapped puts tradeable items before
                // untradeable ones.
                return (result = Strings.get(this.nameId).toLowerCase().compareTo(Strings.get(other.nameId).toLowerCase())) != 0 ? result : ((result = Boolean.compare(other.tradeable, this.tradeable)) != 0 ? result : Integer.compare(this.code, other.code));
            }
        }
    }

    @Override
    public final int compareTo(Object other) {
        return this.compareItems((ItemInfo)other);
    }

    public final void setGroup(Species group) { this.group = group; }
    /**
     * Sets lifetime to 1, replacing the initial 9999.
     */
    public final void resetLifetime() { this.lifetime = 1; }
}
