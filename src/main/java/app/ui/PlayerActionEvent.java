/*
 * Battle instruction of type 2 whose kind byte selects what happens to the target player. Kinds 0
 * and 1 apply the slot byte through applyFlags and log status lines: kind 0 compares status bits
 * captured before and after the change and logs each one that changed, while kind 1 logs the
 * statuses found afterwards, naming the item in some lines. Kind 2 applies the flags silently.
 * These three kinds queue a TurnEndAction on the battle's pending list. Kind 3 instead writes slot
 * straight into a participant's flags, and any other kind does nothing.
 */
package app.ui;

public final class PlayerActionEvent extends Instruction implements Command {

    // =========================
    // fields
    // =========================

    public final byte kind;
    /**
     * Passed to applyFlags and TurnEndAction for kinds 0 to 2, and stored directly as the flags
     * value for kind 3.
     */
    public final byte slot;
    /**
     * Looked up in AppContext.items only for kind 1, to put the item's formatted name into log
     * lines.
     */
    public final short itemId;
    /**
     * Participant id, read only by kind 3. Zero ends execution with no effect.
     */
    public final int targetId;

    // =========================
    // constructor
    // =========================

    public PlayerActionEvent(byte kind, byte slot, int targetId, short itemId) {
        this.kind = kind;
        this.slot = slot;
        this.itemId = itemId;
        this.targetId = targetId;
    }

    // =========================
    // Command
    // =========================

    @Override
    public final byte getType() {
        return 2;
    }

