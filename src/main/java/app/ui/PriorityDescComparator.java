package app.ui;

import java.util.Comparator;

public final class PriorityDescComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Scene2 scene2 = (Scene2) obj;
        SceneInfo info = ((Scene2) obj2).info;
        short s = info.priority;
        SceneInfo info2 = scene2.info;
        // Higher priority sorts first, because the first argument's priority is subtracted from
        // the second's.
        return s - info2.priority;
    }
}
