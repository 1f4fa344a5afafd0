/*
 * Pairs a reassignable name with a tag set, stored as passed rather than copied.
 */
package app.ui;

import java.util.HashSet;
import java.util.Set;

public final class NamedSet {

    public String name;
    public final Set tags;

    public NamedSet(String name, HashSet tags) {
        this.name = name;
        this.tags = tags;
    }
}
