/*
 * Runnable that acts only when the tile's current slot is unlocked and a session cell exists. In
 * that case it posts a CellEvent with the source grid id, first writing that id into the cell if
 * the cell is active.
 */
package app.ui;

public final class TileWriter implements Runnable
{

	public final Source			source;
	public final Cell	tile;


	public TileWriter( final Source source, final Cell tile )
	{
		this.source	= source;
		this.tile	= tile;
	}

	@Override
	public void run()
	{
		if (!this.tile.locked[ this.tile.index ])
		{
			final GameState	session = Game.session;
			final int					grid = this.source.grid.id;
			
			final Cell	t;
			
			if ((t = session.cell) != null)
			{
				if (t.active)
				{
					t.values[ t.index ] = grid;
					t.changed = true;
				}
				
				session.events.post( new CellEvent( grid ) );
			}
		}
	}

}
