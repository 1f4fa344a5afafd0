/*
 * Filter that matches only when the entity manager and its primary handle exist, that handle's
 * owner id equals the camera world's sequencer value, and the camera's pending entity is the
 * expected one. Both arguments to matchesTarget are ignored.
 */
package app.ui;

public final class TargetFilter implements Filter {
    public final Entity expectedOwner;
    public final FollowCamera owner;

    public TargetFilter(FollowCamera owner, UnitSprite expectedOwner) {
        this.owner = owner;
        this.expectedOwner = expectedOwner;
    }

    @Override
    public final boolean matchesTarget(boolean allowZeroOwner, int requireNonEmpty) {
        return Game.entityManager != null && Game.entityManager.getPrimaryHandle() != null && Game.entityManager.getPrimaryHandle().getOwnerId() == this.owner.world.getSequencer() ? this.owner.pending == this.expectedOwner : false;
    }
}
