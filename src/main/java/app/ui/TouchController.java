/*
 * Converts raw touch callbacks into view-local coordinates through view.camera and forwards pan
 * and zoom to the view. Most handlers convert in the static FlingInputHandler.scratchPoint, which
 * each call overwrites, so a handler must copy out any value it still needs before converting
 * another point. onDrag and onPinch forward to view.onPan and view.onZoom. The other handlers only
 * convert and return. onUp returns false, and every other handler returns true.
 */
package app.ui;

public final class TouchController extends InputAdapter
{

	public final FlingInputHandler			view;

	// temporaries
	public final Vec2 pointA	= new Vec2();
	public final Vec2 pointB	= new Vec2();
	public final Vec2 pointC	= new Vec2();
	public final Vec2 pointD	= new Vec2();


	public TouchController( final FlingInputHandler view_ )
	{
		view	= view_;
	}


	@Override
	public boolean onDown( final float screenX, final float screenY )
	{
		FlingInputHandler.scratchPoint.x	= screenX;
		FlingInputHandler.scratchPoint.y	= screenY;

		view.camera.stageToLocalCoordinates( FlingInputHandler.scratchPoint );

		final TouchEvent	t = view.lastEvent;
		
		return( true );
	}
	
	@Override
	public boolean onUp( final float screenX, final float screenY )
	{
		FlingInputHandler.scratchPoint.x	= screenX;
		FlingInputHandler.scratchPoint.y	= screenY;

		view.camera.stageToLocalCoordinates( FlingInputHandler.scratchPoint );

		final ViewCamera	c = view.camera;
		
		return( false );
	}
	
	@Override
	public boolean onDrag( final int unused, final float deltaX, final float deltaY )
	{
		FlingInputHandler.scratchPoint.x	= deltaX;
		FlingInputHandler.scratchPoint.y	= deltaY;
		view.camera.stageToLocalCoordinates( FlingInputHandler.scratchPoint );
		
		// A delta is not a position, so the converted origin is subtracted to cancel any constant
		// offset the conversion adds. For example, if the conversion adds 100 to x, a delta of 5
		// becomes 105 and the origin becomes 100, which leaves 5.
		FlingInputHandler.zeroPoint.x	= 0.0f;
		FlingInputHandler.zeroPoint.y	= 0.0f;
		
		final Vec2 off = view.camera.stageToLocalCoordinates( FlingInputHandler.zeroPoint );
		
		FlingInputHandler.scratchPoint.x -= off.x;
		FlingInputHandler.scratchPoint.y -= off.y;

		final TouchEvent	t = view.lastEvent;
		view.onPan( FlingInputHandler.scratchPoint.x, FlingInputHandler.scratchPoint.y );
		
		return( true );
	}
	
	@Override
	public boolean onPinch( final float x, final float y, final float dx, final float dy )
	{
		FlingInputHandler.scratchPoint.x	= dx;
		FlingInputHandler.scratchPoint.y	= dy;
		view.camera.stageToLocalCoordinates( FlingInputHandler.scratchPoint );
		
		FlingInputHandler.zeroPoint.x	= 0.0f;
		FlingInputHandler.zeroPoint.y	= 0.0f;
		
		final Vec2 off = view.camera.stageToLocalCoordinates( FlingInputHandler.zeroPoint );
		
		FlingInputHandler.scratchPoint.x -= off.x;
		FlingInputHandler.scratchPoint.y -= off.y;
		
		// keep the converted delta; scratchPoint is reused below
		final float	deltaStageX = FlingInputHandler.scratchPoint.x;
		final float	deltaStageY = FlingInputHandler.scratchPoint.y;
		
		// The pinch centre is converted into scratchPoint here, but onZoom receives only the
		// converted delta.
		FlingInputHandler.scratchPoint.x	= x;
		FlingInputHandler.scratchPoint.y	= y;
		view.camera.stageToLocalCoordinates( FlingInputHandler.scratchPoint );
		
		final TouchEvent	t = view.lastEvent;
		
		view.onZoom( deltaStageX, deltaStageY );
		
		return( true );
	}

	@Override
	public boolean onQuad( final Vec2 pt_a, final Vec2 pt_b, final Vec2 pt_c, final Vec2 pt_d )
	{
		// Each corner is copied into its own instance vector before it is converted, so the four
		// results can be held at once and the caller's vectors are left unchanged.
		pointA.x = pt_a.x;
		pointA.y = pt_a.y;
		view.camera.stageToLocalCoordinates( pointA );
		
		pointB.x = pt_b.x;
		pointB.y = pt_b.y;
		view.camera.stageToLocalCoordinates( pointB );
		
		pointC.x = pt_c.x;
		pointC.y = pt_c.y;
		view.camera.stageToLocalCoordinates( pointC );
		
		pointD.x = pt_d.x;
		pointD.y = pt_d.y;
		view.camera.stageToLocalCoordinates( pointD );

		final TouchEvent	t = view.lastEvent;
		
		return( true );
	}
	
	@Override
	public boolean onHover( final float screenX, final float screenY )
	{
		FlingInputHandler.scratchPoint.x	= screenX;
		FlingInputHandler.scratchPoint.y	= screenY;
		view.camera.stageToLocalCoordinates( FlingInputHandler.scratchPoint );
		
		final TouchEvent	t = view.lastEvent;
	
		return( true );
	}
	
	@Override
	public boolean onLongPress( final float screenX, final float screenY )
	{
		// No coordinates are converted for a long press.
		final TouchEvent	t = view.lastEvent;
	
		return( true );
	}

}
