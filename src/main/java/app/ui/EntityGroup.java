/*
 * Holds the nodes of one interactive tile in two lists, entities and overlays, and drives them
 * together. update advances every node, render culls entities against the camera but queues
 * overlays unchecked, and dispose frees and then clears both lists.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

public class EntityGroup
{
    public final InteractiveTile owner;
    public final Array entities;
    public final Array overlays;

    public EntityGroup(InteractiveTile tile)
    {
        entities = new Array();
        overlays = new Array();

        owner = tile;
    }

    /**
     * The height comes from the owning tile's definition.
     */
    public final short getBaseHeight()
    {
        return owner.definition.height;
    }

    public void update(float f)
    {
        Object obj;
        BoneNode node;
        // Each node is updated with f and a null second argument.
        for (obj = entities.iterator(); ((WidgetIterator) obj).hasNext(); node.update(f, null))
        {
            node = (BoneNode) ((WidgetIterator) obj).next();
        }
        Object obj1;
        BoneNode node1;
        for (obj1 = overlays.iterator(); ((WidgetIterator) obj1).hasNext(); node1.update(f, null))
        {
            node1 = (BoneNode) ((WidgetIterator) obj1).next();
        }
    }

    /**
     * Takes a state array but does nothing with it here.
     */
    public void applyStates(short words[])
    {
    }

    public void render(RenderContext2 context, RenderList list, SceneCamera camera)
    {
        WidgetIterator obj = entities.iterator();
        do
        {
            if (!((WidgetIterator) obj).hasNext())
            {
                break;
            }

            BoneNode node;
            // Only entities visible to the camera reach the render list.
            if ((node = (BoneNode) ((WidgetIterator) obj).next()).isVisible(camera))
            {
                list.add(node, context);
            }
        }
        while (true);
        list.addAll(overlays, context);
    }

    public void dispose()
    {
        Object obj;
        for (obj = entities.iterator(); ((WidgetIterator) obj).hasNext(); ((BoneNode) ((WidgetIterator) obj).next()).dispose())
        {}
        Object obj1;
        for (obj1 = overlays.iterator(); ((WidgetIterator) obj1).hasNext(); ((BoneNode) ((WidgetIterator) obj1).next()).dispose())
        {}
        // Clearing after disposal leaves later update or render calls with no nodes to touch.
        entities.clear();
        overlays.clear();
    }

    public final void addEntity(BoneNode schedulable)
    {
        // Nodes added here are prepared before update or render can reach them.
        schedulable.prepare();
        entities.add(schedulable);
    }
}
