/*
 * Moves and turns a piece on a Board and carries units with it. requestMove compares a clicked
 * cell with origin and the two limit cells, then queues finishTurn or tryPush on the clicking
 * unit's sequencer. Those methods set goalAngle, target or origin and attach units to the view.
 * update, run every frame, slides position and angle toward their goals, detaches units and writes
 * their cells once motion settles, then rebuilds the limits and the view transform.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.MathUtils;

public final class Walker {
    public final Board bridge;
    public final byte variant;
    public final Vec2 origin = new Vec2();
    public final Vec2 position = new Vec2();
    /**
     * When set, update slides position here and then clears the field, so the piece goes back to
     * origin; null means head for origin.
     */
    public Vec2 target = null;
    public final Vec2 leftLimit = new Vec2();
    public final Vec2 rightLimit = new Vec2();
    public final BoneNode view;

    /**
     * Attached by tryPush; update detaches it only once position is back at origin with no target.
     */
    public UnitSprite pendingMove = null;
    /**
     * Carried during a turn: set by finishTurn and cleared by update when angle reaches goalAngle.
     */
    public UnitProxy activeUnit = null;
    /**
     * Quarter turns, kept in 0..3 by finishTurn; footprints and limit cells are rotated by step *
     * 90 degrees.
     */
    public int step;
    public float angle;
    public float goalAngle;
    public final Vector3 offset = new Vector3();
    public float startAngle = 0f;

    public Walker(Board bridge, byte variant) {
        this.bridge = bridge;
        this.variant = variant;
        NodeFactory f = NodeFactory.get();
        view = f.create((byte) 4, variant == 1 ? 121 : 120, false);
        view.visible = false;
        bridge.addView(view);
        // Variant 1 starts a quarter turn in, with step 1 and both angles at -90.
        switch (variant) {
            case 0: origin.setXY(14f, 32f); break;
            case 1: origin.setXY(9f, 58f); step = 1; goalAngle = angle = -90; break;
            case 2: origin.setXY(13f, 75f); break;
        }
        position.set(origin);
        update();
    }

    /**
     * Wraps step from 3 back to 0 and lowers goalAngle by 90 for update to animate; startAngle
     * lets update rotate the carried unit by angle minus startAngle.
     */
    private void finishTurn(UnitSprite source) {
        step++;
        if (step > 3) {
            step = 0;
        }

        goalAngle -= 90f;

        activeUnit = source.parent;
        offset.set(activeUnit.sequencer.renderPosition);
        startAngle = angle;

        Game.overlay.show((byte) 4, (short) 1627);

        installClickFilter();
    }

    public void requestMove(UnitSprite source, short tX, short tY) {

        // Cells match within 1e-6 on each axis. A turn needs the footprint clear at this step and
        // at the next one; at step 3, canPlaceAt treats 4 as 0.
        if (!(Math.abs(tX - origin.x) > 1e-6f) && !(Math.abs(tY - origin.y) > 1e-6f)) {
            if (canPlaceAt(step, origin) && canPlaceAt(step + 1, origin)) {
                source.sequencer.enqueueTask(() -> finishTurn(source));
            } else {
                Game.overlay.showWithDelay(true, (byte) 4, (short) 1628, 0f);
            }
        }

        if (!(Math.abs(tX - leftLimit.x) > 1e-6f) && !(Math.abs(tY - leftLimit.y) > 1e-6f)) {
            source.sequencer.enqueueTask(() -> tryPush(source, tX, tY, true));
        }

        if (!(Math.abs(tX - rightLimit.x) > 1e-6f) && !(Math.abs(tY - rightLimit.y) > 1e-6f)) {
            source.sequencer.enqueueTask(() -> tryPush(source, tX, tY, false));
        }
    }

    public void update() {
        Vec2 target = this.target == null ? origin : this.target;

        // Moves along y first and along x only once y matches, clamped at the target: y 31.9,
        // target 32 and frameDelta 0.016 give 32.06, which is clamped to 32.
        if (!position.epsilonEquals(target)) {
            final float speed = 10;

            if (position.y < target.y) {
                position.y += Config3.timing.frameDelta * speed;

                if (position.y >= target.y) {
                    position.y = target.y;
                }
            }
            else if (position.y > target.y) {
                position.y -= Config3.timing.frameDelta * speed;

                if (position.y <= target.y) {
                    position.y = target.y;
                }
            }
            else if (position.x < target.x) {
                position.x += Config3.timing.frameDelta * speed;

                if (position.x >= target.x) {
                    position.x = target.x;
                }
            }
            else if (position.x > target.x) {
                position.x -= Config3.timing.frameDelta * speed;

                if (position.x <= target.x) {
                    position.x = target.x;
                }
            }
        }



        // Reaching a field target clears it, so later frames head back to origin; only arriving at
        // origin with no target releases pendingMove.
        if (position.epsilonEquals(target)) {
            if (this.target != null) {
                this.target = null;
            }
            else if (pendingMove != null) {
                pendingMove.sequencer.attachTo(null, false, Vector3.Zero);
                pendingMove.parent.sequencer.attachTo(null, false, Vector3.Zero);
                pendingMove = null;

                Game.overlay.hide((byte) 4, (short) 1627);
                Game.overlay.showWithDelay(true, (byte) 4, (short) 1628, 0f);
            }
        }

        if (!MathUtils.isEqual(angle, goalAngle)) {
            if (angle < goalAngle) {
                angle += Config3.timing.frameDelta * 180;

                if (angle >= goalAngle) {
                    angle = goalAngle;
                }
            }
            else {
                angle -= Config3.timing.frameDelta * 180;

                if (angle <= goalAngle) {
                    angle = goalAngle;
                }
            }

            Vector3 pos0 = new Vector3();
            view.transform.copyTo(pos0);
            pos0.scale(4);

            // After the y/z swap below, pos0 is the captured offset times -1/4, so (8, 0, 4)
            // becomes (-2, 0, -1); it is then rotated about z by the negated turn so far, so the
            // unit follows the view.
            pos0.setXYZ(offset.x, offset.z, offset.y);
            pos0.scale(-4 / 16f);
            Vector3 axis = new Vector3(0, 0, 1);
            // swap y and z
            float y = pos0.y;
            pos0.y = pos0.z;
            pos0.z = y;
            pos0.rotate(axis, -(angle - startAngle));

            activeUnit.sequencer.attachTo(view, false, pos0);
        }

        // The unit's cell is position plus attachOffset times 4, rounded: position (14, 32) with
        // attachOffset (0.5, -0.25) gives (16, 31). Kinds 0..3 map to directions 2, 3, 1, 0.
        if (MathUtils.isEqual(angle, goalAngle) && activeUnit != null) {
            Vector3 pos1 = activeUnit.sequencer.attachOffset;
            int dir = 0;
            switch (activeUnit.data.kind) {
                case 0: dir = 2; break;
                case 1: dir = 3; break;
                case 2: dir = 1; break;
                case 3: dir = 0; break;
            }
            activeUnit.data.setCell(false,
                    (short) Math.round(position.x + pos1.x * 4),
                    (short) Math.round(position.y + pos1.y * 4),
                    (byte) 0, (byte) dir);

            activeUnit.sequencer.attachTo(null, false, Vector3.Zero);
            activeUnit = null;

            Game.overlay.hide((byte) 4, (short) 1627);
            Game.overlay.showWithDelay(true, (byte) 4, (short) 1628, 0f);
        }

        // These are the cells one step either side of origin, rotated about origin by step * 90:
        // at step 0 with origin (14, 32) they are (13, 32) and (15, 32).
        leftLimit.set(origin).add(-1, 0).sub(origin).rotate(step * 90).add(origin);
        rightLimit.set(origin).add(1, 0).sub(origin).rotate(step * 90).add(origin);

        // Rebuilt from identity each frame: the cell centre (+0.5) is scaled by 0.25, grid y
        // becomes world z, the height is 0.75, and the view is then turned about Y by angle.
        view.transform.idt();
        view.transform.translate((position.x + 0.5f) * 0.25f, 0.75f, (position.y + 0.5f) * 0.25f);
        view.transform.rotate(Vector3.Y, angle);
    }

    /**
     * True only if every footprint offset for the variant, rotated about pos by step * 90 and
     * rounded, lands on an existing layer-0 tile with getPower 44. An empty offset list passes,
     * and any step above 3 counts as 0.
     */
    public boolean canPlaceAt(int step, Vec2 pos) {
        if (step > 3)
            step = 0;
        Vec2 w;
        Vec2 d = new Vec2();
        for (short[] offset : (variant == 1 ? Board.offsetsA : Board.offsetsB)) {
            w = d.set(pos.x + offset[0], pos.y + offset[1]);
            if (step != 0) {
                float angle = step * 90;
                w = d.sub(pos).rotate(angle).add(pos);
            }
            Unit2 t = bridge.tiles.tileAt(Math.round(w.x), Math.round(w.y), 0);
            if (t == null || t.getPower() != 44) {
                return false;
            }
        }
        return true;
    }

    public void installClickFilter() {
        // The lambda reads the fields live: for the bridge's owner it returns true while the piece
        // is turning, is off origin or has a target; otherwise it returns false.
        Game.input.filter = (pressed, button) -> {
            if (Game.world != null && Game.world.getPrimaryHandle() != null
                    && Game.world.getPrimaryHandle().getOwnerId() == bridge.getOwnerId()) {

                return !MathUtils.isEqual(angle, goalAngle) || !position.epsilonEquals(origin) || target != null;
            }
            return false;
        };
    }

    /**
     * Tries shifts of 1 to w cells along the push direction rotated by step * 90. A shift passes
     * only if every cell of the variant's corner rectangle around the shifted origin is a layer-0
     * tile with getPower 44. The first failure stops the scan, leaving offset at the last passing
     * shift and unit one past it.
     */
    public void tryPush(UnitSprite source, short tX, short tY, boolean negative) {
        int unit = 1;

        Vec2 offset = new Vec2();
        int w = (variant == 1) ? 4 : 5;
        int u = w;

        // advance one cell at a time while the whole footprint stays on valid tiles
        while (unit <= w) {
            Vec2 tmp = new Vec2();
            tmp.x = negative ? -unit : unit;
            tmp.y = 0;
            tmp.rotate(step * 90);
            tmp.x = Math.round(tmp.x);
            tmp.y = Math.round(tmp.y);

            Vec2 mPos = new Vec2(origin).add(tmp);

            int s = step;
            if (s > 3) {
                s = 0;
            }

            Vec2 w0;
            Vec2 d = new Vec2();

            boolean A = false;

            short[] from = variant == 1 ? Board.cornersA[0] : Board.cornersB[0];
            short[] to = variant == 1 ? Board.cornersA[1] : Board.cornersB[1];

            for (int i = from[0]; i <= to[0]; ++i) {
                for (int j = from[1]; j <= to[1]; ++j) {
                    w0 = d.set(mPos.x + i, mPos.y + j);
                    if (s != 0) {
                        float angle = s * 90;
                        w0 = d.sub(mPos).rotate(angle).add(mPos);
                    }
                    Unit2 t = bridge.tiles.tileAt(Math.round(w0.x), Math.round(w0.y), 0);
                    if (t == null || t.getPower() != 44) {
                        A = true;
                        break;
                    }
                }
                if (A) {
                    break;
                }
            }

            if (A) {
                break;
            }

            offset = tmp;

            unit++;
        }

        // no cell could be advanced
        if (unit <= 1) {
            return;
        }

        Vec2 mTarget = new Vec2(origin).add(offset);

        // True only when all w shifts passed. For variant 0, five clear shifts give unit 6; a
        // blocked third shift gives unit 3, a two-cell offset and false.
        boolean fits = u == unit - 1;

        // The clicked cell relative to origin, divided by 4 into view units, becomes the clicked
        // unit's attach offset.
        Vector3 diff = new Vector3((float) tX - origin.x, (float) tY - origin.y, 0).scl(1 / 4f);

        Vector3 pos1 = new Vector3(source.parent.sequencer.renderPosition);
        Vector3 pos0 = new Vector3();
        view.transform.copyTo(pos0);
        pos0.scale(4);

        pos0.setXYZ(pos1.x, pos1.z, pos1.y);
        pos0.scale(-4 / 16f);
        // swap y and z
        float y = pos0.y;
        pos0.y = pos0.z;
        pos0.z = y;

        pos1.set(pos0.x, pos0.y, pos0.z);

        pendingMove = source;
        source.sequencer.attachTo(view, false, diff);
        source.parent.sequencer.attachTo(view, false, pos1);

        // A partial push only animates, out to mTarget and back to origin; a full push moves
        // origin and writes both units' cells at once.
        if (!fits) {
            target = mTarget;
        }
        else {
            origin.set(mTarget);
            source.data.setCell(false, (short) (tX + offset.x), (short) (tY + offset.y), (byte) 0, pendingMove.data.kind);
            source.parent.data.setCell(false,
                    (short) Math.round(origin.x + pos1.x * 4),
                    (short) Math.round(origin.y + pos1.y * 4),
                    (byte) 0, source.parent.data.kind);
        }

        Game.overlay.show((byte) 4, (short) 1627);
        installClickFilter();
    }
}
