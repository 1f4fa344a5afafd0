/*
 * Holds an entity's spawn data, movement set and appearance. The constructor resolves the sprite
 * definition and the movement set, then derives appearanceId and appearanceFlags from npcType and
 * npcId. updateTree drives idle movement each tick: it asks the movement set for a choice and
 * throttles itself through nextActionTime. tryAttackPath walks tiles in one direction, up to
 * maxSteps, looking for a target's tile. Several overrides return fields under other names, for
 * example getHealth returns appearanceId and getArmor returns appearanceFlags. Damage goes to a
 * UnitProxy that is created on the first hit.
 */
package app.ui;

import java.util.ArrayList;

public class Npc extends Entity {
    public byte npcType;
    public short npcId;
    /**
     * Anchor passed to canMoveTo as the wander origin when idle moves are checked.
     */
    public final Appearance2 spawnPos;
    public final byte plane;
    public final short respawnTime;
    public ChoiceSet movement;
    public final byte sizeX;
    public final byte sizeY;
    /**
     * When non-negative, it overrides getSizeX; when negative, the size falls back to definitions.
     */
    public final byte attackStyle;
    /**
     * When non-negative, it overrides getSizeY in the same way.
     */
    public final byte defenceStyle;
    public final byte wanderRadius;
    public final boolean canSwim;
    public final boolean aggressive;
    public SpriteSet definition;
    /**
     * Passed to nextChoice and incremented on empty choices and on performed choices; setMovement
     * resets it to 0.
     */
    public int attackCounter = 0;
    /**
     * Millisecond time before which updateTree takes no action; -1 lets the first eligible tick
     * act.
     */
    public long nextActionTime = -1;
    public long unusedTimer = 0;
    public boolean stunned = false;
    public boolean hidden = false;
    public boolean lockedTarget;
    public float scale = 1.0f;
    public short appearanceId = 0;
    public byte appearanceFlags = 0;
    public Appearance initialPosition;
    public boolean dead;
    public short targetId = -1;
    public SpriteAnim animation;
    /**
     * Limit on how many tiles tryAttackPath walks; it starts equal to wanderRadius.
     */
    public byte maxSteps;
    public byte flag;

    public Npc(int id, byte type, short npcId, byte plane, byte movementId, byte sizeX, byte sizeY, byte attackStyle, byte defenceStyle, Appearance2 pos, short respawnTime, byte wanderRadius, boolean swim, boolean aggressive, Appearance initialPosition, short targetId) {
        super(id, pos, (byte) 0);
        this.npcType = type;
        this.npcId = npcId;
        this.definition = SpriteSetCache.getInstance().forNpc(type, npcId);

        // For type 1, the listed ids and the range 142..188 force movement set 0, overriding the
        // argument.
        if (type == 1) {
            switch (npcId) {
                case 59:
                case 82:
                case 97:
                case 114:
                case 228:
                case 86:
                case 87:
                    movementId = 0;
                    break;
            }

            if (npcId >= 142 && npcId <= 188) movementId = 0;
        }

        this.plane = plane;
        // The lookup uses movementId after the overrides above.
        this.movement = ChoiceSetRegistry.getInstance().lookup(pos.getMapId(), movementId, plane);
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.attackStyle = attackStyle;
        this.defenceStyle = defenceStyle;
        this.respawnTime = respawnTime;
        this.wanderRadius = wanderRadius;
        this.maxSteps = wanderRadius;
        this.canSwim = swim;
        this.aggressive = aggressive;
        this.initialPosition = initialPosition;
        this.targetId = targetId;
        this.spawnPos = pos.clone();
        this.getState().reset();
        // Runs last, after npcType and npcId are both set, since the appearance is derived from
        // them.
        this.updateAppearance();
    }

