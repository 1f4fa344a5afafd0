/*
 * Sends a reporter's text once: marks it sent, submits it as a TextPacket2 unless disabled, then
 * finishes it unless silent.
 */
package app.ui;

public final class ReportTask implements Runnable {
	public final Reporter owner;

	public ReportTask(Reporter owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Reporter reporter = owner;
		ReportBase job = reporter;
		String message = reporter.owner.data.text.toString();
		// The sent flag makes repeat runs do nothing.
		if (!reporter.sent) {
			job.sent = true;
			if (!job.options.disabled) {
				GameState2 session = Game.session;
				byte code = job.code;
				session.network.channel.flush();
				session.queue.submit(new TextPacket2(code, message));
			}

			if (!job.options.silent) {
				job.finish();
			}
		}
	}
}
