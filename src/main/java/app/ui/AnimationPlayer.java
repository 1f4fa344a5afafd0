/*
 * Parses an animation binary into `sheet`, a list of states whose parts each have a duration and a
 * transform, and then turns time offsets into parts that can be drawn. The constructor parses at
 * once, so every other method works on a filled sheet. `countParts` and `partAt` walk part
 * durations, and `fillFrame` turns one part into a frame id, a 2x2 fixed-point matrix and an
 * offset. `drawPart`, `hitTest` and `sameShape` find the part that covers an offset, look up its
 * frame's children in a `SpriteSheet` and resolve each child against a second player. `queueDraw`
 * fills pooled `SpriteCommand`s. The `scratch`, `hitInfo`, `tmpSize` and `tmpPos` fields are
 * shared, so concurrent calls on one instance would overwrite each other's intermediate results.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Loader and player for an animation binary blob.
 */
public final class AnimationPlayer {

    /**
     * `readHeader` passes `source` and the `compressed` flag to `source.readBuffer` when it
     * fetches the bytes.
     */
    public final FileSource source;
    public final boolean compressed;

    /**
     * `readHeader` fills this once, and states are indexed by state id; the methods below check
     * that id against `stateCount` before indexing.
     */
    public final AnimationSheet sheet = new AnimationSheet();

    // Scratch objects reused between calls.
    public final Vec2 scratch = new Vec2();
    /**
     * Receives the part's frame id from `fillFrame` inside `hitTest`, alongside `scratch`, which
     * receives its offset.
     */
    public final IntBox hitInfo = new IntBox();
    /**
     * Output buffers for `packer.getFrameBounds` in `queueDraw`; they are read straight back to
     * compute the pivot.
     */
    public final Vec2 tmpSize = new Vec2();
    public final Vec2 tmpPos = new Vec2();

    /**
     * Parsing happens here, so a bad magic value surfaces as a RuntimeException from the
     * constructor.
     */
    public AnimationPlayer(FileSource source, boolean compressed) {
        this.source = source;
        this.compressed = compressed;
        this.readHeader();
    }

    /**
     * Reads the frame id, transform matrix and position of part {@code partOffset} of {@code state}.
     * Mode 0 leaves the position untouched; unknown modes only reset the frame id.
     */
    public static boolean fillFrame(ScriptState state, int partOffset, IntBox modeByte, short[] outMatrix, Vec2 position) {
        // Here `partOffset` is a part index, not a time offset; an index out of range returns
        // false and leaves all outputs unchanged.
        if (partOffset < 0 || partOffset >= state.hitCount) {
            return false;
        }
        PartTransform data = state.operations[partOffset].transform;

        // `flags` is the per-state transform mode, the same value `readHeader` used to decide how
        // many bytes each part's data holds.
        switch (state.flags) {
            default:
                modeByte.value = 0;
                return true;

            case 0:
                modeByte.value = data.frameId;
                if (outMatrix != null) {
                    // 256 on the diagonal with zeros elsewhere is the identity in the fixed-point
                    // units that case 1 produces; mode 0 returns here and skips the position copy.
                    outMatrix[0] = 256;
                    outMatrix[1] = 0;
                    outMatrix[2] = 0;
                    outMatrix[3] = 256;
                }
                return true;

            case 1:
                modeByte.value = data.frameId;
                // `rotation` is a 16-bit angle where 65536 is a full turn, and sine and cosine are
                // scaled by 4096 and truncated; e.g. rotation 16384 gives an angle of pi/2,
                // `rotSin` 4096 and `rotCos` 0.
                double angle = 2.0 * Math.PI * (double) data.rotation / 65536.0;
                int rotSin = (int) (Math.sin(angle) * 4096.0);
                int rotCos = (int) (Math.cos(angle) * 4096.0);
                if (outMatrix != null) {
                    // Each entry is 256 times the scaled trig value divided by the integer scale;
                    // with rotation 0 and a scale of 4096 this is 256*4096/4096 = 256, the
                    // identity. A zero scale throws ArithmeticException, and results outside the
                    // short range wrap when cast.
                    outMatrix[0] = (short) ((256 * rotCos) / data.scaleX);
                    outMatrix[1] = (short) ((256 * rotSin) / data.scaleX);
                    outMatrix[2] = (short) ((-256 * rotSin) / data.scaleY);
                    outMatrix[3] = (short) ((256 * rotCos) / data.scaleY);
                }
                // This breaks instead of returning so that modes 1 and 2 reach the position copy
                // below.
                break;

            case 2:
                modeByte.value = data.frameId;
                if (outMatrix != null) {
                    outMatrix[0] = 256;
                    outMatrix[1] = 0;
                    outMatrix[2] = 0;
                    outMatrix[3] = 256;
                }
                break;
        }

        position.x = data.offsetX;
        position.y = data.offsetY;
        return true;
    }

