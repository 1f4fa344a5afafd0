/*
 * Plain data holder for a server's address, region and slot IDs.
 */
package app.ui;

public final class ServerEntry
{
	public String address;
	public ID[] slots;
	public String region;
}
