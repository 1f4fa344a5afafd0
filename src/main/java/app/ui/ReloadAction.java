/*
 * Action that, on finish, applies the target combo box's pending selection and then closes its
 * popup.
 */
package app.ui;

public final class ReloadAction extends BaseAction {
    public ReloadAction(ComboBox2 target, ComboBox2 owner) {
        super(owner);
        this.target = target;
    }

    @Override
    public final void onFinish() {
        ((ComboBox2)this.target).applySelection(((ComboBox2)this.target).pendingIndex);
        ((ComboBox2)this.target).popup.close();
    }
    /**
     * Declared as ActionTarget, but this final field is set only from the ComboBox2 constructor
     * parameter, so the casts in onFinish hold.
     */
    public final ActionTarget target;
}
