/*
 * When the item slot is enabled, builds a popup with one button per seed type found in inventory
 * 1. Each button shows a count and a name and runs SeedSelectAction, and the popup is anchored to
 * one of the layout's frames. A disabled slot shows nothing.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class InventoryPopupTask implements Runnable {
	public final ItemSlot2 item;
	public final int slotIndex;
	public final SeedPlantDialog layout;
	
	public InventoryPopupTask(SeedPlantDialog layout, ItemSlot2 item, int slotIndex) {
		this.layout = layout;
		this.item = item;
		this.slotIndex = slotIndex;
	}
	
	@Override
	public final void run() {
		if(item.isEnabled()) {
			WrappingProcessor wrapper = new WrappingProcessor();
			Inventory inventory = Game.session.inventories[1];
			ArrayList<ItemEntry> seedsList = new ArrayList<>();
			IdSet seen = new IdSet();
			for(ItemEntry entry : inventory.items()) {
				// seen keeps only the first entry of each type id, so a type held in several
				// entries gets one button; the number on the button comes from countOf for that
				// type.
				if(!seen.contains(entry.type.id) && entry.definition.isSeed()) {
					seedsList.add(entry);
					seen.add(entry.type.id);
				}
			}
			// The list is ordered by ItemEntry's natural ordering.
			Collections.sort(seedsList);
			for(ItemEntry entry : seedsList) {
				// The button text reads like "5x Name", with a 24 by 24 icon offset by 3.
				ItemButton button = new ItemButton(new StringBuilder().append(inventory.countOf(entry.type.id))
						.append("x ").append(entry.getName()).toString(), 
						IconCache.instance.get(entry.definition, false)
						, 3, 3, 24, 24, new SeedSelectAction(this, entry), true);
				wrapper.widgets.add(button);
			}
			// Slots 0 to 2 anchor to the next frame in layout.slots, and any higher index uses
			// extraSlot.
			Frame slot = slotIndex < 3 ? layout.slots[slotIndex + 1] : layout.extraSlot;
			// When no seeds are found, the popup gets one label from Strings with an action that
			// does nothing.
			if(wrapper.widgets.size() < 1) {
				wrapper.addLabel(Strings.get(6007), new NoOpRunnable());
			}
			Popups.show(wrapper, slot, layout.slots[slotIndex]);
		}
	}
}
