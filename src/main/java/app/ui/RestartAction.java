/*
 * A command that resets the current battle and moves it to a new phase, but only when
 * ENGINE_OPS[0] is 1. execute clears the log text, restarts the battle, marks it restarted and
 * refreshes it. On a first run it also clears the board and adds a new confirm dialog and the
 * panel to the content layer. isReady holds the command back while the battle's stage is busy.
 */
package app.ui;

public final class RestartAction extends Command2
{

	public final Host					host;
	
	
	public RestartAction( final Host host_ )
	{
		host = host_;
	}
	
	
	@Override public void execute()
	{
		if (Status.ENGINE_OPS[0] == 1)
		{
			final Battle	battle = Game.instance.state.battle;
			
			battle.logRun.setText( "" );
			battle.restart();
			battle.restarted = true;
			battle.refresh();
			
			if (Game.isFirstRun())
			{
				battle.clearBoard();
				
				final ConfirmDialog	dialog = new ConfirmDialog( battle.stage );
				
				battle.confirmDialog = dialog;
				battle.addToLayer( battle.getContentLayer(), dialog );
				battle.attachPanel( battle.panel );
				battle.addToLayer( battle.getContentLayer(), battle.panel );
			}

			battle.stage.setInteractive( true );
			battle.transition( battle.phase, 3 );
		}
	}
	
	@Override
	public Phase getKind()
	{
		return( Phase.RESTART );
	}
	
	@Override
	public boolean isPersistent()
	{
		return( false );
	}

	@Override
	public boolean isReady()
	{
		if (Status.ENGINE_OPS[0] == 1)
		{
			Group	stage;
			
			// A null stage counts as ready, and the assignment inside the test reads the stage
			// only once for both checks.
			return( ((stage = Game.instance.state.battle.stage) == null) || !stage.busy );
		}
		
		return( true );
	}

}
