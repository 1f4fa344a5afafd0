/*
 * Interface for filters that report a size and test single short values.
 */
package app.ui;

public interface ShortFilter
{
    int size();

    boolean matches(short value);
}
