/*
 * Removes the handler's preview from its parent group, dismisses and clears Core's current item,
 * then sends the task's request using the dye id of the currently selected slot.
 */
package app.ui;

public final class DeferredActionTask implements Runnable {
	public final DelayedRequestTask task;
	public DeferredActionTask(DelayedRequestTask delayedRequestTask) {
		task = delayedRequestTask;
	}
	@Override
	public final void run() {
		PreviewWidget2 preview = task.handler;
		UiElement group = ((UiElement) preview).group;
		// A preview without a group ends the run before anything is dismissed or sent.
		if(group == null) {
			return;
		}
		group.removeChild(preview);
		Core core = Core.instance;
		if(core.current != null) {
			core.current.dismiss();
			core.current = null;
		}
		Game.session.sendRequest(task.kind, task.level, task.handler.selection.dyeIds[task.handler.selection.selectedSlot.index]);
	}
}
