/*
 * Builds and shows a popup that lists entries from inventory page 1. An entry is listed when its
 * rarity is standard, its stack's owner is the current player or -1, and its spell info is ready.
 * Matching entries are grouped by sort key into titled sections, each sorted by name. Every button
 * runs a RequestTask for the picker. If no entry matches, a single message entry is shown instead.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ItemListBuilder implements Runnable {
    public final ItemPicker listener;

    public ItemListBuilder(ItemPicker listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Canvas.instance.clearFocus();
        ItemPicker picker = this.listener;
        WrappingProcessor root = new WrappingProcessor();
        byte ownerId = Game.player.selfId;
        // Raw map from boxed Integer sort key to a list of entries; the cast when reading keys
        // back relies on that key type.
        HashMap operands = new HashMap<>();
        Inventory inventory = Game.inventory;
        ItemType badgeType = ItemType.Badge;

        // group the matching entries by their sort key
        for (ItemEntry entry :
                inventory.pages[1].getEntries()) {
            if (entry.info.rarity == Rarity.STANDARD
                    && (entry.stack.ownerId == ownerId || entry.stack.ownerId == -1)
                    && entry.info.spellInfo.isReady()) {
                // A key's list is created the first time that key is seen, and only when an entry
                // is being added to it.
                if (!operands.containsKey(entry.info.getSortKey()))
                    operands.put(entry.info.getSortKey(), new ArrayList<>());
                ((List) operands.get(entry.info.getSortKey())).add(entry);
            }
        }

        // HashMap iteration order is not guaranteed, so sections come out in whatever order the
        // map yields their keys, not sorted by key.
        for (Map.Entry list :
                (Set<Map.Entry>) operands.entrySet()) {
            List collect = (List) list.getValue();

            int sortKey = (Integer) ((Map.Entry) list).getKey();
            ItemIcon list2 = IconCache.instance.getIcon((short) 5459, false);
            // The section title uses string id 10000 plus the key, so key 3 uses string 10003.
            ItemGroup section = new ItemGroup(Strings.get(10000 + sortKey), list2);

            if (!collect.isEmpty()) root.children.add(section);
            else continue;

            Collections.sort(collect, new NameComparator());

            for (ItemEntry pubEntry : (List<ItemEntry>) collect)
                section.children.add(new ItemButton(
                        pubEntry.stack.count + "x " + pubEntry.getLabel(),
                        IconCache.instance.getItemIcon(pubEntry.info, false),
                        3, 3,
                        24, 24,
                        new RequestTask(picker, pubEntry),
                        true));
        }

        // With no sections added, the popup gets one entry built from string 6007 and an
        // EmptyListMessage.
        if (root.children.size() < 1) {
            root.addEntry(
                    Strings.get(6007),
                    new EmptyListMessage()
            );
        }
        Popups.show(root, this.listener);
    }
}
