/*
 * Wraps an Item record with per-hero flags, priority, target and effects, and most getters read
 * straight from that record. getSlot asks the world for a slot only while the hero is active.
 * getName falls back to a localized string, and setAccess stores a value only for roles that can
 * manage.
 */
package app.ui;

import java.util.EnumMap;

public final class Hero
{
    public World world;

    public Item data;

    public byte flags;
    public short priority = 1;
    public ItemType type  = ItemType.WILDCARD;
    public boolean active;
    public short target = -1;

    public final EnumMap effects = new EnumMap(Node2.class);
    public byte extra;
    public byte access;

    public Hero()
    {
        active = false;
        data = new Item(0);
    }

    public final short getSlot()
    {
        // A new hero starts inactive, so this returns -1 until active is set.
        if (!active) return -1;

        return world.findSlot(data.slotIndex);
    }

    public final boolean hasPermission()
    {
        return data.role.canManage;
    }

    public final String getName()
    {
        // Without a custom name the localized default for this id is used
        if (data.hasCustomName()) return data.customName;
        // For example, id 12 looks up string key 150012.
        return Strings.get(data.id + 150000);
    }

    public final int getRank()
    {
        return data.rank;
    }

    public final byte getMode()
    {
        return flags;
    }

    public final Item getState()
    {
        return data;
    }

    public final boolean isDead()
    {
        return data.hp < 1;
    }

    public final short getId()
    {
        return data.id;
    }

    public final byte getSkill()
    {
        // Dead means hp below 1, so a hero at 0 hp reports skill 0.
        if (isDead()) return 0;

        return data.skill;
    }

    /**
     * Both branches test the same condition, so every value, zero included, is rejected with
     * "role->value" in the message when the role lacks canManage.
     */
    public final void setAccess(byte access)
    {
        if (access != 0)
        {
            if (!data.role.canManage)
            {
                throw new IllegalArgumentException(data.role.roleName + "->" + access);
            }
        } else if (!data.role.canManage)
        {
            throw new IllegalArgumentException(data.role.roleName + "->" + access);
        }
        this.access = access;
    }
}
