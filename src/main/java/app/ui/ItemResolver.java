/*
 * Resolves an ItemRef from a key and index, with a supplied fallback.
 */
package app.ui;

public interface ItemResolver {
   ItemRef resolve(String key, int index, ItemRef defaultValue);
}
