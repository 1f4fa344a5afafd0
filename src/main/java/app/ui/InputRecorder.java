/*
 * Records keyboard, mouse, scroll and pad input as entries timestamped relative to startMs and
 * ships them in InputBatch packets over the session connection. Each event goes through
 * recordEvent, which flushes the pending list when it grows past 200 entries or when
 * limiter.tryStart returns true, and ends recording once deadlineMs has passed. flushIfFull adds a
 * pointer-position entry of type 9 under the same flush rule. The constructor calls it once and
 * schedules a FlushTask for the end of the duration. A batch is dropped whenever there is no
 * connection or its phase is not 5.
 */
package app.ui;

import java.util.ArrayList;

public final class InputRecorder implements KeyListener {

    public ArrayList pending = new ArrayList();
    public final long startMs;
    public final long deadlineMs;
    public final CooldownTimer limiter = new CooldownTimer(2000).restart();
    public boolean finished;

    /**
     * Records input events and sends them in batches over the session channel.
     * @param durationMs  how long to record, in milliseconds
     */
    public InputRecorder(long durationMs) {
        // The time is in milliseconds from the monotonic nanoTime clock, and every entry timestamp
        // is an offset from it.
        startMs = System.nanoTime() / 1000000L;
        deadlineMs = startMs + durationMs;
        flushIfFull();
        // The schedule delay is given in seconds, so durationMs is divided by 1000, for example
        // 5000 becomes 5.0.
        SessionService.getInstance().schedule(new FlushTask(this), durationMs / 1000f);
    }

    @Override
    public boolean onKeyDown(int code) {
        // Key code 160 is recorded as 66. The entry keeps the code in mode and KeyMap's lookup
        // result plus one in tier.
        if (code == 160) {
            code = 66;
        }
        recordEvent((byte) 0, code, KeyMap.lookup(code, true) + 1, 0, 0, 0);
        return false;
    }

    @Override
    public boolean onCharTyped(char c) {
        return false;
    }

    @Override
    public boolean onKeyUp(int code) {
        if (code == 160) {
            code = 66;
        }
        recordEvent((byte) 1, code, KeyMap.lookup(code, true) + 1, 0, 0, 0);
        return false;
    }

    @Override
    public boolean onMouseDown(int x, int y, int button, int count) {
        // Through recordEvent's parameter order, the click count lands in the entry's mode and the
        // button lands in priority.
        recordEvent((byte) 2, count, 0, button, x, y);
        return false;
    }

    @Override
    public boolean onMouseUp(int x, int y, int button, int count) {
        recordEvent((byte) 3, count, 0, button, x, y);
        return false;
    }

    @Override
    public boolean onMouseMove(int x, int y) {
        recordEvent((byte) 4, 0, 0, 0, x, y);
        return false;
    }

    @Override
    public boolean onTouchMove(float dx, float dy) {
        return false;
    }

    @Override
    public boolean onScroll(int x, int y, int amount) {
        // The scroll amount is stored in priority, together with the pointer position.
        recordEvent((byte) 14, 0, 0, amount, x, y);
        return false;
    }

    @Override
    public boolean onPadButton(int code, boolean pressed) {
        if (code == 160) {
            code = 66;
        }
        byte type = (byte) (pressed ? 5 : 6);
        recordEvent(type, code, KeyMap.lookup(code, true) + 1, 0, 0, 0);
        return false;
    }

    @Override
    public boolean onPadStick(int code, boolean pressed) {
        if (code == 160) {
            code = 66;
        }
        byte type = (byte) (pressed ? 7 : 8);
        recordEvent(type, code, KeyMap.lookup(code, true) + 1, 0, 0, 0);
        return false;
    }

    public void flushIfFull() {
        TimedEntry entry = new TimedEntry((byte) 9);
        entry.timestamp = System.nanoTime() / 1000000L - startMs;
        entry.offsetX = (short) Engine.pointer.pointerX();
        entry.offsetY = (short) Engine.pointer.pointerY();
        pending.add(entry);
        // The new list is swapped in before sending, so entries added later start a fresh batch.
        if (pending.size() > 200 || limiter.tryStart()) {
            ArrayList batch = pending;
            pending = new ArrayList();
            GameState2 session = Game.session;
            ChannelContext channel = session != null ? session.connection : null;
            if (channel != null && channel.phase == 5) {
                channel.enqueue(new InputBatch(finished, batch));
            }
        }
    }

    public void recordEvent(byte type, int button, int code, int clicks, int x, int y) {
        if (finished) {
            return;
        }
        TimedEntry entry = new TimedEntry(type);
        long eventTime;
        // Key, mouse and scroll events (types 0 to 4 and 14) take the current frame's timestamp,
        // while pad events take the time of this call.
        if (type != 14) {
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    eventTime = Engine.frames.current.timestamp;
                    break;
                default:
                    eventTime = System.nanoTime();
            }
        } else {
            eventTime = Engine.frames.current.timestamp;
        }
        // The nanosecond time becomes milliseconds since startMs, so a frame 1.5 s after start
        // stores 1500.
        entry.timestamp = eventTime / 1000000L - startMs;
        entry.mode = (byte) button;
        entry.tier = (byte) code;
        entry.priority = (byte) clicks;
        entry.offsetX = (short) x;
        entry.offsetY = (short) y;
        pending.add(entry);
        if (pending.size() > 200 || limiter.tryStart()) {
            ArrayList batch = pending;
            pending = new ArrayList();
            GameState2 session = Game.session;
            ChannelContext channel = session != null ? session.connection : null;
            if (channel != null && channel.phase == 5) {
                channel.enqueue(new InputBatch(finished, batch));
            }
        }
        // Once the deadline has passed, the remaining entries are sent with finished set to true
        // and the recorder unregisters itself. Later events are then ignored by the check at the
        // top.
        if (System.nanoTime() / 1000000L >= deadlineMs && !finished) {
            finished = true;
            ArrayList batch = pending;
            pending = new ArrayList();
            GameState2 session = Game.session;
            ChannelContext channel = session != null ? session.connection : null;
            if (channel != null && channel.phase == 5) {
                channel.enqueue(new InputBatch(finished, batch));
            }
            Game.input.unregister(this);
        }
    }
}
