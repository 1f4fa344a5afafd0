/*
 * Holds a title, an array of short codes and a count.
 */
package app.ui;

public final class ServerInfo {

	public String title;

	public short[] codes;

	public int count;

}
