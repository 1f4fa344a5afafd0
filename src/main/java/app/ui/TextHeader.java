/*
 * A controller row whose title is the given name formatted with Strings entry 2201.
 */
package app.ui;

public final class TextHeader extends ControllerRow {

    public TextHeader(CoreController character, byte sort, String name) {
        super(character, sort);

        this.setTitle(Strings.format(2201, name));
    }

}
