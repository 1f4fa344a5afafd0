/*
 * Decodes binary instructions from a ByteBuffer into Instruction objects, one per call.
 * readInstruction first reads a two-byte header: a signed opcode byte, then a flags byte. It then
 * reads up to two optional ints that the flags announce. Next it dispatches on the opcode and
 * reads that instruction's body, either with relative ByteBuffer reads or with helper readers such
 * as readPackedValue, readShortValue, readByteValue, readSmallInt and readBytes. Because relative
 * reads advance the shared position, the order of reads in each case is the wire layout. The raw
 * flags and any optional ints are attached to the result only after the body is built; an unknown
 * opcode is logged and yields null.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract base that adds opcode dispatch on top of InstructionBase; readInstruction reads from
 * the inherited buffer field, which is not declared here.
 */
public abstract class InstructionReader extends InstructionBase {

    /**
     * Used by the default branch of readInstruction to report opcodes that have no case.
     */
    public static final Logger LOG = LoggerFactory.getLogger(InstructionReader.class);


    /**
     * The arguments are passed to InstructionBase in the order (context, byteBuffer), which is the
     * reverse of this constructor's parameter order.
     */
    public InstructionReader(ByteBuffer byteBuffer, ChannelContext context) {
        super(context, byteBuffer);
    }

