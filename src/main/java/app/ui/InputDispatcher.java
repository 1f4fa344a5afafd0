/*
 * Turns touch events into overridable callbacks: handle drops non-touch events and three event
 * kinds, converts the stage point into currentTarget's local space, then dispatches by kind to
 * handleTouch, onDrag, onLongPress, onCancel, onTap, onKeyDown or onKeyUp. Their defaults do
 * nothing or return false, so subclasses override only what they need.
 */
package app.ui;

public class InputDispatcher implements InputListener
{
	/**
	 * One static vector reused by every call and every instance instead of allocating per event.
	 */
	public static final Vec2 scratchPoint = new Vec2();

	@Override
	public final boolean handle(InputEvent2 event)
	{
		if (!(event instanceof TouchEvent)) {
			return false;
		}
		
		TouchEvent touch = (TouchEvent)event;
		
		// Kinds mapped to 1, 2 or 3 are rejected before any coordinate work.
		switch (D70.$SwitchMap$f$DK[touch.kind.ordinal()])
		{
			case 1:
			case 2:
			case 3:
				return false;
				
			default:
				SceneNode subject = touch.currentTarget;
				Vec2 vec = InputDispatcher.scratchPoint;
				
				vec.x = touch.stageX;
				vec.y = touch.stageY;
	
				// Converts in place, so vec now holds coordinates local to currentTarget.
				subject.stageToLocalCoordinates(vec);
				
				switch (D70.$SwitchMap$f$DK[touch.kind.ordinal()])
				{
					                    
	                case 4:
	                    boolean res = this.handleTouch(touch, vec.x, vec.y, touch.pointer, touch.button);
	                    
	                    // Focus is registered only if handleTouch accepted and the event asks for
	                    // touch focus; the pooled record ties listener, targets, pointer and
	                    // button together.
	                    if(res && touch.touchFocus){
	                        // Register this listener as the touch focus for the pointer
	                        InputStage stage = touch.stage;
	                        TouchFocus focus = (TouchFocus) ObjectPools.get(TouchFocus.class).obtain();
	                        focus.listenerNode = touch.currentTarget;
	                        focus.target = touch.target;
	                        focus.listener = this;
	                        focus.pointer = touch.pointer;
	                        focus.button = touch.button;
	                        stage.touchFocuses.add(focus);
	                    }
	                    return res;
	
	                case 5:
	                    this.onDrag(touch, vec.x, vec.y, touch.pointer, touch.button);
	                    // Drag and long press always count as handled.
	                    return true;
	
	                case 6:
	                    this.onLongPress(touch, vec.x, vec.y, touch.pointer);
	                    return true;
	                    
	                // Cancel and key cases break to the final false, so they never consume the
	                // event.
	                case 7:
	                    this.onCancel();
	                    break;
	
	                case 8:
	                    return this.onTap(touch.scrollX, touch.scrollY);
	
	                case 9:
	                    this.onKeyDown(touch.pointer);
	                    break;
	
	                case 10:
	                    this.onKeyUp(touch.pointer);
	                    break;
	        }

	        return false;				
		}
	}
	
	public boolean handleTouch(TouchEvent touch, float x, float y, int i, int j)
    {
        return false;
    }

    public void onDrag (TouchEvent touch, float x, float y, int dragbutton, int touchdown)
    {
    }

    public void onLongPress(TouchEvent touch, float x, float y, int longpressbutton)
    {
    	
    }

    public void onCancel()
    {
        	
    }

    public void onKeyDown(int keycode)
    {
       
    }

    public void onKeyUp(int keycode)
    {
        
    }

    public boolean onTap(float x, float y){
    	return false;
    }
}
