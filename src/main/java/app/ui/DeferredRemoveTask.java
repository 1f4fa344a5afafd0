/*
 * Runnable that reads the request's index, removes the first entry from the owner's task queue
 * when that queue holds more than one entry, and then posts an Event with that index to the
 * screen's stage.
 */
package app.ui;

public final class DeferredRemoveTask
  implements Runnable
{
  public final Header request;
  public final TaskHost owner;

  public DeferredRemoveTask(TaskHost owner, Header request)
  {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public final void run()
  {
    TaskQueue queue = this.owner.state.tasks;
    int index = this.request.index;
    // keeps at most one entry: the oldest is dropped first
    if (queue.entries.size() > 1)
    {
      EntryList entries = queue.entries;
      entries.remove(entries.get(0));
    }
    Game.screen.stage.post(new Event(index));
  }
}
