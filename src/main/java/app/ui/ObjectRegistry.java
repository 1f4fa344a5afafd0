/*
 * Holds a map of entries and a dirty flag; iterating the registry walks the map's values, not its
 * keys.
 */
package app.ui;

import java.util.HashMap;
import java.util.Iterator;

public final class ObjectRegistry implements Iterable
{
	public final HashMap entries;
	public boolean dirty;
	
	public ObjectRegistry()
	{
		entries = new HashMap();
		dirty = false;
	}
	
	@Override
	public final Iterator iterator()
	{
		return entries.values().iterator();
	}
}
