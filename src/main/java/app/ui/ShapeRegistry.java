/*
 * Container of two raw maps and a list for a Blend owner, with an enabled flag that starts true.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public final class ShapeRegistry
{
	public final HashMap byName;
	public final HashMap byId;
	public final ArrayList list;
	public boolean enabled;
	public final Blend owner;

	public ShapeRegistry(final Blend owner)
	{
		this.owner = owner;
		this.byName = new HashMap();
		this.byId = new HashMap();
		this.list = new ArrayList();
		this.enabled = true;
	}
}
