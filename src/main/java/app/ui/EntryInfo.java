/*
 * A plain mutable holder for an entry's title, description, id and count.
 */
package app.ui;

public final class EntryInfo {
    public String title;
    public String description;
    public int id;
    public int count;
}