    /**
     * Type 10 clears both fields. Type 4 with a remap table whose mapped id exceeds 296 uses the
     * base appearance of the mapped id plus 3799, with no flags. Otherwise ids 4095..8094 get a
     * base appearance plus a flag byte, and any other id clears both.
     */
    public final void updateAppearance() {
        if (this.npcType == 10) {
            this.appearanceId = (short)0;
            this.appearanceFlags = (byte)0;
            return;
        } else if (this.npcType == 4) {
            NpcRemap remap = Game.session.npcRemap;
            if (remap != null) {
                short mask = this.npcId;
                mask = remap.table.map(mask);
                // 300 - 4 is 296, so a mapped id of 297 looks up 4096.
                if (mask > 300 - 4) {
                    this.appearanceId = AppearanceTable.baseAppearanceFor((short)(mask + 3799));
                    this.appearanceFlags = 0;
                    return;
                }
            }
        }

        if (this.npcId >= 4095 && this.npcId <= 8094) {
            this.appearanceId = AppearanceTable.baseAppearanceFor(this.npcId);
            byte flags = 0;
            int baseId = this.npcId;
            // The range 6095..7094 sets 64, and 7095..8094 sets the sign bit (-128 as a byte);
            // 4095..6094 sets no marker.
            if (baseId >= 6095 && baseId <= 7094) {
                flags = 64;
            }

            if (baseId >= 7095 && baseId <= 8094) {
                flags = -128;
            }

            // Folds the id into 4095..5094 in steps of 1000; for example, 7200 becomes 6200, then
            // 5200, then 4200.
            while (baseId > 5094) {
                baseId -= 1000;
            }

            // The offset is walked through consecutive id ranges; the variant is its position inside the matching range.
            byte variant = 0;
            // Offsets 0..2 keep variant 0.
            if (baseId >= 4095 && baseId - 4095 >= 3) {
                short offset = (short)(baseId - 4095);
                int rangeStart = -1;
                // Each branch that decrements offset shifts the scale for the branches after it,
                // and the empty branches leave rangeStart at -1. For example, offset 4 gives
                // rangeStart 3 and variant 1. Offset 5 drops to 4, lands in an empty branch and
                // stays at variant 0. Offset 27 drops to 26, matches rangeStart 25 and gives
                // variant 1.
                if (offset <= 4) {
                    rangeStart = 3;
                } else if (--offset < 25) {
                    ;
                } else if (offset <= 26) {
                    rangeStart = 25;
                } else if (--offset < 154) {
                    ;
                } else if (offset <= 155) {
                    rangeStart = 154;
                } else if (--offset < 172) {
                    ;
                } else if (offset <= 173) {
                    rangeStart = 172;
                } else if (--offset < 201) {
                    ;
                } else if (offset <= 228) {
                    rangeStart = 201;
                } else if ((offset -= 27) <= 203) {
                    rangeStart = 202;
                } else if (--offset < 208) {
                    ;
                } else if (offset <= 209) {
                    rangeStart = 208;
                } else if (--offset < 214) {
                    ;
                } else if (offset <= 215) {
                    rangeStart = 214;
                } else if (--offset < 386) {
                    ;
                } else if (offset <= 388) {
                    rangeStart = 386;
                } else if ((offset -= 3) < 412) {
                    ;
                } else if (offset <= 414) {
                    rangeStart = 412;
                } else if ((offset -= 2) <= 415) {
                    rangeStart = 413;
                } else if ((offset -= 2) < 415) {
                    ;
                } else if (offset <= 416) {
                    rangeStart = 415;
                } else if (--offset < 422) {
                    ;
                } else if (offset <= 423) {
                    rangeStart = 422;
                } else if (--offset <= 424) {
                    rangeStart = 423;
                } else if (--offset < 443) {
                    ;
                } else if (offset <= 444) {
                    rangeStart = 443;
                } else if (--offset == 444 || offset == 445) {
                    rangeStart = 444;
                } else if (--offset == 445 || offset == 446) {
                    rangeStart = 445;
                } else if (--offset < 449) {
                    ;
                } else if (offset == 449 || offset == 450) {
                    rangeStart = 449;
                } else if (--offset == 450 || offset == 451) {
                    rangeStart = 450;
                } else if (--offset < 479) {
                    ;
                } else if (offset <= 484) {
                    rangeStart = 479;
                } else if ((offset -= 5) < 487) {
                    ;
                } else if (offset == 487 || offset == 488) {
                    rangeStart = 487;
                } else if (--offset < 492) {
                    ;
                } else if (offset == 492 || offset == 493) {
                    rangeStart = 492;
                } else if (--offset <= 511) {
                    rangeStart = 493;
                } else if (!((offset -= 18) > 649 && AppearanceTable.variantCount(0, offset) < 1 || offset > 588)) {
                    rangeStart = 585;
                }

                // The variant is the offset's distance from the start of its range; a negative
                // rangeStart leaves the variant at 0.
                if (rangeStart >= 0) {
                    variant = (byte)(offset - rangeStart);
                }
            }

            // The variant fills the low bits next to the range marker. For example, npcId 6099
            // gets 64, folds to 4099, gets variant 1, and the flags become 65.
            if (variant >= 0) {
                flags |= variant;
            }

            this.appearanceFlags = flags;
        } else {
            this.appearanceId = (short)0;
            this.appearanceFlags = (byte)0;
        }
    }