    /**
     * Returns the total duration of a state as the sum of its parts' durations, or -1 for an
     * unknown state; e.g. durations 3 and 5 give 8.
     */
    public final int countParts(int state) {
        if (state < 0 || state >= sheet.stateCount) return -1;
        ScriptState ss = sheet.states[state];
        PartEntry[] parts = ss.operations;
        int total = 0;
        for (int i = 0; i < ss.hitCount; i++) total += parts[i].duration;
        return total;
    }

    /**
     * Maps a time offset in `state` to the index of the part that covers it. The first pass
     * handles offsets within one play-through, and the second wraps longer offsets modulo the
     * total duration so the state loops.
     */
    public final int partAt(int partOffset, short state) {
        if (state < 0 || state >= sheet.stateCount) return -1;
        ScriptState ss = sheet.states[state];
        PartEntry[] parts = ss.operations;
        short total = 0;
        for (int i = 0; i < ss.hitCount; i++) {
            short size = parts[i].duration;
            // A negative offset is below any non-negative duration, so it resolves to part 0.
            if (partOffset < size) return i;
            partOffset -= size;
            total += size;
        }
        // If there are no parts, or every duration is zero, there is nothing to wrap over, so part
        // 0 is returned instead of dividing by zero.
        if (total == 0) return 0;
        // `partOffset` has already had one full pass subtracted, which the modulo ignores; e.g.
        // durations 3 and 5 with offset 10 leave 2, 2 % 8 = 2, which is part 0. `total` is a
        // short, so durations that sum past 32767 wrap.
        int idx = partOffset % total;
        for (int i = 0; i < ss.hitCount; i++) {
            short size = parts[i].duration;
            if (idx < size) return i;
            idx -= size;
        }
        return 0;
    }

