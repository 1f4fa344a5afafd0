/*
 * A marker interface with no members; implementing it only adds Serializable.
 */
package app.ui;

import java.io.Serializable;

public interface Persistable extends Serializable {

}
