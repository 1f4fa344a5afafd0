/*
 * A battle command of type 43 that announces a stat change on a target and then applies a
 * follow-up chosen by effectType. execute builds two lines from the same template using the
 * target's name and the item's name, and may add a percentage delta to the second line. It passes
 * both lines to showMessage first. The switch then queues a PendingAction or adds one more
 * message.
 */
package app.ui;

import java.text.NumberFormat;

public final class StatEffect extends Instruction implements Command {

    public final short oldValue;

    public final short newValue;

    public final short baseValue;

    public final short itemCode;

    public final byte effectType;

    @Override
    public final byte getType() {
        return 43;
    }

    public StatEffect(byte effectType, short itemCode, short oldValue, short newValue, short baseValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.baseValue = baseValue;
        this.itemCode = itemCode;
        this.effectType = effectType;
    }

    @Override
    public final void execute(Player source, Player target, boolean used_too_long, boolean success, short item, boolean has_glasses, Battle battle, ResourceDef out_lines_idx) {
        String line0;
        String line1;

        byte effect = this.effectType;
        Battle le = battle;
        GameState state = le.state;
        int action_text_idx;
        String ln2 = "";

        action_text_idx = state.textIndex(1080, target);
        line1 = Strings.format((byte) 2, ActionPhase.MAIN, 0xe, action_text_idx, new String[]{
                                                                target.getName(), Strings.get(this.itemCode + 110000)
                                                            });
        // line0 and line1 start identical; only line1 can gain the percentage suffix below.
        action_text_idx = state.textIndex(1080, target);
        line0 = Strings.format((byte) 2, ActionPhase.MAIN, 0xe, action_text_idx, new String[]{
                                                                target.getName(), Strings.get(this.itemCode + 110000)
                                                            });
        // the stat change is only appended when the detail level is high enough
        if (this.oldValue != this.newValue && (state.verbose ? GameVars.detailLevel >= 1 : GameVars.detailLevel >= 2)) {
            // The ratio difference is negated. For example, ratios of 40 before and 30 after give
            // (30 - 40) * -1 = 10, shown as "+10%". A negative delta keeps its minus from the
            // formatter, and zero gets no sign.
            double delta = (MathUtil.ratio(this.newValue, this.baseValue) - MathUtil.ratio(this.oldValue, this.baseValue)) * -1.0;

            line1 = line1 + " ( " + target.getName() + " " + (delta > 0.0D ? "+" : "") + NumberFormat.getInstance().format(delta) + "% )";
        }
        le.showMessage(line0, line1, null);
        // Effect type 0 queues an action. Types 1, 2 and 3 add one extra message each. Any other
        // value adds nothing after the first message.
        switch (effect) {
            case (byte) 0:
                // Item codes 353 and 3353 get a group selector. Every other code gets a
                // single-target selector, and both are aimed at the same target.
                if (this.itemCode == (short) 353 || this.itemCode == (short) 3353) {
                    le.pending.add(new PendingAction((byte) 0, new GroupTargetSelector(source).withTarget(target)));
                } else {
                    le.pending.add(new PendingAction((byte) 0, new SingleTargetSelector(source).withTarget(target)));
                }
                break;

            case 1:

                action_text_idx = state.textIndex(0xd5, target);
                ln2 += Strings.format((byte) 2, ActionPhase.MAIN, 0xe, action_text_idx, new String[] {
                    target.getName()
                });

                le.addMessage(ln2);

                break;

            case 3:

                action_text_idx = state.textIndex(0xd2, target);
                ln2 += Strings.format((byte) 2, ActionPhase.MAIN, 0xe, action_text_idx, new String[] {
                    target.getName()
                });

                le.addMessage(ln2);

                break;

            case 2:
                // Unlike cases 1 and 3, this message takes no target name.
                le.addMessage(Strings.message(ActionPhase.MAIN, 0xf, 0x47));
                break;
        }
    }
}
