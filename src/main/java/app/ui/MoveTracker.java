/*
 * Animates a grid position. apply moves targetX/targetY by a Choice and starts a timed step from
 * the old target. The getters interpolate toward the target from ClockState.currentTime and snap
 * curX/curY to it once the step ends.
 */
package app.ui;

import java.util.LinkedList;

public final class MoveTracker {
	public static final MoveTracker INSTANCE = new MoveTracker();

	public final LinkedList queue = new LinkedList();
	public short targetX = 0, targetY = 0;
	public short curX = 0, curY = 0;
	public long lastTimeA = 0, lastTimeB = 0, stepStart = 0, endTime = 0;
	public int duration = 0, speed = 0;

  /**
   * Adds each non-null Choice while holding the queue's own lock, and skips nulls.
   */
  public final void enqueue(Choice... xs) {
    synchronized (queue) {
      for (Choice x : xs) if (x != null) {
        Choice c = x;
        queue.add(c);
      }
    }
  }

  public final void reset() {
		targetX = 0; targetY = 0;
		curX = 0; curY = 0;
		speed = 0;
		lastTimeA = 0;
		lastTimeB = 0;
		stepStart = 0;
		endTime = 0;
		duration = 0;
  }

	public final int getPixelX() {
		if (speed <= 0 || curX == targetX) return (curX = targetX) * 16;
		long now = ClockState.currentTime;
		long elapsed = now - stepStart;
		// Each cell takes duration / speed time units, times the cell distance for the whole step.
		// For example, duration 400, speed 2, curX 3 and targetX 5 give 200 per cell and 400 in
		// all, so at elapsed 100 the result is 48 + 8 = 56.
		int totalDuration = duration / speed;
		long totalTime = totalDuration * Math.abs(curX - targetX);

		if (elapsed >= totalTime) return (curX = targetX) * 16;

		if (curX > targetX) {
			return curX * 16 - (int) (elapsed * 16 / totalDuration);
		}
		return curX * 16 - (int) (elapsed * 16 / totalDuration) * -1;
	}

	public final int getPixelY() {
		if (speed <= 0 || curY == targetY) return (curY = targetY) * 16;
		long now = ClockState.currentTime;
		long elapsed = now - stepStart;
		int totalDuration = duration / speed;
		long totalTime = totalDuration * Math.abs(curY - targetY);

		if (elapsed >= totalTime) return (curY = targetY) * 16;

		if (curY < targetY) {
			return curY * 16 + (int) (elapsed * 16 / totalDuration);
		}
		return (int) (elapsed * 16 / totalDuration) * -1 + curY * 16;
	}

	public final float getX() {
		if (speed <= 0 || curX == targetX) return (curX = targetX) * .25f;
		long now = ClockState.currentTime;
		float elapsed = now - stepStart;
		// Uses the same timing as getPixelX, but in quarter units per cell and with float
		// division.
		float totalDuration = (float) duration / speed;
		float totalTime = totalDuration * Math.abs(curX - targetX);

		if (elapsed >= totalTime) return (curX = targetX) * .25f;

		if (curX > targetX) {
			return curX * .25f - elapsed * .25f / totalDuration;
		}
		return curX * .25f - elapsed * .25f / totalDuration * -1.0f;
	}

	public final float getY() {
		if (speed <= 0 || curY == targetY) return (curY = targetY) * .25f;
		long now = ClockState.currentTime;
		float elapsed = now - stepStart;
		float totalDuration = (float) duration / speed;
		float totalTime = totalDuration * Math.abs(curY - targetY);

		if (elapsed >= totalTime) return (curY = targetY) * .25f;

		if (curY < targetY) {
			return elapsed * .25f / totalDuration + curY * .25f;
		}
		return elapsed * .25f / totalDuration * -1f + curY * .25f;
	}

	public final void apply(Choice c) {
		short x = targetX, y = targetY;
		switch (c.direction) {
		case 0: targetY = (short) (y + c.amount); break;
		case 1: targetY = (short) (y - c.amount); break;
		case 2: targetX = (short) (x - c.amount); break;
		case 3: targetX = (short) (x + c.amount); break;
		}
		// The kind table can override the direction step. Kinds 1 and 2 step diagonally from the
		// old target, and kind 3 clears all state and skips the timing below.
		switch (MoveKinds.byKind[c.kind]) {
		case 1:
			targetX = (short) (x - 1);
			targetY = (short) (y + 1);
			break;
		case 2:
			targetX = (short) (x + 1);
			targetY = (short) (y - 1);
			break;
		case 3:
			reset();
			return;
		}
		// The new step starts from the previous target, so a step still running jumps to its end.
		// An amount of zero or less makes the getters return the target at once.
		curX = x; curY = y;
		speed = c.amount;
		
		if (c.amount > 0 || c.instant) {
			lastTimeA = ClockState.currentTime;
		} else {
			lastTimeB = ClockState.currentTime;
		}

		if (c.amount > 0 || c.instant) {
			stepStart = ClockState.currentTime;
		}
		
		duration = c.length;
		endTime = duration + ClockState.currentTime;
	}
}
