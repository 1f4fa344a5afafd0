/*
 * Keeps a session valid while the primary entity handle carries the session's owner id and
 * origin.y is not approximately equal to goal.y. force and tick are not read.
 */
package app.ui;

public final class SessionCheck implements Validator {

    public final Session session;

    public SessionCheck(Session session) {
        this.session = session;
    }

    @Override
    public boolean isValid(boolean force, int tick) {
        EntityManager entities = Game.entityManager;
        boolean isOwner = entities != null && entities.getPrimaryHandle() != null &&
            Game.entityManager.getPrimaryHandle().getOwnerId() == session.getOwnerId();
        if (isOwner) {
            return !Easing.approxEqual(session.origin.y, session.goal.y);
        }
        // A missing entity manager or primary handle counts as not owning the session, so the
        // session is stopped here.
        session.stop();
        return false;
    }
}
