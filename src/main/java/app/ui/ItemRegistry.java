package app.ui;

/**
 * The spawn point of a SpawnSlot; the files in the build read nothing of it.
 */
public class ItemRegistry {
}
