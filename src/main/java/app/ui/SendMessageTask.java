package app.ui;

/**
 * Sends the fixed message through Config3.client each time it runs.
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
        Config3.client.send(message);
    }
}
