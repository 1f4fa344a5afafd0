/*
 * A single yes-or-no check that can be applied to any object.
 */
package app.ui;

public interface Acceptor {
	boolean test(Object aObj);
}
