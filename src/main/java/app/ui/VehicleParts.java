/*
 * Builds a group of seven tracking controllers, one for each row of the shape, stat and
 * orientation tables, and adds each controller's camera plus a main node at a fixed offset. Each
 * update tries to attach a hover node for the current player, then updates every controller before
 * the base update. Incoming state arrays are routed by their first value: 400 sets one
 * controller's target, 401 sets the indexes of controllers 0 to 5, and 402 sets controller 6's
 * index and opposite target. Disposal detaches the primary entity's sequencer.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class VehicleParts extends EntityGroup {
    /**
     * Row i configures slot i; columns 0 and 1 also set the tile origin used by registerPartHooks.
     */
    public final static float[][] shapeTable = {
        new float[]{19, 24, 50, 40},
        new float[]{19, 20, 50, 40},
        new float[]{9, 24, 40, 30},
        new float[]{14, 24, 40, 30},
        new float[]{9, 20, 50, 30},
        new float[]{14, 20, 50, -59},
        new float[]{14, 24, 70, 50}
    };
    /**
     * The two bytes in each row are the tile layers for side 0 and side 1; rows whose bytes match,
     * such as slot 6's {3, 3}, get no tile hooks.
     */
    public final static byte[][] statTable = {
        new byte[]{3, 2},
        new byte[]{3, 2},
        new byte[]{2, 1},
        new byte[]{2, 1},
        new byte[]{3, 1},
        new byte[]{3, 0},
        new byte[]{3, 3}
    };
    public final static int[] orientationTable = {0, 1, 0, 1, 1, 0, 1};
    public final TrackingController[] partSlots;
    public final BoneNode mainNode;
    public float timer;
    public BoneNode hoverNode;

    public VehicleParts(GroupContext context) {
        super(context);
        // Sized for the seven table rows; the constructor loop fills every slot.
        this.partSlots = new TrackingController[7];
        this.timer = 0.0F;
        this.hoverNode = null;

        for (int slot = 0; slot < shapeTable.length; ++slot) {
            TrackingController controller = new TrackingController(
                this, slot, shapeTable[slot], statTable[slot], orientationTable[slot], true
            );
            this.addEntity(controller.camera);
            this.partSlots[slot] = controller;
            // registerPartHooks reads partSlots[slot], so it must run after the controller is
            // stored.
            this.registerPartHooks(slot);
        }

        this.mainNode = NodeFactory.instance().create();
        this.mainNode.transform.setPosition(3.875F, -9.9375F, 6.0F);
        this.addEntity(this.mainNode);
    }

    public static boolean isFeatureEnabled() {
        GameState2 session;
        // False when there is no session; otherwise the session's feature set decides.
        return (session = Game.session) != null && session.features.isEnabled((byte) 2, (short) 1525);
    }

    @Override
    public final void update(float delta) {
        // Searched again on every update until a roster entry matching the current id appears,
        // then attached only once.
        if (this.hoverNode == null) {
            RosterIterator iterator = Game.session.roster.entries.iterator();

            while (iterator.hasNext()) {
                PlayerEntry entry;
                if ((entry = (PlayerEntry) iterator.next()).info.playerId == TileWriter.currentId()) {
                    this.hoverNode = entry.attach(new Vector3(17.5F, -62.0F, 7.5F), 107);
                    this.hoverNode.action = VehicleParts::isFeatureEnabled;
                    break;
                }
            }
        }

        int slot = 0;

        while (slot < 7) {
            this.partSlots[slot].update();
            ++slot;
        }

        super.update(delta);
    }

    @Override
    public final void applyStates(short[] states) {
        if (states.length >= 1) {
            switch (states[0]) {
                case 400: {
                    // Each case checks the array length before indexing and ignores arrays that
                    // are too short.
                    if (states.length < 3) {
                        return;
                    }

                    short slot = states[1];
                    short target = states[2];
                    this.partSlots[slot].targetIndex = target;
                    break;
                }
                case 401:
                    if (states.length < 7) {
                        return;
                    }

                    // Only controllers 0 to 5 take values here, from states[1..6]; controller 6 is
                    // set through 402.
                    for (int slot = 0; slot < 6; ++slot) {
                        this.partSlots[slot].setIndex(states[slot + 1]);
                    }
                    break;
                case 402: {
                    if (states.length < 2) {
                        return;
                    }

                    this.partSlots[6].setIndex(states[1]);
                    TrackingController last = this.partSlots[6];
                    // The target is the opposite of the index: index 1 gives target 0, and any
                    // other index gives target 1.
                    last.targetIndex = states[1] == 1 ? 0 : 1;
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        EntityManager manager;
        // The manager and its primary handle may both be absent; the sequencer is detached only
        // when both exist.
        if ((manager = Game.entityManager) != null) {
            EntityHandle primary;
            if ((primary = manager.primary) != null) {
                MoveController sequencer;
                (sequencer = primary.sequencer).attachTo(null, false, Vector3.Zero);
            }
        }
    }

    public final void registerPartHooks(int slot) {
        // For each side, covers a 5×3 block of tiles on that side's layer; for example, slot 0
        // covers x 18..22 and y 24..26 on layers 3 and 2.
        for (int side = 0; side < 2; ++side) {
            byte[] stats;
            if ((stats = statTable[slot])[0] != stats[1]) {
                byte layer = stats[side];
                // Each side gets its own hook, and both share the slot's controller.
                PartHook hook = new PartHook(this.partSlots[slot], side);
                float[] shape = shapeTable[slot];
                int left = (int) (shape[0] - 1.0F);
                int top = (int) shape[1];

                for (int dx = 0; dx < 5; ++dx) {
                    for (int dy = 0; dy < 3; ++dy) {
                        ((TileCell) TileWriter.getTile(left + dx, top + dy, layer)).hook = hook;
                    }
                }
            }
        }
    }
}
