/*
 * Builds one Route per leg from the source, with the first leg becoming first and the rest filling
 * others in order, so three legs give two others. busy starts false.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RouteBundle {

    public final Route first;
    public final Route[] others;
    public final AtomicBoolean busy = new AtomicBoolean(false);

    public RouteBundle(long d1, RouteSource source) {
        Leg[] legs = source.legs();
        others = new Route[legs.length - 1];
        for (int i = 1; i < legs.length; i++) {
            others[i - 1] = new Route(legs[i]);
        }
        first = new Route(legs[0]);
    }
}
