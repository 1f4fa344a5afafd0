/*
 * Picks the next unit along a path, with separate handling for special and non-special start
 * units.
 */
package app.ui;

public final class PathStepper extends TerrainType {

    /**
     * Picks the next step from {@code p} towards {@code target}.
     */
    @Override
    public Unit2 pickNextStep(MapEntity actor, final Unit2 p, final Unit2 target, final byte desiredTileId) {
        // A target that is not alive and whose ratio is within 1.27 of p's is returned as is; e.g.
        // ratios 3.0 and 4.0 differ by 1.0, so the target qualifies.
        if (target != null && !target.isAlive() && Math.abs(p.getRatio() - target.getRatio()) < 1.27f) {
            return target;
        }

        if (p.isSpecial()) {
            boolean existing = true;
            // From a special start, a one-tile move toward desiredTileId is tried. If it fails or
            // lands on a non-special unit, p is used instead and existing becomes false.
            Unit2 m = actor.moveTiles(p, desiredTileId, 1);
            if (m == null || !m.isSpecial()) {
                m = p;
                existing = false;
            }

            // The tile is created at the snapshot's x and z, with y as the third argument; a null
            // result ends the search.
            final Unit2 tile = actor.createTile((short)m.getSnapshot().x, (short)m.getSnapshot().z, m.getSnapshot().y);
            if (tile == null) {
                return null;
            }

            if (existing) {
                return tile;
            }
            // When the move failed, the move is retried from the newly created tile.
            return actor.moveTiles(tile, desiredTileId, 1);
        }

        // A non-special start goes to the target's centre, offset by 0.5 on id and level, at p's
        // ratio; with no target it returns null.
        return target == null ? null : actor.createTileAtPoint(target.getId() + 0.5f, target.getLevel() + 0.5f, p.getRatio());
    }
}
