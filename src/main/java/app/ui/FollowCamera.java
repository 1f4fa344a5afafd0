/*
 * Moves a node toward a target point by a fixed step on each axis per update, then applies the
 * current level's tile row to the pending entity and drops it. The constructor places the node
 * from that tile row. syncPosition sets target equal to the current position. update steps toward
 * target once pending has waited long enough. release applies the tile, detaches the entity's
 * sequencer and clears pending. canEnter compares against the delta time that update last stored.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class FollowCamera extends BoneNode {

    public final Vec3 position, target;
    public Entity pending;
    public final World world;
    public byte level;
    public final short[][] tileData;
    public float deltaTime;

    public FollowCamera(World world, BoneNode parent, byte level, short[][] tileData) {
        super(parent);
        this.world = world;
        this.level = level;
        this.tileData = tileData;
        this.position = new Vec3();
        this.target = new Vec3();
        // Tile row columns 0 and 1 become 0.125 + 0.25 * n coordinates and column 2 is scaled by
        // 2.5, so a row of 4, 2, 1 gives 1.125, 2.5, 0.625.
        this.transform.Rp(0.125F + 0.25F * tileData[level][0], 2.5F * tileData[level][2], 0.125F + 0.25F * tileData[level][1]);
    }

    public final void syncPosition() {
        this.transform.jj0(this.position);
        // With position and target equal, every axis test in update is skipped, so nothing moves
        // until target changes.
        this.target.set(this.position);
    }

    @Override
    public final boolean canEnter(RenderContext3 context) {
        // deltaTime is the value stored by the last update call, and it is 0 before any update has
        // run.
        if (this.transform.pU[13] > this.deltaTime) {
            return false;
        } else {
            return super.canEnter(context);
        }
    }

    @Override
    public final void update(float deltaTime) {
        this.deltaTime = deltaTime;
        // Nothing moves until an entity is pending and at least 500 clock units have passed since
        // its sequencer's nextMoveTime. Each step is a fixed speed * 2.5 per call and does not use
        // deltaTime.
        if (this.pending != null && ClockState.currentTime - this.pending.sequencer.nextMoveTime >= 500L) {
            this.transform.jj0(this.position);
            if (!MathUtils.isEqual(this.position.y, this.target.y)) {
                float y;
                if ((y = this.position.y) < this.target.y) {
                    // A step that reaches or overshoots the target is clamped to it and calls
                    // release. With speed 0.2, a climb from 0 to 1 goes 0.5, then 1.0, and then
                    // releases. Although release clears pending, the later axes still step during
                    // this same call.
                    y = y + Config3.settings.speed * 2.5F;
                    this.position.y = y;
                    if (y >= this.target.y) {
                        this.position.y = this.target.y;
                        this.release();
                    }
                } else if (y > this.target.y) {
                    y = y - Config3.settings.speed * 2.5F;
                    this.position.y = y;
                    if (y <= this.target.y) {
                        this.position.y = this.target.y;
                        this.release();
                    }
                }
            }

            if (!MathUtils.isEqual(this.position.x, this.target.x)) {
                float x;
                if ((x = this.position.x) < this.target.x) {
                    x = x + Config3.settings.speed * 2.5F;
                    this.position.x = x;
                    if (x >= this.target.x) {
                        this.position.x = this.target.x;
                        this.release();
                    }
                } else if (x > this.target.x) {
                    x = x - Config3.settings.speed * 2.5F;
                    this.position.x = x;
                    if (x <= this.target.x) {
                        this.position.x = this.target.x;
                        this.release();
                    }
                }
            }

            if (!MathUtils.isEqual(this.position.z, this.target.z)) {
                float z;
                if ((z = this.position.z) < this.target.z) {
                    z = z + Config3.settings.speed * 2.5F;
                    this.position.z = z;
                    if (z >= this.target.z) {
                        this.position.z = this.target.z;
                        this.release();
                    }
                } else if (z > this.target.z) {
                    z = z - Config3.settings.speed * 2.5F;
                    this.position.z = z;
                    if (z <= this.target.z) {
                        this.position.z = this.target.z;
                        this.release();
                    }
                }
            }

            // Position is written back through Z00, and updateTransform runs even when no axis
            // moved.
            this.transform.Z00(this.position);
            this.updateTransform();
        }
    }

    public final void release() {
        if (this.pending != null) {
            // The level entry is narrowed to byte for apply. Once pending is null, release does
            // nothing, so a second axis finishing in the same update has no further effect.
            this.pending.data.apply(false, this.tileData[this.level][0], this.tileData[this.level][1], (byte) this.tileData[this.level][2], this.pending.data.defaultState);
            this.pending.sequencer.attachTo(null, false, Vec3.Zero);
            this.pending = null;
        }

    }
}
