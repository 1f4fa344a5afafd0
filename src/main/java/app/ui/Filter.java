/*
 * Three checks on a property key: a numeric score, an accept test and a reject test.
 */
package app.ui;

public interface Filter {

    int score(PropertyKey key);

    boolean accepts(PropertyKey key);

    boolean rejects(PropertyKey key);

}
