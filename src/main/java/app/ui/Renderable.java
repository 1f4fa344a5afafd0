/*
 * Marker interface that adds nothing to ShortFilter; it declares no members.
 */
package app.ui;

public interface Renderable extends ShortFilter {

}
