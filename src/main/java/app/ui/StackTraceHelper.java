/*
 * Keeps a shared depth counter starting at 0; loading the class prints a line break into an
 * AnsiCapture.
 */
package app.ui;

import java.io.File;
import java.io.PrintWriter;

public abstract class StackTraceHelper
{
	public static int depth = 0;

	static
	{
		final char separator = File.separatorChar;
		final AnsiCapture capture = new AnsiCapture();
		try(final PrintWriter writer = new PrintWriter(capture))
		{
			writer.println();
			capture.buf.toString();
		}
	}
}
