/*
 * When run, opens a confirm dialog on the current canvas with localized string 2806 and the held
 * widget, handing this task to its DialogAction; Canvas.current must be set.
 */
package app.ui;

public final class ShowDialogTask
        implements Runnable
{
    public final PreviewWidget2 dialog;
    public final Callback listener;

    public ShowDialogTask(PreviewWidget2 dialog, Callback listener)
    {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        Canvas.current.showDialog(new ConfirmDialog(Strings.get(2806), new DialogAction(this), dialog));
    }
}
