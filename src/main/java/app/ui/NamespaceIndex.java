/*
 * Groups the names in a LoadContext by their first dot-separated segment, pairing each name with a
 * value from context.values. One constructor keeps only names whose prefix matches the first
 * track's name. The other puts every name in a single named group, all sharing the first value.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

public final class NamespaceIndex {
    public final StringMap groups;
    public final LoadContext context;
    public final Array defaultTrack;
    public final float scale;
    public Array tracks;

    public NamespaceIndex(final LoadContext context, final Array tracks) {
        this.groups = new StringMap();
        this.context = context;
        this.defaultTrack = null;
        this.tracks = tracks;
        this.scale = 0.01752f;
        // Prefix of the first track's name, e.g. "hero.idle" gives "hero"; tracks must hold at
        // least one entry.
        final String[] split = ((TrackData)context.trackTable.lookup(((TrackRef)tracks.get(0)).id)).name.split("\\.");
        int n = 0;
        final KeyIterator iterator = context.names.keys().reset();
        while (iterator.hasNext()) {
            final String s;
            if (!(s = (String)iterator.next()).split("\\.")[0].equalsIgnoreCase(split[0])) {
                continue;
            }
            // The prefix test ignores case, but groups are keyed by each name's own prefix, so
            // "Hero.a" and "hero.b" land in separate groups.
            if (!this.groups.containsKey(s.split("\\.")[0])) {
                this.groups.put(s.split("\\.")[0], new Group(s));
            }
            ((Group)this.groups.get(s.split("\\.")[0])).names.add(s);
            ((Group)this.groups.get(s.split("\\.")[0])).values.add(context.values.items().get(n));
            ++n;
        }
    }

    public NamespaceIndex(final String s, final LoadContext context, final Array defaultTrack, final float scale) {
        this.groups = new StringMap();
        this.context = context;
        this.defaultTrack = defaultTrack;
        this.scale = scale;
        final Group group = new Group(s);
        this.groups.put(s, group);
        final WidgetIterator iterator = context.names.items().iterator();
        while (iterator.hasNext()) {
            final String s2 = (String)iterator.next();
            group.names.add(s2);
            group.values.add(context.values.items().get(0));
        }
    }
}