    @Override
    public final void execute(
            Player sender,
            Player target,
            boolean implantSuccess,
            boolean destroyImplant,
            short implantType,
            boolean detectedImplant,
            Battle battle,
            ResourceDef itemDef
    ) {

        // =========================
        // prepare TurnEndAction
        // =========================

        TurnEndAction action;

        // Kind 0 snapshots each status before applyFlags, so the checks below log only the
        // statuses the change flipped.
        if (kind == 0) {

            boolean isStunned = target.isStunned();
            int perception = target.hero.data.flags;

            // (x | b) == x holds exactly when every bit of b is already set in x, so these lines
            // test the single bits 8, 0x10 and 0x20.
            boolean snakeBites = (perception | 8) == perception;
            boolean lowVision = (perception | 0x10) == perception;
            boolean blindness = (perception | 0x20) == perception;
            boolean frozen = target.isFrozen();
            // 0xffffff80 has bit 7 and every higher bit set, so this holds only when the flags
            // value, taken as an int, lies in -128 to -1. A byte with its top bit set qualifies
            // after sign extension.
            boolean missedTurn = (0xffffff80 | target.hero.data.flags) == target.hero.data.flags;

            // Each comparison below rereads hero.data.flags, or the stunned and frozen queries, to
            // see the state after this call.
            target.applyFlags(slot);

            if (isStunned != target.isStunned()) {

                // Text id 312 is used when the target was stunned before and no longer is, and 306
                // when it has just become stunned. The target's name fills the template.
                String log = (isStunned)
                        ? Strings.format((byte) 2, ActionPhase.BATTLE_LOG, 14,
                        battle.state.textId(312, target),
                        new String[]{target.getName()})
                        : Strings.format((byte) 2, ActionPhase.BATTLE_LOG, 14,
                        battle.state.textId(306, target),
                        new String[]{target.getName()});

                battle.addMessage(log);
            }

            // (snake, lowVision, blindness, frozen, missed)

            if (snakeBites != ((8 | target.hero.data.flags) == target.hero.data.flags)) {

                // The remaining statuses follow the same pattern: the first text id applies when
                // the status was set before the change and has now cleared, and the second when
                // the change set it.
                String log = (snakeBites)
                        ? Strings.format((byte) 2, ActionPhase.BATTLE_LOG, 14,
                        battle.state.textId(246, target),
                        new String[]{target.getName()})
                        : Strings.format((byte) 2, ActionPhase.BATTLE_LOG, 14,
                        battle.state.textId(234, target),
                        new String[]{target.getName()});

                battle.addMessage(log);
            }

            if (lowVision != ((0x10 | target.hero.data.flags) == target.hero.data.flags)) {

                String log = (lowVision)
                        ? Strings.format((byte) 2, ActionPhase.BATTLE_LOG, 14,
                        battle.state.textId(264, target),
                        new String[]{target.getName()})
                        : Strings.format((byte) 2, ActionPhase.BATTLE_LOG, 14,
                        battle.state.textId(255, target),
                        new String[]{target.getName()});

                battle.addMessage(log);
            }

            if (blindness != ((0x20 | target.hero.data.flags) == target.hero.data.flags)) {

                String log = (blindness)
                        ? Strings.format((byte) 2, ActionPhase.BATTLE_LOG, 14,
                        battle.state.textId(294, target),
                        new String[]{target.getName()})
                        : Strings.format((byte) 2, ActionPhase.BATTLE_LOG, 14,
                        battle.state.textId(288, target),
                        new String[]{target.getName()});

                battle.addMessage(log);
            }

            if (frozen != target.isFrozen()) {

                String log = (frozen)
                        ? Strings.format((byte) 2, ActionPhase.BATTLE_LOG, 14,
                        battle.state.textId(279, target),
                        new String[]{target.getName()})
                        : Strings.format((byte) 2, ActionPhase.BATTLE_LOG, 14,
                        battle.state.textId(273, target),
                        new String[]{target.getName()});

                battle.addMessage(log);
            }

            // The sign test captured earlier is compared with its value after applyFlags, giving
            // text 246 when it cleared and 237 when it became set.
            if (missedTurn != ((0xffffff80 | target.hero.data.flags) == target.hero.data.flags)) {

                String log = (missedTurn)
                        ? Strings.format((byte) 2, ActionPhase.BATTLE_LOG, 14,
                        battle.state.textId(246, target),
                        new String[]{target.getName()})
                        : Strings.format((byte) 2, ActionPhase.BATTLE_LOG, 14,
                        battle.state.textId(237, target),
                        new String[]{target.getName()});

                battle.addMessage(log);
            }

            // The action built here is appended to battle.pending after the branch chain ends.
            action = new TurnEndAction(battle, target, slot);
        }

        else if (kind == 1) {

            // The flags are applied first, so every check in this branch describes the target's
            // state after the change.
            target.applyFlags(slot);

            // The item name is resolved and formatted up front, even when no message ends up using
            // it.
            String itemName = AppContext.items.get(itemId).name;
            itemName = Strings.formatName(itemName);

            // This check and the bit-8 check are exclusive: when the flags are negative, the bit-8
            // message is skipped. The later checks are independent, so one call can log several
            // lines.
            if ((0xffffff80 | target.hero.data.flags) == target.hero.data.flags) {

                String log = Strings.format(
                        (byte) 2,
                        ActionPhase.BATTLE_LOG,
                        14,
                        battle.state.textId(240, target),
                        new String[]{target.getName(), itemName}
                );

                battle.addMessage(log);
            }

            else if ((8 | target.hero.data.flags) == target.hero.data.flags) {

                String log = Strings.format(
                        (byte) 2,
                        ActionPhase.BATTLE_LOG,
                        14,
                        battle.state.textId(234, target),
                        new String[]{target.getName()}
                );

                battle.addMessage(log);
            }

            // This low-vision line names both the target and the item. Bit 0x20 is not checked in
            // this branch.
            if ((0x10 | target.hero.data.flags) == target.hero.data.flags) {

                String log = Strings.format(
                        (byte) 2,
                        ActionPhase.BATTLE_LOG,
                        14,
                        battle.state.textId(258, target),
                        new String[]{target.getName(), itemName}
                );

                battle.addMessage(log);
            }

            if (target.isFrozen()) {

                String log = Strings.format(
                        (byte) 2,
                        ActionPhase.BATTLE_LOG,
                        14,
                        battle.state.textId(273, target),
                        new String[]{target.getName()}
                );

                battle.addMessage(log);
            }

            if (target.isStunned()) {

                String log = Strings.format(
                        (byte) 2,
                        ActionPhase.BATTLE_LOG,
                        14,
                        battle.state.textId(306, target),
                        new String[]{target.getName()}
                );

                battle.addMessage(log);
            }

            action = new TurnEndAction(battle, target, slot);
        }

        else if (kind == 2) {

            // Kind 2 applies the flags and queues the turn-end action with no log output.
            target.applyFlags(slot);
            action = new TurnEndAction(battle, target, slot);
        }

        else if (kind == 3){
            // Kind 3 returns before the queueing step, so it never adds a TurnEndAction. A zero
            // targetId or an id with no participant ends the call with no effect.
            if (targetId == 0) return;
            final GameContext2 leashMuffler = battle.state;
            final Participant playerExperience = leashMuffler.findParticipant(targetId);
            if (playerExperience == null) return;
            Hero hero = playerExperience.data;
            // The whole flags value is overwritten with slot rather than having bits combined, and
            // then an update is scheduled on the participant.
            hero.data.flags = slot;
            playerExperience.scheduleUpdate();
            return;
        } else {
            // Any kind above 3 or below 0 is ignored.
            return;
        }

        // =========================
        // add to battle
        // =========================

        battle.pending.add(action);

    }
}
