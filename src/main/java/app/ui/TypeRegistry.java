/*
 * Static wrappers that pass the platform name lookup, and the set-based register and unregister
 * calls, to Registry, always for Component.class.
 */
package app.ui;

import java.util.HashSet;

public abstract class TypeRegistry 
{
	public static String getPlatformName()
	{
		return Registry.platformName();
	}	

	public static void registerClasses(final HashSet set)
	{
		Registry.register(Component.class, set);
	}	

	public static void unregisterClasses(final HashSet set)
	{
		Registry.unregister(Component.class, set);
	}	
}
