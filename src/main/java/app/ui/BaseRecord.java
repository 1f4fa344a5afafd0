/*
 * An abstract record type that adds only a fixed serialization version to RecordBase.
 */
package app.ui;

public abstract class BaseRecord extends RecordBase {

   private static final long serialVersionUID = -7041884104854048950L;


}
