/*
 * Menu command that flips a Toggleable's current value, passing true as the second setValue
 * argument.
 */
package app.ui;

public final class MenuToggleCommand extends MenuCommand {
     public MenuToggleCommand(final Toggleable target) {
          super();
          this.target = target;
     }

     @Override
     public final void execute() {
          final Toggleable toggleable = this.target;
          toggleable.setValue(!toggleable.value, true);
     }

     public final Toggleable target;
}