    /**
     * Draws the part of state 1 that covers `partOffset`. The part's frame is looked up in
     * `spriteToRender`, and each child of that frame is drawn through `painter` using the child's
     * own state in `animationToRender`. Only state 1 is read, and with fewer than two states
     * nothing is drawn.
     */
    public final void drawPart(int partOffset, SpriteSheet spriteToRender, AnimationPlayer animationToRender, Painter painter, ImageDecoder spriteResource, TextSpec gl10, Content atlas, Vec2 rootPosition) {
        if (1 >= sheet.stateCount) {
            return;
        }
        ScriptState ss = sheet.states[1];
        PartEntry[] parts = ss.operations;

        // `partIndex` is the time elapsed since the current run of parts sharing one frame id
        // began, and it resets when the frame id changes; e.g. durations 4 and 3 with frame 7,
        // then 5 with frame 9, and an offset of 5 stop in the second part with `part` = 4 + 1 = 5.
        int partIndex = 0;
        short lastFrame = -1;
        for (short i = 0; i < ss.hitCount; i++) {
            PartEntry op = parts[i];
            short size = op.duration;
            short frame = op.transform.frameId;
            if (frame != lastFrame) {
                partIndex = 0;
            }
            if (partOffset < size) {
                int part = partIndex + partOffset;

                if (1 < sheet.stateCount) {
                    ScriptState ss2 = sheet.states[1];
                    IntBox modeByte22 = new IntBox();
                    short[] outMatrix2 = new short[4];
                    Vec2 position2 = new Vec2();
                    // `i` is the index of the covering part, so `fillFrame` yields that part's
                    // root frame id and offset.
                    if (fillFrame(ss2, i, modeByte22, outMatrix2, position2)) {
                        Vec2 partPos = new Vec2(rootPosition.x, rootPosition.y);
                        partPos.x += position2.x;
                        partPos.y += position2.y;
                        int rootFrame = modeByte22.value;
                        // A negative or out-of-range frame id ends the call with nothing painted.
                        if (rootFrame >= 0) {
                            if (rootFrame >= spriteToRender.header.frameCount) {
                                return;
                            }
                        } else {
                            spriteToRender.getClass();
                            return;
                        }
                        SpriteFrame sb = spriteToRender.frames[rootFrame];
                        FrameChild[] comps = sb.children;
                        // `flags` serves as the child count here, and children are visited from
                        // last to first, so the last-stored child is painted first.
                        for (int cIdx = 0, cLen = sb.flags; cIdx < cLen; cIdx++) {
                            FrameChild entry = comps[sb.flags - 1 - cIdx];
                            Vec2 localPos = new Vec2(partPos.x + (float) entry.offsetX, partPos.y + (float) entry.offsetY);
                            // Each child animates on its own state in `animationToRender`,
                            // resolved at the run-relative time `part`, so a child state shorter
                            // than the run loops through `partAt`.
                            int partOff = animationToRender.partAt(part, entry.stateId);
                            int state = entry.stateId;
                            // The first child that fails to resolve ends the call, so the children
                            // after it are not drawn.
                            if (partOff >= 0 && state >= 0 && state < animationToRender.sheet.stateCount) {
                                ScriptState ss3 = animationToRender.sheet.states[state];
                                IntBox modeByte23 = new IntBox();
                                short[] outMatrix3 = new short[4];
                                Vec2 position3 = new Vec2();
                                if (fillFrame(ss3, partOff, modeByte23, outMatrix3, position3)) {
                                    position3.x += localPos.x;
                                    position3.y += localPos.y;
                                    // The final position is the root position plus the part
                                    // offset, plus the child offset, plus the child part's own
                                    // offset.
                                    painter.draw(modeByte23.value, spriteResource, gl10, atlas, position3, outMatrix3);
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        }
                    }
                }
                // Only the first covering part is drawn; an offset past the last part leaves the
                // loop with nothing drawn, unlike `partAt`, which wraps.
                return;
            }
            partOffset -= size;
            partIndex += size;
            lastFrame = frame;
        }
    }

    /**
     * Queues the sprites of the part at {@code pos} of state {@code point} into the renderer.
     * Returns false when any of them could not be queued.
     */
    public final boolean hitTest(int point, int pos, SceneRenderer spriteRenderer, Vec2 position) {
        // `point` is a state index and `pos` is a time offset; the walk and the run-relative
        // `part` work as in `drawPart`.
        if (point < 0 || point >= sheet.stateCount) return false;
        ScriptState ss = sheet.states[point];
        PartEntry[] parts = ss.operations;

        int partIndex = 0;
        short lastFrame = -1;
        for (short i = 0; i < ss.hitCount; i++) {
            PartEntry op = parts[i];
            short size = op.duration;
            short frame = op.transform.frameId;
            if (frame != lastFrame) {
                partIndex = 0;
            }
            if (pos < size) {
                int part = partIndex + pos;
                if (point >= 0 && point < sheet.stateCount) {
                    scratch.x = 0;
                    scratch.y = 0;
                    // Without a frame source, the part itself is queued as one sprite at
                    // `position`, and `queueDraw` adds the part's own offset.
                    if (spriteRenderer.frameSource == null) {
                        scratch.x += position.x;
                        scratch.y += position.y;
                        return queueDraw((short) point, i, spriteRenderer, scratch.x, scratch.y);
                    }
                    // Results go into the shared hitInfo and scratch fields. Mode 0 leaves scratch
                    // at zero.
                    if (fillFrame(sheet.states[point], i, hitInfo, null, scratch)) {
                        scratch.x += position.x;
                        scratch.y += position.y;
                        SpriteSheet frameBlob = spriteRenderer.frameSource;
                        // `hitInfo.value` now holds the part's frame id; a negative or
                        // out-of-range id queues nothing and returns false.
                        if (hitInfo.value >= 0) {
                            if (hitInfo.value >= frameBlob.header.frameCount) {
                                return false;
                            }
                        } else {
                            frameBlob.getClass();
                            return false;
                        }
                        SpriteFrame compound = frameBlob.frames[hitInfo.value];
                        FrameChild[] comps = compound.children;
                        // Children go from last to first through `parentTimer`, and the first
                        // child that cannot be resolved or queued returns false, leaving earlier
                        // children's commands in the draw list.
                        for (int cIdx = 0, cLen = compound.flags; cIdx < cLen; cIdx++) {
                            FrameChild entry = comps[compound.flags - 1 - cIdx];
                            float childX = scratch.x + (float) entry.offsetX;
                            float childY = scratch.y + (float) entry.offsetY;
                            int partOff = spriteRenderer.parentTimer.partAt(part, entry.stateId);
                            if (partOff < 0 || !spriteRenderer.parentTimer.queueDraw(entry.stateId, partOff, spriteRenderer, childX, childY)) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
            pos -= size;
            partIndex += size;
            lastFrame = frame;
        }
        // An offset past the last part returns false without wrapping.
        return false;
    }

    /**
     * Returns true when both offsets fall in the same part and every child of its frame
     * resolves to the same part of {@code animationToMatch}.
     */
    public final boolean sameShape(int partOffset, int state, int state1, SpriteSheet spriteB, AnimationPlayer animationToMatch) {
        // `partOffset` is used as the state index, and `state` and `state1` are the two time
        // offsets compared; an unknown state index counts as a match.
        if (partOffset < 0 || partOffset >= sheet.stateCount) {
            return true;
        }
        ScriptState ss = sheet.states[partOffset];
        PartEntry[] parts = ss.operations;

        int partIndex = 0;
        short lastFrame = -1;
        for (short i = 0; i < ss.hitCount; i++) {
            PartEntry op = parts[i];
            short size = op.duration;
            short frame = op.transform.frameId;
            if (frame != lastFrame) {
                partIndex = 0;
            }
            // Both offsets step through the parts together, and if exactly one falls in the
            // current part they lie in different parts; e.g. durations 4 and 3 with offsets 2 and
            // 5 fail at the first part.
            if (state >= size || state1 >= size) {
                if (state < size) return false;
                if (state1 < size) return false;
                state -= size;
                state1 -= size;
                partIndex += size;
                lastFrame = frame;
                continue;
            }
            int partOff = partIndex + state;
            int partOff2 = partIndex + state1;
            // With no sprite sheet, no match player, or a frame id outside the sheet, sharing a
            // part is enough to return true.
            if (partOffset >= 0 && partOffset < sheet.stateCount && spriteB != null && animationToMatch != null) {
                short rootFrame = ss.operations[i].transform.frameId;
                if (rootFrame >= 0 && rootFrame < spriteB.header.frameCount) {
                    SpriteFrame compound = spriteB.frames[rootFrame];
                    FrameChild[] comps = compound.children;
                    for (int c = 0, cLen = compound.flags; c < cLen; c++) {
                        FrameChild entry = comps[compound.flags - 1 - c];
                        // Each child's state is resolved at both run-relative times, and the
                        // shapes differ if any child lands on different parts of
                        // `animationToMatch`.
                        int partA = animationToMatch.partAt(partOff, entry.stateId);
                        int partB = animationToMatch.partAt(partOff2, entry.stateId);
                        if (partA != partB) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        // Offsets past the state's total duration never share a part, so the result is false.
        return false;
    }

    /**
     * Emit a single sprite command for part {@code pos} of {@code parentState} into the renderer.
     * Returns true on success.
     */
    public final boolean queueDraw(short parentState, int pos, SceneRenderer spriteRenderer, float position, float yOffset) {
        // `pos` is a part index, as `hitTest` passes it, not a time offset.
        if (parentState < 0 || parentState >= sheet.stateCount) return false;
        ScriptState ss = sheet.states[parentState];

        // The command is taken from the pool before `pos` is checked, so a rejected `pos` hands it
        // back to the pool.
        SpriteCommand cmd = (SpriteCommand) spriteRenderer.spritePool.obtain();
        if (pos < 0 || pos >= ss.hitCount) {
            spriteRenderer.spritePool.free(cmd);
            return false;
        }
        PartEntry op = ss.operations[pos];
        PartTransform comp = op.transform;

        // Mode 0 sets only the frame id, mode 1 also attaches the transform and its offsets, and
        // mode 2 takes the offsets truncated to int.
        switch (ss.flags) {
            case 0:
                cmd.frameId = comp.frameId;
                break;
            case 1:
                cmd.frameId = comp.frameId;
                cmd.transform = comp;
                cmd.x = comp.offsetX;
                cmd.y = comp.offsetY;
                break;
            case 2:
                cmd.frameId = comp.frameId;
                cmd.x = (int) comp.offsetX;
                cmd.y = (int) comp.offsetY;
                break;
        }
        // The caller's position is added to the part offset, and the sum is truncated to int.
        cmd.x = (int) (cmd.x + position);
        cmd.y = (int) (cmd.y + yOffset);

        spriteRenderer.packer.getFrameBounds(cmd.frameId, tmpSize, tmpPos);
        // The pivot is the frame's bounds position minus half its size; e.g. size 32x16 at
        // position 4,4 gives a pivot of -12,-4.
        cmd.pivotX = tmpPos.x - tmpSize.x / 2.0f;
        cmd.pivotY = tmpPos.y - tmpSize.y / 2.0f;
        // `y` is negated only after the offsets are summed, so the whole combined value is
        // flipped, not just the part's own offset.
        cmd.y = -cmd.y;

        spriteRenderer.drawList.add(cmd);
        return true;
    }

    /**
     * Parse the animation header + state/part metadata into {@code sheet}.
     * Throws when the magic doesn't match either known variant.
     */
    public final void readHeader() {
        ByteBuffer buf = source.readBuffer(compressed);
        // The first int is compared with the accepted magic values below; the fields after it are
        // read only to move past them.
        int magic = buf.getInt();
        buf.getShort();
        buf.getShort();
        buf.getInt();
        buf.getShort();
        buf.getShort();

        // Both accepted magic values lead to the same parsing, and any other value falls through
        // to the exception.
        for (int expectedMagic : new int[]{1312902738, 1313685842}) {
            if (magic == expectedMagic) {
                byte[] version = new byte[4];
                sheet.getClass();
                buf.get(version);
                sheet.getClass();
                buf.getInt();
                // `stateCount` sizes the states array and bounds the state lookups in the methods
                // above.
                sheet.stateCount = buf.getShort();
                sheet.getClass();
                buf.getShort();
                sheet.getClass();
                buf.getInt();
                // Both table offsets are taken relative to byte 24 of the buffer, since the seeks
                // below add 24.
                sheet.partTableOffset = buf.getInt();
                sheet.partDataOffset = buf.getInt();
                sheet.getClass();
                buf.getLong();
                sheet.states = new ScriptState[sheet.stateCount];

                for (int i = 0; i < sheet.stateCount; i++) {
                    // Each state entry is 16 bytes starting at byte 48: an int hit count, the
                    // flags, three skipped shorts, and an int offset to its part list.
                    buf.position(48 + i * 16);
                    ScriptState ss = new ScriptState();
                    ss.hitCount = buf.getInt();
                    ss.flags = buf.getShort();
                    buf.getShort();
                    buf.getShort();
                    buf.getShort();
                    // `frameIndex` is the byte offset within the part table at which this state's
                    // entries begin.
                    ss.frameIndex = buf.getInt();
                    ss.operations = new PartEntry[ss.hitCount];

                    for (int j = 0; j < ss.hitCount; j++) {
                        // Each part read seeks with `position` first, so where the entries sit in
                        // the file does not depend on read order. Part table entries are 8 bytes:
                        // an int data offset, a short duration and a skipped short.
                        buf.position(24 + sheet.partTableOffset + j * 8 + ss.frameIndex);
                        PartEntry op = new PartEntry();
                        op.dataOffset = buf.getInt();
                        op.duration = buf.getShort();
                        buf.getShort();

                        buf.position(24 + sheet.partDataOffset + op.dataOffset);
                        // How many bytes follow the frame id depends on the state's flags: 2 for
                        // mode 0, 14 for mode 1 and 6 for mode 2; an unknown mode reads nothing
                        // more.
                        op.transform.frameId = buf.getShort();
                        switch (ss.flags) {
                            case 0:
                                buf.getShort();
                                break;

                            case 1:
                                op.transform.rotation = buf.getShort();
                                // `rotation` is read as a signed short, masked to unsigned and
                                // mapped to negated degrees; e.g. 16384 gives 0.25 * -360 = -90.
                                op.transform.rotationDegrees = ((float) (op.transform.rotation & 0xFFFF) / 65536.0f) * -360.0f;
                                op.transform.scaleX = buf.getInt();
                                op.transform.scaleY = buf.getInt();
                                op.transform.scale = new Vec2(
                                        FixedMath.toFloat(op.transform.scaleX),
                                        FixedMath.toFloat(op.transform.scaleY)
                                );
                                // A negative scale becomes a flip flag plus a positive `scale`,
                                // while the raw `scaleX` and `scaleY` keep their sign for
                                // `fillFrame`'s matrix.
                                if (op.transform.scale.x < 0.0f) {
                                    op.transform.flipX = true;
                                    op.transform.scale.x = -op.transform.scale.x;
                                }
                                if (op.transform.scale.y < 0.0f) {
                                    op.transform.flipY = true;
                                    op.transform.scale.y = -op.transform.scale.y;
                                }
                                op.transform.offsetX = buf.getShort();
                                op.transform.offsetY = buf.getShort();
                                break;

                            case 2:
                                buf.getShort();
                                op.transform.offsetX = buf.getShort();
                                op.transform.offsetY = buf.getShort();
                                break;
                        }

                        ss.operations[j] = op;
                    }
                    sheet.states[i] = ss;
                }
                return;
            }
        }
        throw new RuntimeException(Messages.format("Header magic mismatch = ", magic));
    }
}
