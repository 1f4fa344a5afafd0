package app.ui;

/**
 * One part of a sort key, counted by getCount.
 */
public interface SortPart {
   int getCount();
}
