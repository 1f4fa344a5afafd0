/*
 * Component subclass whose only addition is an enabled flag fixed at true.
 */
package app.ui;

public final class FlagComponent extends Component {
   public final boolean enabled = true;
}
