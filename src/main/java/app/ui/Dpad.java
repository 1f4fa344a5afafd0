/*
 * Moves a cursor with wrapping steps: a 3x2 grid in gridX/gridY while state is 2, otherwise a 5x6
 * grid in col/row through moveTo.
 */
package app.ui;

public final class Dpad {
	public int mode = 1;
	public int pending = 0;
	public int col = 0, row = 0;
	public int gridX = 0, gridY = 0;
	public int state = 0;
	public int flags = 0;

	public PuzzleBoard lock = new PuzzleBoard(1, this);
	public final CooldownTimer timer = new CooldownTimer(60000).restart();
	
	public final void moveBy(int dx, int dy) {
		if (state == 2) {
			int nx = gridX + dx;
			int ny = gridY + dy;
			if (nx < 0) nx = 2; else if (nx > 2) nx = 0;
			if (ny < 0) ny = 1; else if (ny > 1) ny = 0;
			if (nx == 2) ny = 1;
			gridX = nx; gridY = ny;
		} else {
			moveTo(col + dx, row + dy);
		}
	}

	public final void moveTo(int nx, int ny) {
		if (lock.hasSolution()) return;
		if (nx < 0) nx = 4; else if (nx > 4) nx = 0;
		if (ny < 0) ny = 5; else if (ny > 5) ny = 0;
		// Row 5 holds only columns 0 and 1, and column 1 is reached only by a sideways step within
		// row 5 while state is 0.
		if (ny == 5 && (row != 5 || state != 0) || ny == 5 && nx > 1)
			nx = 0;
		col = nx;
		row = ny;
	}
}
