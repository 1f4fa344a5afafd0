/*
 * When Settings.locked is set, only clears the shared config flag; otherwise stops the session and
 * shows a ConfirmDialog with Strings.get(1115).
 */
package app.ui;

public final class ResumeTask
  implements Runnable
{
  public final PauseMenu session;

  public ResumeTask(PauseMenu session)
  {
    this.session = session;
  }

  @Override
  public final void run()
  {
    if (Settings.locked)
    {
      Config3.config.flag = false;
      return;
    }
    this.session.stop();
    Canvas.current.showDialog(new ConfirmDialog(Strings.get(1115), new EmptyCallback(), null));
  }
}
