/*
 * Panel listener whose select handler shows a popup at the event position describing the chosen
 * member's name; open and close do nothing.
 */
package app.ui;

public final class MapEventListener implements Listener {
	
	public final Panel owner;
	public MapEventListener(Panel owner) {
		this.owner = owner;
	}
	
	@Override
	public void onOpen() {
	}
	
	@Override
	public void onSelect(int x,final InputEvent event1) {
		// Indexes outside 0 to count-1 are ignored, so table entries past count are never read.
		if(x<0 || x >=owner.members.count)
			return;
		MemberEntry c = owner.members.table.entries[x];
		Popups.show(Canvas.instance.describe(event1.x,event1.y, c.info.name),owner,event1.x,event1.y);
	}
	
	@Override
	public void onClose() {
	}
}
