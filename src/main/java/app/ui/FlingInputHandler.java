/*
 * Feeds touch down, drag and up events into a TouchGestureHandler and records the latest event and
 * its widget. A scrolled press also queues a pooled ScrollEvent on the event bus. onPan and onZoom
 * are empty, and subclasses can override them.
 */
package app.ui;

public class FlingInputHandler implements InputListener {

	public static final Vec2 zeroPoint = new Vec2();
	/**
	 * scratchPoint is static, so every instance shares it; it is overwritten on each down and up
	 * event.
	 */
	public static final Vec2 scratchPoint = new Vec2();

	public final TouchGestureHandler flingController;
	public Widget2 camera;
	public TouchEvent lastEvent;

	public FlingInputHandler() {
		// Default gesture settings; maxSpeed is Integer.MAX_VALUE written as a float.
		this(20f, 0.4f, 1.1f, 2147483647.0f);
	}
	public FlingInputHandler(float pinchZoom, float friction, float speed, float maxSpeed) {
		flingController = new TouchGestureHandler(pinchZoom, friction, speed, maxSpeed, new TouchController(this));
	}
	
	@Override
	public boolean handle(InputEvent2 event) {
		if(!(event instanceof TouchEvent)) {
			return false;
		}
		TouchEvent e = (TouchEvent) event;
		switch(e.type) {
		case INPUT_DOWN:
			lastEvent = e;
			camera = e.widget;
			flingController.pointerDown(e.pointer, e.button, e.x, e.y);
			
			scratchPoint.x = e.x;
			scratchPoint.y = e.y;
			camera.stageToLocalCoordinates(scratchPoint);
			
			int fPointer = e.pointer;
			int fButton = e.button;
			// Only a scrolled press queues a ScrollEvent. It is taken from a pool, given the same
			// widget, target, pointer and button as the press, and added to bus.pending rather
			// than dispatched at once.
			if (e.scrolled) {
				EventBus bus = e.bus;
				Widget2 widget = e.widget;
				Widget2 target = e.target;
				ScrollEvent scrollEvent = (ScrollEvent) PoolCache.forType(ScrollEvent.class).obtain();
				scrollEvent.widget = widget;
				scrollEvent.target = target;
				scrollEvent.listener = this;
				scrollEvent.pointer = fPointer;
				scrollEvent.button = fButton;
				bus.pending.add(scrollEvent);
			}
			return true;
		case INPUT_DRAG:
			lastEvent = e;
			camera = e.widget;
			flingController.pointerMove(e.pointer, e.x, e.y);
			return true;
		case INPUT_UP:
			// sentinel coordinates reset the gesture state
			if(e.x == -2147483648.0f || e.y == -2147483648.0f) {
				// Clearing the start time, the press and pan flags and the tracker time lets the
				// next press start from a blank state. Returning false leaves lastEvent and camera
				// as they were.
				flingController.startTime = 0L;
				flingController.pressed = false;
				flingController.panning = false;
				flingController.tracker.lastTime = 0L;
				return false;
			}
			lastEvent = e;
			camera = e.widget;
			flingController.pointerUp(e.pointer, e.button, e.x, e.y);
			
			scratchPoint.x = e.x;
			scratchPoint.y = e.y;
			camera.stageToLocalCoordinates(scratchPoint);
			return true;
		// Event types other than down, drag and up are left unhandled.
		default:
			return false;
		}
	}

	public void onPan(float deltaX, float deltaY) {
		
	}

	public void onZoom(float scaleStart, float scaleEnd) {
		
	}

}
