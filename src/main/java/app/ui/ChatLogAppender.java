/*
 * Appends a chat line to a chat log, merging it with a pending line that has the same id. When the
 * ids match, the last prefixLength characters are cut from the buffer and a combined line with the
 * message's metadata is appended in their place.
 */
package app.ui;

public final class ChatLogAppender implements Runnable {
    public final ChatLine message;
    public final Editor chatLog;

    public ChatLogAppender(Editor chatLog, ChatLine message) {
        this.chatLog = chatLog;
        this.message = message;
    }

    @Override
    public final void run() {
        Pending pending;
        if((pending = this.chatLog.pending) != null && pending.pendingId == this.message.id) {
            // replace the pending line with one that carries both texts
            StringBuilder buf = this.chatLog.buffer;
            buf.delete(buf.length()-this.chatLog.pending.prefixLength, buf.length());

            Pending context = this.chatLog.pending;
            // Only the new body is HTML-escaped; the pending text is joined as it is, with a line
            // break between the two.
            String text = context.text + "<br/>" + HtmlUtil.escape(this.message.body);
            this.chatLog.append(new ChatLine(this.message.sender, this.message.id, this.message.type,
                    this.message.time, this.message.flags, text));
            return;
        }
        this.chatLog.append(this.message);
    }
}