    @Override
    public Renderlayer createRenderer() {
        return new AnimatedSprite(this);
    }

    @Override
    public final String getLabel() {
        return "Npc" + this.entityId;
    }

    @Override
    public byte getSizeX() {
        // When stunned with a nonzero stunMode, the size collapses to 0 before any other source is
        // consulted.
        if (this.stunned && this.definition.stunMode != 0) return 0;
        if (this.attackStyle >= 0) return this.attackStyle;
        // Type 2 takes its size from the session's object definitions; every other type uses the
        // sprite definition's default.
        if (this.npcType == 2) return Game.session.objectDefs.get(this.npcId).sizeX;
        else return this.definition.defaultSizeX;
    }

    @Override
    public byte getSizeY() {
        if (this.stunned && this.definition.stunMode != 0) return 0;
        if (this.defenceStyle >= 0) return this.defenceStyle;
        if (this.npcType == 2) return Game.session.objectDefs.get(this.npcId).sizeY;
        else return this.definition.defaultSizeY;
    }

    @Override
    public final byte getSubType() {
        return this.npcType;
    }

    @Override
    public final short getLength() {
        return this.npcId;
    }

    @Override
    public final short getHealth() {
        return this.appearanceId;
    }

    @Override
    public final byte getArmor() {
        return this.appearanceFlags;
    }

    public final ChoiceSet getMovement() {
        return this.movement;
    }

    /**
     * Replaces the movement set using the current map and plane, resets the counter and schedules
     * the next action one delay ahead. It also writes plane into data.facing.
     */
    public final void setMovement(byte movement) {
        this.movement = ChoiceSetRegistry.instance.lookup(this.data.mapId, movement, this.plane);
        this.attackCounter = 0;
        this.nextActionTime = System.currentTimeMillis() + this.movement.nextDelay();
        this.data.facing = this.plane;
    }

    @Override
    public final boolean isAnimated() {
        return true;
    }

    public final byte getMaxSteps() {
        return this.maxSteps;
    }

