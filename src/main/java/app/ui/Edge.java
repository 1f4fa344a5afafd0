/*
 * Enumerates five edges, of which only TOP and BOTTOM have vertical set to true.
 */
package app.ui;

public enum Edge
{
	TOP( true ),
	LEFT( false ),
	RIGHT( false ),
	BOTTOM( true ),
	ABSOLUTE( false );
	
	public final boolean vertical;
	
	
	private Edge( final boolean vertical )
	{
		this.vertical = vertical;
	}

}
