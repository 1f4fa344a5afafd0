/*
 * Incoming packet that parses per-board records and player slots into a tiles array, then swaps
 * that array into the live session to end an active battle. loadTiles must run first on the buffer
 * so that applyState has tiles to install. Both methods read Game.session and return early when it
 * is absent.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class GridStateReader extends IncomingPacket {

    public Player[][] tiles;

    public GridStateReader(ChannelContext channelContext, ByteBuffer buffer) {
        super(channelContext, buffer);
    }

    @Override
    public final void loadTiles() {
        GameState state = Game.session;
        if (state == null) {
            return;
        }
        this.tiles = new Player[state.boardCount()][];
        for (byte groupIdx = 0; groupIdx < this.tiles.length; groupIdx++) {
            GridBoard group = state.board(groupIdx);
            // For each board the stream holds a group count, then for each group a record count
            // followed by that many records; every byte must be consumed in this order or later
            // reads fall out of step.
            byte wordCount = buffer.get();
            for (byte skip = 0; skip < wordCount; skip++) {
                byte words = buffer.get();
                for (byte i = 0; i < words; i++) {
                    readRecord(state.board(groupIdx), state.registry, state.db);
                }
            }
            // One player is read per layout slot of the board, so each row's length equals that
            // board's slot count.
            this.tiles[groupIdx] = new Player[state.layout.slots(groupIdx)];
            for (byte posIdx = 0; posIdx < state.layout.slots(groupIdx); posIdx++) {
                this.tiles[groupIdx][posIdx] = readPlayer(group, posIdx, state.world);
            }
        }
    }

    @Override
    public final void applyState() {
        GameState state = Game.session;
        BattleView dialog;
        if ((dialog = Game.ui.battleView) == null) {
            return;
        }
        Battle battle = dialog.battle;
        if (state == null || battle == null || !state.mode.active) {
            return;
        }
        Player[][] players = this.tiles;
        Player[][] old;
        // Each non-null player of the previous snapshot is disposed before the new array replaces
        // it.
        if ((old = state.tiles) != null) {
            for (Player[] row : old) {
                for (Player p : row) {
                    if (p != null) {
                        p.dispose();
                    }
                }
            }
        }
        state.tiles = players;
        state.mode = BattleMode.ENDED;
        GameTimer timer;
        // A running timer is marked stopped, and any timer is detached from the session.
        if ((timer = state.timer) != null) {
            if (timer.running) {
                if (!timer.running) {
                    GameTimer.LOG.error("Attempt to stop timer which is not running.", new RuntimeException());
                }
                timer.running = false;
            }
            state.timer = null;
        }
        state.refresh();
        dialog.phase = ViewPhase.IDLE;
        // Every view cell is hidden and every unit of each side is tracked again before the single
        // relayout and redraw.
        for (byte i = 0; i < battle.views.length; i++) {
            for (byte j = 0; j < battle.views[i].length; j++) {
                battle.views[i][j].applyVisibility(false);
            }
            UnitData[] datas;
            for (UnitData v : datas = battle.roster.side(i).units()) {
                battle.track(v);
            }
        }
        battle.relayout();
        battle.redraw();
    }
}