    @Override
    public final void updateTree(boolean init) {
        super.updateTree(init);

        // On an init tick, only movement sets that report themselves always active go on.
        if (init && !this.movement.isAlwaysActive()) return;
        if (!this.state.ready) return;
        // Acts only when the sequencer is idle and nextActionTime has passed.
        if (!this.sequencer.isIdle() || this.nextActionTime > System.currentTimeMillis()) return;
        // On vehicle maps, ids 92..108 never take idle actions.
        if (Vehicles.isVehicleMap(this.data.mapId) && this.npcId >= 92 && this.npcId <= 108) return;

        Choice choice;
        // With no choice, a retry is scheduled one delay ahead and the skipped tick is counted.
        if ((choice = this.movement.nextChoice(this.attackCounter, this.sizeX, this.sizeY)) == null) {
            this.nextActionTime = System.currentTimeMillis() + this.movement.nextDelay();
            this.attackCounter++;
        } else {
            byte steps = choice.steps;

            if (steps > 0) {
                int dx = this.data.tileX;
                int dy = this.data.tileY;

                // Direction 0 adds to y, 1 subtracts from y, 2 subtracts from x and 3 adds to x.
                // For example, direction 3 with 2 steps from tile (10,5) checks (12,5).
                if (choice.direction == 1 || choice.direction == 0)
                    if (choice.direction == 1)
                        dy -= steps;
                    else
                        dy += steps;

                if (choice.direction == 2 || choice.direction == 3)
                    if (choice.direction == 2)
                        dx -= steps;
                    else
                        dx += steps;

                // A rejected destination returns before nextActionTime changes, so the next tick
                // asks again right away.
                if (!this.movement.canMoveTo((short) dx, (short) dy, this.spawnPos.tileX, this.spawnPos.tileY, this.sizeX, this.sizeY))
                    return;
            }

            this.nextActionTime = System.currentTimeMillis() + this.movement.nextDelay();
            // The counter advances only when the sequencer accepts the choice.
            if (this.sequencer.tryPerform(choice, false)) this.attackCounter++;
        }
    }

    @Override
    public final float getSpeed() {
        // Being stunned lowers the speed by 2.
        if (this.stunned) return this.data.getMoveSpeed() - 2f;
        return this.data.getMoveSpeed();
    }

    @Override
    public final boolean canInteract() {
        return !this.hidden;
    }

    @Override
    public final void applyDamage(short amount, byte type, boolean silent) {
        // The first hit creates a UnitProxy carrying this damage and stores it in parent, with
        // silent copied into its visible field; later hits are forwarded to that proxy.
        if (this.parent == null) {
            UnitProxy proxy = this.parent = new UnitProxy(this, UnitProxy.deriveStats(this), amount, type);
            proxy.visible = silent;
        } else if (this.parent != null) {
            this.parent.applyDamage(amount, type, silent);
        }
    }

    public final float getScale() {
        return this.scale;
    }

    @Override
    public final SpriteAnim getOwner() {
        return this.animation;
    }

    /**
     * Indexed by orientation in tryAttackPath, so when a path list is given, orientation must be
     * 0..3.
     */
    public static final Choice[] attackOrder = new Choice[] {
            Choice.STEP_POS_Y, Choice.STEP_NEG_Y, Choice.STEP_NEG_X, Choice.STEP_POS_X
    };

    /**
     * Returns true as soon as a step lands on a tile matching the target's special flag, id, level
     * and tier, turning to that orientation first. It fails on a missing map handle or tile, on a
     * step the sequencer refuses, on a change between two known tiers, or after maxSteps steps.
     */
    public final boolean tryAttackPath(UnitSprite sprite, byte orientation, ArrayList path) {
        MapEntity base;
        if ((base = Game.worldMap.getHandleAt(this.data.mapId, this.data.chunkX, this.data.chunkY)) == null) {
            return false;
        } else {
            Unit2 target;
            if ((target = sprite.data.getTile()) == null) {
                return false;
            } else {
                Unit2 active;
                if ((active = this.data.getTile()) == null) {
                    return false;
                } else {
                    for (int step = 0; step < this.maxSteps; ++step) {
                        Unit2 next;
                        if ((next = base.moveTiles(active, orientation, 1)) == null) {
                            return false;
                        }

                        if (!this.sequencer.canStep(active, next, this.data.facing, false, false, false)) {
                            return false;
                        }

                        // A tier of -1 on either side lets the step cross tiers.
                        if (active.getTier() != next.getTier() && active.getTier() != -1 && next.getTier() != -1) {
                            return false;
                        }

                        if (next.isSpecial() == target.isSpecial() && next.getId() == target.getId() && next.getLevel() == target.getLevel() && next.getTier() == target.getTier()) {
                            if (orientation != this.data.facing) {
                                this.data.facing = orientation;
                            }

                            return true;
                        }

                        // Only steps before the match are recorded, because the matching step
                        // returns first.
                        if (path != null) {
                            path.add(attackOrder[orientation]);
                        }

                        active = next;
                    }

                    return false;
                }
            }
        }
    }
}
