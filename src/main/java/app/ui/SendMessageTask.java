package app.ui;

/**
 * Sends the fixed message as a chat line each time it runs.
 */
public final class SendMessageTask
        implements Runnable
{
    public final String message;

    public SendMessageTask(String message)
    {
        this.message = message;
    }

    @Override
    public final void run()
    {
        Game.chat.send(message);
    }
}
