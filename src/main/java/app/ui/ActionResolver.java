/*
 * Abstract hook that maps a Target and a Context to some resolved object.
 */
package app.ui;

public abstract class ActionResolver {
     public abstract Object resolve(Target target, Context context);
}
