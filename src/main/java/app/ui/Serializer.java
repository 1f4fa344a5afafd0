/*
 * Contract for writing a Target2 block and reading one with a Context.
 */
package app.ui;

public interface Serializer {
    public void write(final Target2 block);

    public void read(final Target2 block, final Context context);
}
