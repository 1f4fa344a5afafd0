/*
 * Battle instruction of type -4 that, given a target, posts one of three target-named messages
 * chosen by kind; kind 1 also queues a follow-up stage.
 */
package app.ui;

public final class MessageAction2 extends Instruction implements Command {
    public final byte kind;

    public MessageAction2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final byte getType() {
        return -4;
    }

    @Override
    public final void execute(Player source, Player target, boolean isMelee, boolean log, short score, boolean resist, Battle battle, ResourceDef resource) {
        if (target == null) {
            return;
        }
        // Kinds other than 0, 1 and 2 post nothing.
        switch (this.kind) {
            case 0: {
                battle.addMessage(Strings.format(200418, target.getName(true)));
                break;
            }
            case 1: {
                battle.addMessage(Strings.format(200419, target.getName(true)));
                // The shared squad builds automation 1014 for the source, aimed only at the
                // target, and that stage is queued with tag 2 on the battle's pending list rather
                // than run here.
                PlayerSquad factory = PlayerSquad.INSTANCE;
                Player[] arr;
                (arr = new Player[1])[0] = target;
                Stage2 stage;
                (stage = factory.describeAutomation(source, (short)1014)).setTargets(arr);
                PendingAction action = new PendingAction((byte)2, stage);
                battle.pending.add(action);
                break;
            }
            case 2: {
                battle.addMessage(Strings.format(200420, target.getName(true)));
                break;
            }
        }
    }
}
