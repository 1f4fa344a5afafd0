/*
 * Orders render items: those with a source first, then by layer or depth, then priority, then
 * order, each highest first.
 */
package app.ui;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator
{
    /**
     * Picks layer rather than depth as the main key.
     */
    public final boolean byLayer;

    public ItemOrderComparator(boolean b)
    {
        byLayer = b;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        RenderItem item0 = (RenderItem) obj;
        RenderItem item1 = (RenderItem) obj1;

        RenderSource source0 = item0.source;
        boolean missing0 = source0 == null;

        RenderSource source1 = item1.source;
        boolean missing1 = source1 == null;

        // present1 - present0 puts the item with a source first; e.g. item0 with one and item1
        // without gives -1.
        if (missing0 != missing1)
        {
            int present1;
            if (source1 == null)
            {
                present1 = 0;
            } else
            {
                present1 = 1;
            }
            int present0;
            if (source0 == null)
            {
                present0 = 0;
            } else
            {
                present0 = 1;
            }
            return present1 - present0;
        }

        int type = 0;
        int j = 0;

        if (byLayer)
        {
            type = item0.layer;
            j = item1.layer;
        } else
        {
            type = item0.depth;
            j = item1.depth;
        }

        if (type != j)
        {
            // The reversed subtraction sorts higher values first; e.g. layers 5 and 2 give -3, so
            // the layer 5 item leads.
            return j - type;
        }

        type = item0.priority;
        j = item1.priority;
        if (type != j)
        {
            return j - type;
        }

        // Last tie-break, also highest first.
        return item1.order - item0.order;
    }
}