    /**
     * Consumes one instruction starting at the buffer's current position and leaves the position
     * after the last byte it read, so callers can call it repeatedly to walk a stream. Any read
     * past the limit throws BufferUnderflowException from ByteBuffer. Returns null for an opcode
     * with no case, after the header and optional ints have already been consumed.
     */
    public final Instruction readInstruction() {
        var temp = buffer.get();
        var t = temp;
        // The second header byte is the flags byte; it is later stored unchanged on the
        // instruction as its flags.
        var t1 = buffer.get();

        // Both stay 0 when their flag bit is clear, but they are copied onto the instruction only
        // when the matching bit is set.
        int id = 0, fw = 0;

        // bit 1 and bit 2 of the flags announce the two optional trailing ints
        byte firstMask = (byte) (t1 | 1);

        // OR-ing 1 into t1 leaves it unchanged exactly when bit value 1 is already set, so this is
        // a bit test. For example, t1 = 5 (binary 101) gives 5 | 1 = 5, so the int is read; and 5
        // | 2 = 7 differs from 5, so no second int is read.
        if (firstMask == t1) {
            id = buffer.getInt();
        }

        byte secondMask = (byte) (t1 | 2);

        // Tested after the first optional int, so when both bits are set (flags 3) the wire order
        // is id first, then fw, and both come before the opcode body.
        if (secondMask == t1) {
            fw = buffer.getInt();
        }

        Instruction instruction = null;

        switch (t) {
            // Java evaluates constructor arguments left to right, so the first body byte is the
            // plain byte and the second is the Keyframes code; the same rule fixes read order in
            // every inline multi-read case below.
            case -39 -> instruction = new OpNeg39Instruction(buffer.get(), Keyframes.byCode(buffer.get()));
            case -38 -> instruction = new OpNeg38Instruction(buffer.get(), buffer.get());
            case -37 -> {
                var b = buffer.get();
                Keyframes kf = Keyframes.NONE;

                // The keyframe byte exists on the wire only when b is 1; any other value leaves
                // Keyframes.NONE and reads nothing more.
                if (b == 1) {
                    kf = Keyframes.byCode(buffer.get());
                }

                instruction = new OpNeg37Instruction(b, kf);
            }
            case -36 -> {
                // A leading body byte is consumed and dropped so the following short and count
                // line up.
                buffer.get();
                var s = buffer.getShort();
                var count = buffer.get();

                // The count is a signed byte, so a count of 0x80 or above comes out negative and
                // the array allocation throws NegativeArraySizeException. For example, count 2 is
                // followed by 8 bytes of ints.
                int[] ints = new int[count];

                for (int i = 0; i < count; i++) {
                    ints[i] = buffer.getInt();
                }

                instruction = new OpNeg36Instruction(s, ints);
            }
            case -35 -> {
                short[] shorts = new short[4];
                byte[] bytes = new byte[4];

                // Each of the four entries is a short followed by a byte, interleaved on the wire,
                // so the body is 12 bytes.
                for (int i = 0; i < 4; i++) {
                    shorts[i] = buffer.getShort();
                    bytes[i] = buffer.get();
                }

                instruction = new OpNeg35Instruction(shorts, bytes);
            }
            case -34 -> instruction = new OpNeg34Instruction(buffer.get());
            case -33 -> {
                var b = buffer.get();

                // Only kinds 3, 4 and 5 carry a trailing packed value; every other kind ends after
                // its single byte.
                if (b != 3 && b != 4 && b != 5) {
                    instruction = new BuffEffect(b);
                } else {
                    instruction = new BuffEffect(b, readPackedValue());
                }
            }
            case -32 -> instruction = new OpNeg32Instruction();
            case -31 -> instruction = new OpNeg31Instruction(buffer.get());
            case -30 -> {
                var b1 = buffer.get();
                var b2 = buffer.get();
                var b3 = buffer.get();
                var b4 = buffer.get();
                var s = buffer.getShort();
                // A short between the short value and the flag byte is skipped so the flag is read
                // at the right offset.
                buffer.getShort();

                // The flag is true only for a byte of exactly 1; any other value, including other
                // nonzero values, gives false.
                boolean flag = buffer.get() == 1;

                instruction = new OpNeg30Instruction(b1, b2, b3, b4, s, flag);
            }
            case -29 -> {
                var b1 = buffer.get();
                var b2 = buffer.get();
                var b3 = buffer.get();

                boolean flag = buffer.get() == 1;

                instruction = new OpNeg29Instruction(b1, b2, b3, flag);
            }
            case -28 -> instruction = new ByteInvertAction();
            // These four opcodes share one layout: a byte, a count byte, then count pairs of (int,
            // short), 6 bytes per pair. For example, count 3 reads 18 bytes after the header
            // fields.
            case -27, -25, -24, -23 -> {
                var b = buffer.get();
                var count = buffer.get();

                int[] ints = new int[count];
                short[] shorts = new short[count];

                for (int i = 0; i < count; i++) {
                    ints[i] = buffer.getInt();
                    shorts[i] = buffer.getShort();
                }

                // The inner switch only picks the class; the outer case admits only these four
                // opcodes, so one branch always assigns.
                switch (t) {
                    case -27 -> instruction = new OpNeg27Instruction(b, ints, shorts);
                    case -25 -> instruction = new OpNeg25Instruction(b, ints, shorts);
                    case -24 -> instruction = new OpNeg24Instruction(b, ints, shorts);
                    case -23 -> instruction = new OpNeg23Instruction(b, ints, shorts);
                }
            }
            case -26 -> instruction = new OpNeg26Instruction(buffer.getShort());
            case -22 -> instruction = new OpNeg22Instruction(readPackedValue(), buffer.getInt());
            // The int is passed to Node2.decodeCodes, which turns it into the byte array the
            // sender is built with.
            case -21 -> instruction = new ChatMessageSender(Node2.decodeCodes(buffer.getInt()));
            case -20 -> {
                // The single body byte is read only to advance the position; OpNeg20Instruction
                // takes no arguments.
                buffer.get();
                instruction = new OpNeg20Instruction();
            }
            case -19 -> instruction = new OpNeg19Instruction(buffer.get());
            case -18 -> instruction = new OpNeg18Instruction(buffer.get(), buffer.get(), buffer.get());
            case -17 -> {
                var kind = buffer.get();

                // Kind 33 has an extended layout of a byte, an int and a mask byte; every other
                // kind reads just a byte and an int.
                if (kind == 33) {
                    var b = buffer.get();
                    int value = buffer.getInt();
                    byte mask = buffer.get();

                    Node2[] neighbors;

                    // A zero mask selects the shared Node2.UNMASKED array instead of filtering.
                    if (mask == 0) {
                        neighbors = Node2.UNMASKED;
                    } else {
                        Node2 fallback = Node2.DEFAULT;
                        ArrayList<Node2> list = new ArrayList<>();

                        // keep every neighbor whose bit is set in the mask
                        for (Node2 candidate : Node2.VALUES) {
                            // The shift binds tighter than &, so this tests bit bitIndex of the
                            // mask. For example, mask 5 (binary 101) keeps candidates with
                            // bitIndex 0 and 2, in the order they appear in Node2.VALUES.
                            if ((mask & 1 << candidate.bitIndex) != 0) {
                                list.add(candidate);
                            }
                        }

                        neighbors = list.toArray(new Node2[0]);
                    }

                    instruction = new Effect(kind, b, value, neighbors);
                } else {
                    instruction = new Effect(kind, buffer.get(), buffer.getInt());
                }
            }
            case -16 -> {
                var b = buffer.get();
                // b is read into a local first, so the second byte is the one compared against 1.
                instruction = new OpNeg16Instruction(b, buffer.get() == 1);
            }
            case -15 -> instruction = new OpNeg15Instruction(buffer.getShort());
            case -14 -> {
                // Layout: a count of node codes, a byte b, a size byte, then size values read
                // through readByteValue.
                var count = buffer.get();

                Node2[] neighbors = new Node2[count];

                for (int i = 0; i < count; i++) {
                    neighbors[i] = Node2.byCode(buffer.get());
                }

                var b = buffer.get();
                var size = buffer.get();

                byte[] bytes = new byte[size];

                for (int i = 0; i < size; i++) {
                    bytes[i] = readByteValue();
                }

                instruction = new OpNeg14Instruction(neighbors, b, bytes);
            }
            case -13 -> instruction = new OpNeg13Instruction(buffer.getShort());
            case -12 -> instruction = new OpNeg12Instruction(buffer.getShort());
            case -11 -> instruction = new OpNeg11Instruction(buffer.getShort());
            case -10 -> instruction = new OpNeg10Instruction(buffer.get());
            case -9 -> instruction = new OpNeg9Instruction(buffer.get());
            case -8 -> instruction = new OpNeg8Instruction(buffer.get());
            case -7 -> instruction = new OpNeg7Instruction();
            case -6 -> {
                var b = buffer.get();
                // The status byte is resolved through StatusKind.kindMap and passed to
                // LookupUtil.requireFound together with the class and the raw byte. This happens
                // before the short is read, because Java evaluates the constructor arguments left
                // to right.
                instruction = new ActionNotice((StatusKind) LookupUtil.requireFound(StatusKind.kindMap.lookup(b), StatusKind.class, b), buffer.getShort());
            }
            case -5 -> instruction = new OpNeg5Instruction(buffer.get());
            case -4 -> instruction = new MessageAction2(buffer.get());
            case -3 -> instruction = new OpNeg3Instruction(buffer.get());
            case -2 -> instruction = new OpNeg2Instruction(buffer.getShort());
            case -1 -> instruction = new ShortTagAction(buffer.getShort());
            case 0 -> instruction = new Op0Instruction(buffer.getShort());
            case 1 -> {
                var b = buffer.get();
                var w = buffer.get();

                // The byte mask (byte) 0x80 promotes to an int with only the sign-extension bits
                // and bit 7 set, so the result is zero exactly when bit 7 of w is clear.
                boolean highBitClear = (w & ((byte) 0x80)) == 0;

                // The low 7 bits form the Node2 code. For example, w = 0x85 gives highBitClear
                // false and code 5, and w = 0x05 gives true and code 5.
                int code = (w & (0x7F));

                Node2 neighbor = Node2.byCode((byte) code);

                var first = buffer.get();
                var second = buffer.get();

                instruction = new Op1Instruction(b, neighbor, first, second, highBitClear);
            }
            case 2 -> {
                var b = buffer.get();
                var b1 = buffer.get();

                short a = 0;

                // b selects the optional tail: 1 adds a short, 3 adds a value from readIntValue,
                // and any other value adds nothing. The constructor takes mob before a, which
                // differs from the wire order.
                if (b == 1) {
                    a = buffer.getShort();
                }


                var mob = 0;

                if (b == 3) {
                    mob = readIntValue();
                }

                instruction = new PlayerActionEvent(b, b1, mob, a);
            }
            case 3 -> instruction = new ScriptRecordHandler(buffer.getShort());
            // Opcode 4 has no body and always yields the same shared INSTANCE, so the flags and
            // extras set below are written onto that one shared object.
            case 4 -> instruction = Op4Instruction.INSTANCE;
            // The flag is true only when readSmallInt returns exactly 1; opcodes 7, 8 and 35 use
            // the same test.
            case 5 -> instruction = new Op5Instruction(readSmallInt() == 1);
            case 6 -> instruction = new Op6Instruction(buffer.getShort());
            case 7 -> instruction = new MessageAction(readSmallInt() == 1);
            case 8 -> instruction = new Op8Instruction(readSmallInt() == 1);
            case 10 -> instruction = new Op10Instruction(buffer.get());
            case 11 -> instruction = new Op11Instruction(buffer.get());
            case 12 -> {
                var b = buffer.get();
                // The mode byte goes through the same ModeKind.kindMap lookup and
                // LookupUtil.requireFound call as opcode 13.
                instruction = new Op12Instruction((ModeKind) LookupUtil.requireFound(ModeKind.kindMap.lookup(b), ModeKind.class, b));
            }
            case 13 -> {
                var b = buffer.get();

                instruction = new Op13Instruction((ModeKind) LookupUtil.requireFound(ModeKind.kindMap.lookup(b), ModeKind.class, b), buffer.getShort());
            }
            case 14 -> {
                short sh = buffer.getShort();

                byte p = buffer.get();

                short sh2 = buffer.getShort();


                // The Geometry lookup runs after all three reads, so the wire order is short,
                // byte, short, even though the byte is the middle constructor argument.
                Geometry position = Geometry.byCode(p);

                instruction = new TrainerItemEffect(sh, position, sh2);

            }
            case 15 -> instruction = new Op15Instruction(buffer.get() == 1);
            case 16 -> instruction = new CodeActionHandler(buffer.get());
            case 17 -> {
                var b = buffer.get();
                var b1 = buffer.get();

                // b1 is both the number of node codes and the length of each row read below.
                Node2[] neighbors = new Node2[b1];

                for (byte b2 = 0; b2 < neighbors.length; b2++) {
                    byte dir = buffer.get();
                    neighbors[b2] = Node2.byCode(dir);
                }


                var b2 = buffer.get();
                var b3 = buffer.get();


                // b3 rows each take readBytes(b1). For example, b1 = 3 and b3 = 2 read three node
                // codes, then the bytes b2 and b3, then two rows of readBytes(3).
                byte[][] bytes = new byte[b3][];

                for (byte b4 = 0; b4 < bytes.length; b4++) {
                    bytes[b4] = readBytes(b1);
                }

                instruction = new Op17Instruction(b, neighbors, b2, bytes);
            }
            case 18 -> {
                var b = buffer.get();
                var s = buffer.getShort();

                // The wire order is byte then short, but the constructor takes them as (s, b).
                instruction = new Op18Instruction(s, b);
            }
            case 19 -> instruction = new Op19Instruction(buffer.getShort());
            case 20 -> instruction = new Op20Instruction();
            case 21 -> instruction = new Op21Instruction(buffer.get());
            case 22 -> instruction = new Op22Instruction(buffer.get());
            case 23 -> {
                var b = buffer.get();

                var ammount = buffer.getShort();

                boolean isMagic = buffer.get() == 1;

                // The wire order is byte, short, flag, while the constructor takes (amount, b,
                // isMagic).
                instruction = new TransferEffect(ammount, b, isMagic);
            }
            case 24 -> {
                var state = buffer.get();
                var sh1 = buffer.getShort();

                short sh2 = 0;

                // The second short is present only when state is 1; otherwise sh2 stays 0.
                if (state == 1) {
                    sh2 = buffer.getShort();
                }

                instruction = new Op24Instruction(state, sh1, sh2);
            }
            case 25 -> instruction = new StatusAction(buffer.get(), buffer.getShort());
            case 26 -> {
                var code = buffer.get();
                var stat = buffer.getShort();
                instruction = new Op26Instruction(TileKind.fromCode(code), stat);
            }
            case 27 -> instruction = new Op27Instruction(buffer.get());
            case 28 -> {
                byte slot = buffer.get();
                byte amm = buffer.get();
                boolean use = buffer.get() == 1;

                instruction = new SlotAction(slot, amm, use);
            }
            case 29 -> {
                byte dst = buffer.get();
                Keyframes kf = Keyframes.byCode(buffer.get());
                instruction = new Op29Instruction(dst, kf);
            }
            case 30 -> {
                short amm = buffer.getShort();
                var b = buffer.get();

                // The short is read before the byte, and the constructor takes them in the
                // opposite order.
                instruction = new Op30Instruction(b, amm);
            }
            case 31 -> {
                // Fixed 22-byte layout: a short, a byte, four shorts, two shorts, a byte, an int
                // decoded by Node2.decodeCodes, then two Keyframes codes.
                var ic = buffer.getShort();

                var action = buffer.get();

                short[] effect = new short[4];

                for (int i = 0; i < 4; i++) {
                    effect[i] = buffer.getShort();
                }

                short sp = buffer.getShort();
                short amm = buffer.getShort();
                byte neig = buffer.get();
                byte[] nodename = Node2.decodeCodes(buffer.getInt());

                Keyframes fr1 = Keyframes.byCode(buffer.get());
                Keyframes fr2 = Keyframes.byCode(buffer.get());

                instruction = new SpellEffect(ic, action, effect, sp, amm, neig, nodename, fr1, fr2);
            }
            case 32 -> {
                byte neighbor = buffer.get();
                instruction = new Op32Instruction(neighbor);
            }
            case 33 -> {
                short s = buffer.getShort();
                instruction = new TextCommand(s);
            }
            case 34 -> {
                instruction = new ChatMessageAction();
            }
            case 35 -> {
                instruction = new Op35Instruction(readSmallInt() == 1);
            }
            case 36 -> {
                short s = buffer.getShort();
                instruction = new Op36Instruction(s);
            }
            case 37 -> {
                instruction = new Op37Instruction();
            }
            case 38 -> {
                instruction = new Op38Instruction();
            }
            case 39 -> {
                short s = buffer.getShort();
                instruction = new Op39Instruction(s);
            }
            case 40 -> {
                instruction = new Op40Instruction();
            }
            case 41 -> {
                int r = 0;
                short a = buffer.getShort();

                // The extra int is present only when the short equals 0x0111; otherwise r stays 0.
                // The readShortValue value follows in both cases.
                if (a == 0x0111) {
                    r = buffer.getInt();
                }

                short n = readShortValue();
                instruction = new Op41Instruction(r, a, n);
            }
            case 42 -> {
                short s = buffer.getShort();
                instruction = new Op42Instruction(s);
            }
            case 43 -> {
                var ic = buffer.getShort();
                var action = buffer.get();
                var sh1 = buffer.getShort();
                var sh2 = buffer.getShort();
                var sh3 = buffer.getShort();

                instruction = new StatEffect(action, ic, sh1, sh2, sh3);
            }
            case 44 -> instruction = new Op44Instruction(buffer.get());
            case 45 -> instruction = new Op45Instruction(buffer.get());
            case 46 -> instruction = new Op46Instruction(buffer.get(), buffer.getShort());
            case 47 -> instruction = new MarkerEffect(buffer.getShort());
            case 48 -> instruction = new Op48Instruction(buffer.get());
            case 49 -> instruction = new Op49Instruction(buffer.getShort());
            case 50 -> instruction = new Op50Instruction(buffer.get(), buffer.getShort());
            case 51 -> {
                byte code = buffer.get();
                short st = buffer.getShort();
                int ic = buffer.getInt();

                int rot = 0;
                short w = 0, h = 0;

                // Bits of code pick the optional tail in this order: bit value 1 adds the rot int,
                // 2 or 8 adds w, and 4 adds h. For example, code 0x0A reads only w, and code 0x05
                // reads rot and h.
                if ((code & 0x1) != 0) {
                    rot = buffer.getInt();
                }

                if ((code & 0x2) != 0 || (code & 0x8) != 0) {
                    w = readShortValue();
                }

                if ((code & 0x4) != 0) {
                    h = readShortValue();
                }
                instruction = new Op51Instruction(code, st, ic, rot, w, h);
            }
            case 52 -> instruction = new Op52Instruction(buffer.getShort());
            case 53 -> instruction = new Op53Instruction(buffer.getShort());
            case 54 -> instruction = new Op54Instruction(buffer.getShort(), buffer.getShort());
            case 55 -> instruction = new Op55Instruction(buffer.getShort(), buffer.getShort());
            case 56 -> {
                short effect = buffer.getShort();
                // Layout: a short, a Node2 code byte, then two plain bytes.
                Node2 n = Node2.byCode(buffer.get());

                byte b1 = buffer.get();
                byte b2 = buffer.get();

                instruction = new Op56Instruction(effect, n, b1, b2);
            }
            case 57 -> instruction = new Op57Instruction(buffer.getShort());
            case 58 -> instruction = new Op58Instruction(buffer.get());
            case 59 -> instruction = new Op59Instruction(buffer.get());
            case 60 -> {
                var b = buffer.get();

                // The count byte sizes the array, and each entry comes from readShortValue, not
                // from a plain getShort.
                short[] shorts = new short[b];

                for (byte b1 = 0; b1 < b; b1++) {
                    shorts[b1] = readShortValue();
                }
                instruction = new Op60Instruction(shorts);
            }
            case 61 -> {
                var action = buffer.get();
                short effect = 0;
                // The short is on the wire only when action is 1; otherwise effect stays 0.
                if (action == 1) {
                    effect = buffer.getShort();
                }
                instruction = new Op61Instruction(action, effect);
            }
            case 62 -> {
                // Two Keyframes codes precede the short, in constructor order.
                Keyframes c = Keyframes.byCode(buffer.get());
                Keyframes len = Keyframes.byCode(buffer.get());
                short effect = buffer.getShort();

                instruction = new Op62Instruction(c, len, effect);
            }
            case 63 -> instruction = new Op63Instruction();
            case 64 -> instruction = new Op64Instruction(buffer.getShort());

            case 65 -> instruction = new Op65Instruction(buffer.getShort(), buffer.getShort());
            case 66 -> instruction = new Op66Instruction(buffer.getShort());
            case 67 -> instruction = new Op67Instruction();
            case 68 -> instruction = new Op68Instruction(buffer.getShort(), buffer.getShort());
            case 69 -> {
                var b = buffer.get();
                var v = buffer.getShort();
                var b1 = buffer.get();


                // The wire order is b, v, b1, but the constructor takes (b, b1, v).
                instruction = new Op69Instruction(b, b1, v);
            }
            case 70 -> instruction = new ItemSelectHandler(buffer.getShort());
            case 71 -> instruction = new StageNotifyAction(buffer.getShort());
            case 72 -> {
                instruction = new Op72Instruction();
            }
            case 73 -> instruction = new Op73Instruction(buffer.getShort());
            case 74 -> {
                var b = buffer.get();
                instruction = new Op74Instruction((StatusKind) LookupUtil.requireFound(StatusKind.kindMap.lookup(b), StatusKind.class, b));
            }
            case 75 -> instruction = new Op75Instruction(buffer.getShort(), buffer.getShort());
            case 76 -> {
                var b = buffer.get();
                var t2 = buffer.get();

                // t2 picks between two layouts and two constructors: 0 reads two shorts, and any
                // other value reads a single int.
                if (t2 == 0) {
                    var v = buffer.getShort();
                    var bn = buffer.getShort();

                    instruction = new Op76Instruction(b, t2, v, bn);
                } else {
                    var v = buffer.getInt();

                    instruction = new Op76Instruction(b, t2, v);
                }
            }
            case 77 -> instruction = new Op77Instruction(buffer.get());
            case 78 -> instruction = new Op78Instruction(buffer.get());
            case 79 -> instruction = new Op79Instruction(buffer.get());
            case 80 -> instruction = new TextKeyCommand(buffer.get());
            case 81 -> {
                byte b = buffer.get();
                // A nonzero first byte is the whole body. Zero introduces a row count, and each
                // row gives its own length through readByteValue, followed by that many
                // readByteValue bytes. For example, b2 = 2 with lengths 1 and 3 reads six values
                // after b2.
                if (b != 0) {
                    instruction = new TurnCommand(b);
                } else {
                    byte b2 = buffer.get();
                    byte[][] bytes = new byte[b2][];

                    for (int i = 0; i < bytes.length; i++) {
                        bytes[i] = new byte[readByteValue()];

                        for (int j = 0; j < bytes[i].length; j++) {
                            bytes[i][j] = readByteValue();
                        }
                    }

                    instruction = new TurnCommand(b, bytes);
                }
            }
            case 82 -> instruction = new Op82Instruction(buffer.getShort());
            case 83 -> instruction = new SoundEventCommand(buffer.getShort(), buffer.getShort());
            case 84 -> {
                short b = buffer.getShort();
                int sz = buffer.getInt();

                // The short is read before the int, but the constructor takes (sz, b).
                instruction = new Op84Instruction(sz, b);
            }
            case 85 -> instruction = new Op85Instruction(buffer.get());

            case 86 -> {
                var kind = buffer.get();


                // isNodeKind is checked first, so a kind that passes both tests takes the node
                // layout. A kind that passes neither has no further body.
                if (EventEffect.isNodeKind(kind)) {
                    var neighbor = Node2.byCode(buffer.get());
                    instruction = new EventEffect(neighbor, kind);
                } else if (EventEffect.isLevelKind(kind)) {
                    var level = readShortValue();
                    instruction = new EventEffect(kind, level);
                } else {
                    instruction = new EventEffect(kind);
                }
            }
            case 87 -> {
                instruction = new Op87Instruction();
            }
            case 88 -> {
                instruction = new Op88Instruction();
            }
            case 89 -> {
                // The short comes before the flag byte, by left-to-right argument evaluation.
                instruction = new Op89Instruction(buffer.getShort(), buffer.get() == 1);
            }
            case 90 -> {
                instruction = new Op90Instruction(buffer.getShort());
            }
            case 91 -> {
                instruction = new Op91Instruction(buffer.getShort());
            }
            case 92 -> {
                instruction = new Op92Instruction(buffer.get() == 1);
            }
            case 93 -> {
                var t2 = buffer.get();

                short sh1 = 0;

                // The short is present only when t2 is 2; otherwise sh1 stays 0.
                if (t2 == 2) {
                    sh1 = buffer.getShort();
                }
                instruction = new CommandAction(t2, sh1);
            }
            case 94 -> instruction = new Op94Instruction(buffer.get());
            case 95 -> instruction = new TextPacketSender(buffer.get());
            case 96 -> instruction = new Op96Instruction(buffer.getShort());
            case 97 -> {
                var p = Geometry.byCode(buffer.get());
                var g = buffer.get();
                instruction = new Op97Instruction(p, g, buffer.get() == 1);
            }
            case 98 -> {
                var tm = buffer.get();

                short aid = 0;

                // Whether an aid short follows depends on StatusReplyPacket.isSpecialMode for the
                // mode byte; otherwise aid stays 0.
                if (StatusReplyPacket.isSpecialMode(tm)) {
                    aid = buffer.getShort();
                }
                instruction = new StatusReplyPacket(tm, aid);
            }
            case 99 -> {
                instruction = new Op99Instruction(buffer.getShort());
            }
            case 100 -> {
                var ic = buffer.getShort();

                // The count comes from readSmallInt and each value from readShortValue, after a
                // leading plain short.
                short[] shorts = new short[readSmallInt()];

                for (int i = 0; i < shorts.length; i++) {
                    shorts[i] = readShortValue();
                }

                instruction = new Op100Instruction(ic, shorts);
            }
            case 101 -> {
                var b = buffer.get();

                // The array is jagged: the outer count and each row's count come from separate
                // readSmallInt calls, each read just before the values it sizes.
                short[][] shorts = new short[readSmallInt()][];

                for (int b1 = 0; b1 < shorts.length; b1++) {
                    shorts[b1] = new short[readSmallInt()];

                    for (int b2 = 0; b2 < shorts[b1].length; b2++) {
                        shorts[b1][b2] = readShortValue();
                    }

                }

                instruction = new Op101Instruction(b, shorts);

            }
            case 102 -> {
                // The body byte is consumed only to advance the position.
                buffer.get();
                instruction = new ChatHandler();
            }
            case 103 -> {
                byte l = buffer.get();
                instruction = new Op103Instruction(l);
            }
            case 104 -> {
                byte l = buffer.get();
                instruction = new Op104Instruction(l);
            }
            case 105 -> {
                // The first short is skipped; only the second is kept.
                buffer.getShort();
                short shTwo = buffer.getShort();

                instruction = new Op105Instruction(shTwo);
            }
            case 106 -> {
                var b = buffer.get();
                // The length byte is read inline and handed to readBytes, after b.
                var b2 = readBytes(buffer.get());

                instruction = new Op106Instruction(b, b2);
            }

            case 107 -> {
                var b = buffer.getShort();
                // A byte between the leading short and the three coordinate shorts is skipped.
                buffer.get();

                var x = buffer.getShort();
                var y = buffer.getShort();
                var z = buffer.getShort();

                instruction = new Op107Instruction(b, x, y, z);
            }

            case 108 -> {
                var b = buffer.getShort();
                instruction = new Op108Instruction(b);
            }

            // Layout: a short, a byte, a packed value, a short, then three bytes, read in
            // constructor order.
            case 109 -> {
                var a = buffer.getShort();
                var b = buffer.get();
                var slot = readPackedValue();

                var evx = buffer.getShort();
                var sex = buffer.get();
                var sey = buffer.get();
                var sez = buffer.get();

                instruction = new UpdateRecord(a, b, slot, evx, sex, sey, sez);
            }

            case 110 -> {
                var b = buffer.get();

                instruction = new ContinueEffect(b);
            }

            case 111 -> {
                var b = buffer.get();
                instruction = new ActionHandler(b);
            }
            case 112 -> {
                var b = buffer.get();
                instruction = new Op112Instruction(b);
            }
            case 113 -> {
                var effect = buffer.getShort();
                instruction = new Op113Instruction(effect);
            }
            case 114 -> {
                var b = buffer.get();
                var sh = buffer.getShort();

                instruction = new Op114Instruction(b, sh);
            }
            case 115 -> {
                var ui = buffer.getShort();
                instruction = new ItemInfoAction(ui);
            }
            case 116 -> {
                var a = buffer.getShort();
                instruction = new Op116Instruction(a);
            }
            case 117 -> {
                var a = buffer.getInt();
                // A plain int is followed by a packed value.
                var d = readPackedValue();

                instruction = new Op117Instruction(a, d);
            }
            case 118 -> {
                var a = buffer.getInt();
                var b = buffer.getShort();

                instruction = new Op118Instruction(a, b);
            }
            case 119 -> {
                var b = buffer.getShort();
                instruction = new Op119Instruction(b);
            }
            case 120 -> {
                var a = buffer.getShort();
                instruction = new Op120Instruction(a);
            }
            case 121 -> {
                var a = buffer.getShort();
                instruction = new Op121Instruction(a);
            }
            case 122 -> {
                byte b = buffer.get();
                // A length byte precedes the readBytes payload, and only the payload is kept.
                var by = readBytes(b);

                instruction = new Op122Instruction(by);
            }
            case 123 -> {
                instruction = new Op123Instruction();
            }
            case 124 -> {
                var b = buffer.get();
                var neighbors = new Node2[b];

                // Each node code comes through readByteValue and is then mapped by Node2.byCode;
                // the count byte sizes the array.
                for (byte i = 0; i < b; i++) {
                    var p = readByteValue();
                    neighbors[i] = Node2.byCode(p);
                }

                instruction = new SkillEffect(neighbors);
            }
            case 125 -> instruction = new Op125Instruction();
            case 126 -> instruction = new Op126Instruction();
            case 127 -> {
                instruction = new Op127Instruction();
            }
            // Any opcode not matched above, including every value below -39, is logged with a
            // fresh RuntimeException for its stack trace. instruction stays null, so the method
            // returns null with the header and optional ints consumed but no body read.
            default -> LOG.error(t + "", new RuntimeException());
        }

        // Returning here skips the flag and extra assignments, so they apply only to decoded
        // instructions.
        if (instruction == null) {
            return null;
        }

        instruction.flags = t1;

        // The same bit tests as above are reused, so an extra is attached, and markExtra is called
        // with its bit value, only when that int was actually read from the stream.
        if (firstMask == t1) {
            instruction.firstExtra = id;
            instruction.markExtra((byte) 1);
        }

        if (secondMask == t1) {
            instruction.secondExtra = fw;
            instruction.markExtra((byte) 2);
        }

        return instruction;
    }
}
