/*
 * Runs one task choice for a slot: the NONE task opens a confirmation dialog, and any other task
 * is submitted to the session queue.
 */
package app.ui;

public final class TaskRunner2 implements Runnable {
        public final Owner owner;
        public final Field2 task;
        public final TaskContext context;

        public TaskRunner2(Owner owner, Field2 task, TaskContext context) {
                this.owner = owner;
                this.task = task;
                this.context = context;
        }

        @Override
        public final void run() {
                // Tasks are matched by id, not identity; the dialog's TaskCallback wraps this
                // runner, and nothing is submitted on this path.
                if ((task).id == Field2.NONE.id) {
                        Canvas.current.showDialog(new ConfirmDialog(
                                Strings.get(2724, context.request.key),
                                new TaskCallback(this), owner));
                        return;
                }

                GameState2 session = Game.session;
                int slot = context.slot;
                GameSessionQueue queue = session.queue;
                // The slot and task captured at construction go to the queue as one Submission.
                queue.submit(new Submission(slot, task));
        }
}
