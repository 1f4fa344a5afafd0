/*
 * Describes one battle event as a kind byte plus an optional node or level, and turns it into
 * battle text or screens when executed. The constructors tie each kind to the payload it needs.
 * execute switches on the kind to do one of two things: build one line of text that is added to
 * the battle log at the end, or show a message whose callback opens a follow-up screen.
 * clearNegativeFlags is that callback for kind 9.
 */
package app.ui;

public final class EventEffect extends Instruction implements Command {

    public final byte kind;
    public final Node2 node;
    public final short level;

    // Kinds that carry a node.
    public static boolean isNodeKind(byte t) {
        return t == 19 || t == 21;
    }

    // Kinds that carry a level.
    public static boolean isLevelKind(byte t) {
        return t == 20 || t == 4 || t == 6;
    }

    public EventEffect(byte kind) {
        // Rejects kinds that need a payload; for example new EventEffect((byte) 4) throws because
        // kind 4 must come with a level.
        if (isNodeKind(kind) || isLevelKind(kind)) throw new IllegalArgumentException();
        this.kind = kind;
        node = null;
        level = 0;
    }

    public EventEffect(Node2 node, byte kind) {
        // Only kinds 19 and 21 may carry a node; the level stays 0.
        if (!isNodeKind(kind)) throw new IllegalArgumentException();
        this.kind = kind;
        this.node = node;
        level = 0;
    }

    public EventEffect(byte kind, short level) {
        // Only kinds 4, 6 and 20 may carry a level; the node stays null.
        if (!isLevelKind(kind)) throw new IllegalArgumentException();
        this.kind = kind;
        node = null;
        this.level = level;
    }

    // Turns negative flags positive again, then resets the stats.
    public static void clearNegativeFlags(Player u) {
        // Walks every node and negates its entry in u.flags when it is below zero; zero and
        // positive flags are left alone.
        for (Node2 n : Node2.all) {
            byte[] fs = u.flags;
            byte v;
            if ((v = fs[n.index]) < 0) {
                byte c;
                // Negating a byte of -128 overflows back to -128, so that value stays negative: a
                // locked player skips it, and any other player has it written back unchanged.
                if (u.locked && (c = (byte)(v * -1)) < 0) continue;
                fs[n.index] = (byte)(v * -1);
            }
        }
        // Runs only after every flag has been handled, then queues a ResetTask4 for the same
        // player.
        u.stats.reset();
        Game.core.dispatcher.tasks.enqueue(new ResetTask4(u, true));
    }

    @Override
    public final byte getType() {
        return 86;
    }

    @Override
    public final boolean isDeferred() {
        byte k = kind;
        // Every kind except 2 and 23 reports as deferred.
        return k != 2 && k != 23;
    }

    @Override
    public final void execute(Player owner, Player p, boolean neg, boolean b, short spd, boolean b2, Battle b3, ResourceDef r) {
        // Stays null for kinds that show a message or screen directly, so only the text-building
        // kinds reach addMessage below.
        String text = null;

        switch (kind) {
            case 0 -> {
                TextId action = TextId.MESSAGE;
                int code = b3.state.resolve(24, p);
                text = Strings.format((byte) 2, action, 14, code, new String[] { p.getName() });
            }
            case 1 -> {
                TextId action = TextId.MESSAGE;
                int code = b3.state.resolve(15, p);
                text = Strings.format((byte) 2, action, 14, code, new String[] { p.getName() });
            }
            case 2 -> text = Strings.format(200416, p.getName());
            case 3 -> {
                b3.addMessage(Strings.format(200489, p.getName()));
                // Unlike the showMessage cases, the defeat screen is shown right after the line is
                // logged, not from a callback.
                b3.show(new DefeatScreen(p).buildScene());
            }
            // The level is an offset into the strings table; with level 3 the name comes from id
            // 210003, while kind 6 below uses an offset of 110000 instead.
            case 4 -> text = Strings.format(200587, new String[] { p.getName(), Strings.get(level + 210000) });
            case 5 -> text = Strings.format(200489, p.getName());
            case 6 -> text = Strings.format(200587, new String[] { p.getName(), Strings.get(level + 110000) });
            case 7 -> text = Strings.format(200499, p.getName());
            case 8 -> {
                TextId action = TextId.MESSAGE;
                int code = b3.state.resolvePair(651, owner, p);
                String message = Strings.format((byte) 2, action, 14, code, new String[] { owner.getName(), p.getName() });
                // The detail screen opens only from the message's callback, after the message has
                // been shown.
                b3.showMessage(message, "", () -> b3.show(new DetailScreen(p).buildScene()));
            }
            // clearNegativeFlags runs for p only when the message's callback fires.
            case 9 -> b3.showMessage(Strings.format(16807032, p.getName()), "", () -> clearNegativeFlags(p));
            case 10 -> {
                String message = Strings.format(16807033, p.getName());
                b3.showMessage(message, "", () -> b3.show(new RetreatScreen(p).buildScene()));
            }
            case 11 -> {
                String message = Strings.format(16807034, p.getName());
                b3.showMessage(message, "", () -> b3.show(new RetreatScreen(p).buildScene()));
            }
            case 12 -> text = Strings.format(16807035, p.getName());
            case 13 -> {
                TextId action = TextId.MESSAGE;
                int code = b3.state.resolve(369, p);
                String message = Strings.format((byte) 2, action, 14, code, new String[] { p.getName() });
                b3.showMessage(message, "", () -> {
                    // A target with the GHOST status gets the target screen, any other target gets
                    // the item screen; both screens are opened for owner.
                    if (p.hasStatus(Keyframes.GHOST)) b3.show(new TargetScreen(owner).setTarget(p).buildScene());
                    else b3.show(new ItemScreen(owner).setTarget(p).buildScene());
                });
            }
            case 14 -> text = Strings.format(16807040, owner.getName());
            case 15 -> {
                String message = Strings.format(16807041, p.getName());
                b3.showMessage(message, "", () -> b3.show(new HealScreen(p).buildScene()));
            }
            case 16 -> text = Strings.format(16807042, owner.getName());
            case 17 -> {
                String message = Strings.format(16807043, p.getName());
                b3.showMessage(message, "", () -> b3.show(new ReviveScreen(p).buildScene()));
            }
            case 18 -> text = Strings.format(200513, p.getName());
            case 19 -> text = Strings.format(200524, new String[] { p.getName(), node.toString() });
            case 20 -> text = Strings.format(16807044, new String[] { p.getName(), Strings.get(AppContext.instance.get(level).nameId) });
            case 21 -> text = Strings.format(200526, new String[] { p.getName(), node.toString() });
            case 22 -> b3.show(new TacticScreen(p).buildScene());
            case 23 -> {
                // Marks the unit in the current turn's selected slot as having ended its turn,
                // then sends event 1061 for that same turn; nothing is logged.
                b3.state.units[b3.state.currentTurn()].select(b3.state.slot).turn.ended = true;
                Game.core.dispatcher.sendEvent(b3.state.currentTurn(), (short) 1061);
            }
            case 24 -> text = Strings.format(200575, new String[] {
                    Strings.get(((ItemInfo) AppContext.instance.items.get(p.getKindId())).nameId), p.getName() });
            case 25 -> text = Strings.format(200576, p.getName());
            case 32 -> text = Strings.format(200577, p.getName());
            case 33 -> text = Strings.format(200578, p.getName());
            case 34 -> text = Strings.format(200612, p.getName());

            // Kinds 26 to 31, negative kinds and kinds above 34 do nothing.
            default -> {}
        }

        if (text != null) {
            b3.addMessage(text);
        }
    }
}
