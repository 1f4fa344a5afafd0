/*
 * Mutable party entry holding species, ability, held item, level and a skill list, built empty or
 * from a DataMap.
 */
package app.ui;

import com.badlogic.gdx.utils.ShortArray;

public final class PartyMember {
    public short speciesId;
    public final ShortArray skills;
    public short ability = -1;
    public short heldItem;
    public byte level;

    public PartyMember() {
        this.skills = new ShortArray(4);
        this.level = 1;
    }

    /**
     * Missing keys fall back to ability -1, level 1 and held item 0. Each skills entry must be an
     * Integer and is narrowed to short.
     */
    public PartyMember(DataMap data) {
        this.skills = new ShortArray(4);
        this.level = 1;
        this.speciesId = (short) data.getShort("id");
        this.ability = (short) data.getInt(-1, "ability");
        this.level = (byte) data.getInt(1, "level");
        this.heldItem = (short) data.getInt(0, "held_item");
        data.getList("skills").forEach((skill) -> {
            this.skills.add((short) ((Integer) skill).intValue());
        });
    }
}
