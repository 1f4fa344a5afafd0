/*
 * A battle effect that posts a message chosen by its kind byte and, for some kinds, queues a
 * follow-up command aimed at the target. The two constructors split kinds into two groups: kinds 3
 * to 5, which need a label, and all others, which take none. Each constructor rejects the other
 * group and sets opcode 32. describeKind supplies the per-kind text that kinds 3 to 5 insert into
 * their shared message.
 */
package app.ui;

public final class BuffEffect extends Effect3 implements Command {
    public final byte kind;
    public final String label;

    /**
     * Accepts only kinds outside 3..5 and leaves label empty; a kind of 3, 4 or 5 throws
     * IllegalArgumentException.
     */
    public BuffEffect(byte kind) {
        this.kind = kind;
        this.label = "";
        if (this.isAreaKind()) {
            throw new IllegalArgumentException();
        } else {
            this.setOpcode((byte)32);
        }
    }

    /**
     * Accepts only kinds 3, 4 or 5, whose message embeds label; any other kind throws
     * IllegalArgumentException.
     */
    public BuffEffect(byte kind, String label) {
        this.kind = kind;
        this.label = label;
        if (this.isAreaKind()) {
            this.setOpcode((byte)32);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final byte getType() {
        return -33;
    }

    @Override
    public final void execute(Player source, Player target, boolean primaryFlag, boolean secondaryFlag, short amount, boolean extraFlag, Battle battle, ResourceDef resourceDef) {
        // Kinds 3, 4 and 5 share one template filled with label, describeKind() and the target's
        // name, then queue an action built from source against target. Kind 0 queues a
        // TargetCommand, kinds 1 and 2 only post text, and any other kind does nothing.
        switch (this.kind) {
            case 1:
                battle.addMessage(Strings.get(5957));
                break;
            case 2:
                battle.addMessage(Strings.format(5958, target.getName()));
                break;
            case 3:
                battle.addMessage(Strings.format(200532, this.label, this.describeKind(), target.getName()));
                battle.addCommand(new ActionBuilder(source).build(target));
                break;
            case 4:
                battle.addMessage(Strings.format(200532, this.label, this.describeKind(), target.getName()));
                battle.addCommand(new ActionBuilder(source).build(target));
                break;
            case 5:
                battle.addMessage(Strings.format(200532, this.label, this.describeKind(), target.getName()));
                battle.addCommand(new ActionBuilder(source).build(target));
                break;
            default:
                break;
            case 0:
                battle.addMessage(Strings.format(16780708, target.getName()));
                battle.addCommand(new TargetCommand(target));
        }

    }

    @Override
    public final boolean isDeferred() {
        // Only kind 1 reports itself as not deferred.
        return this.kind != 1;
    }

    public final boolean isAreaKind() {
        byte value;
        return (value = this.kind) == 3 || value == 4 || value == 5;
    }

    /**
     * Any kind outside 3..5 yields an empty string.
     */
    public final String describeKind() {
        String result;
        switch (this.kind) {
            case 3:
                result = Strings.get(101734);
                break;
            case 4:
                result = Strings.get(101736);
                break;
            case 5:
                result = Strings.get(101738);
                break;
            default:
                result = "";
        }

        return result;
    }
}
