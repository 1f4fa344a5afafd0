/*
 * Receiver for text messages, delivered one string per onMessage call.
 */
package app.ui;

public interface MessageSink
{
	void onMessage(String message);
}
