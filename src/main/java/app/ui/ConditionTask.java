/*
 * Callback with one method, run, that returns a boolean result.
 */
package app.ui;

public interface ConditionTask
{
	boolean run();
}
