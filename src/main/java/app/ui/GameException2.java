/*
 * Unchecked exception that carries only a reason message.
 */
package app.ui;

public final class GameException2 extends RuntimeException
{
    public GameException2(String reason)
    {
        super(reason);
    }
}
