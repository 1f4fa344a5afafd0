/*
 * Plays a 5×5 puzzle on the cells array. The constructor clamps the size to 1..8 and picks a
 * random layout for that size. It then places the layout's first three counts on distinct random
 * cells, with tiers 2, 3 and 0. selectCell disables the chosen cell. Once no enabled cell of tier
 * 2 or more remains, it posts the product of the disabled tiers, then checks the Dpad's lock board
 * and mode to decide whether a final event follows. The query methods read only each cell's
 * disabled flag and tier.
 */
package app.ui;

public final class PuzzleBoard {
    public final BitFlagSet[] cells;
    public final Dpad state;
    public final int size;

    public PuzzleBoard(int boardSize, Dpad state) {
        // For example, 0 becomes 1 and 12 becomes 8, so size - 1 always indexes a layout list.
        this.size = Math.min(Math.max(1, boardSize), 8);
        this.state = state;
        this.cells = new BitFlagSet[25];

        for (int i = 0; i < this.cells.length; ++i) {
            this.cells[i] = new BitFlagSet();
        }

        PickSet usedCells = new PickSet();
        int[] distribution = RandomUtil.randomElement(BoardLayouts.layouts[this.size - 1]);

        int i;
        int tier;
        int index;
        for (tier = 0; tier < 3; ++tier) {
            for (i = 0; i < distribution[tier]; ++i) {
                do {
                    // Retries until usedCells accepts the index, so each placed cell lands on its
                    // own position.
                    index = RandomUtil.nextInt(25);
                } while (!usedCells.add(index));

                // Maps placement rounds 0, 1 and 2 to tiers 2, 3 and 0.
                this.cells[index].tier = (tier + 2) % 4;
            }
        }

        int emptyCount = distribution[3];
    }

    public final BitFlagSet getCell(int x, int y) {
        // The index is 5·x + y, so (2, 3) is cell 13; both coordinates must be 0..4 to stay within
        // the 25 cells.
        return this.cells[5 * x + y];
    }

    /**
     * Counts disabled cells with a positive tier; disabled tier-0 cells are not counted.
     */
    public final int countSelected() {
        int selected = 0;
        BitFlagSet[] cellArray;
        int count = (cellArray = this.cells).length;

        for (int i = 0; i < count; ++i) {
            BitFlagSet cell;
            if ((cell = cellArray[i]).disabled && cell.tier > 0) {
                ++selected;
            }
        }

        return selected;
    }

    /**
     * True when no enabled cell has tier 2 or more; this also holds when the board has no such
     * cells.
     */
    public final boolean isComplete() {
        BitFlagSet[] cellArray;
        int count = (cellArray = this.cells).length;

        for (int i = 0; i < count; ++i) {
            BitFlagSet cell;
            if (!(cell = cellArray[i]).disabled && cell.tier > 1) {
                return false;
            }
        }

        return true;
    }

    /**
     * True as soon as any disabled tier-0 cell exists, otherwise the same as isComplete;
     * selectCell treats it as its stop condition.
     */
    public final boolean hasSolution() {
        BitFlagSet[] cellArray;
        int count = (cellArray = this.cells).length;

        for (int i = 0; i < count; ++i) {
            BitFlagSet cell;
            if ((cell = cellArray[i]).disabled && cell.tier == 0) {
                return true;
            }
        }

        return this.isComplete();
    }

    public final void selectCell(int x, int y) {
        // Once a tier-0 cell is disabled or the board is complete, further selections change
        // nothing.
        if (!this.hasSolution()) {
            getCell(x, y).disabled = true;
            if (isComplete()) {
                // Multiplies the tiers of the disabled positive cells, starting from the first
                // tier rather than from 1; for example, tiers 2, 3 and 2 give 12.
                int product = 0;
                BitFlagSet[] cellArray;
                int count = (cellArray = this.cells).length;

                for (int i = 0; i < count; ++i) {
                    BitFlagSet cell;
                    int cellTier;
                    if ((cell = cellArray[i]).disabled && (cellTier = cell.tier) > 0) {
                        if (product == 0) {
                            product = cellTier;
                        } else {
                            product *= cellTier;
                        }
                    }
                }

                Game.session.postEvent(Event2.PUZZLE, (byte) this.size, (short) product);
                Dpad board = this.state;
                int mode = board.mode;
                int pending = board.pending;
                // leaving this block early posts the final event
                check:
                {
                    // The lock board is checked separately: if it is complete with at least 7
                    // counted cells and pending is at least 4, the final event is posted at once.
                    if (board.lock.isComplete()) {
                        if (board.lock.countSelected() + 1 > 7 && pending + 1 > 4) {
                            break check;
                        }

                        // mode is a local copy capped at 8, and the final event follows only if it
                        // equals 8; for example, 7 on a complete lock becomes 8.
                        if (mode < 8) {
                            ++mode;
                        }
                    } else {
                        // Otherwise mode drops to the lock's selected count if that is lower, but
                        // never below 1.
                        mode = Math.max(Math.min(board.lock.countSelected(), mode), 1);
                    }

                    if (mode != 8) {
                        return;
                    }
                }

                Game.session.postEvent(Event2.PUZZLE, (byte) (-8), (short) 0);
            } else if (this.state.timer.isOutOfTime()) {
                Game.session.postEvent(Event2.PUZZLE, (byte) (-9), (short) 0);
            }

        }
    }
}
