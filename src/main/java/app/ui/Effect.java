/*
 * Holds one battle info effect, made of a type code, a side slot and a value, and turns it into
 * messages, status changes and queued actions when execute runs. The two constructors split by
 * type: the four-argument one accepts only type 33 and stores its target list, while the
 * three-argument one rejects 33 and leaves targets null. execute reads Game.session and
 * Game.screen at call time and resolves value to hero data for most types. It then either returns
 * from inside its switch or, for types 0 and 1, reaches a shared phase message and a status update
 * on the slot's side.
 */
package app.ui;

import java.util.Arrays;
import java.util.Objects;

/**
 * Info effect that shows battle messages and updates the status of a side.
 * Type 33 carries a list of targets; all other types have none.
 */
public final class Effect extends Effect3 implements Command {

    public final byte type;
    public final byte slot;
    public final int value;
    public final Node2[] targets;

    public Effect(byte type, byte slot, int value) {
        // Type 33 has to go through the four-argument constructor, so this one refuses it before
        // any field is set.
        if (type == 33) {
            throw new IllegalArgumentException(TextUtil.concat("Illegal constructor for info ", type));
        }
        this.slot = slot;
        this.type = type;
        this.value = value;
        this.targets = null;
    }

    public Effect(byte type, byte slot, int value, Node2[] targets) {
        // Only type 33 may store targets here, so targets is left null for every Effect built with
        // any other type.
        if (type == 33) {
            this.slot = slot;
            this.type = type;
            this.value = value;
            this.targets = targets;
        } else {
            throw new IllegalArgumentException(TextUtil.concat("Illegal constructor for info ", type));
        }
    }

    @Override
    public byte getType() {
        // The command type is the same fixed value for every Effect, whatever the info type field
        // holds.
        return -17;
    }

    @Override
    public boolean isDeferred() {
        // Only type 5 reports itself as deferred, and every other type returns false.
        switch (type) {
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void execute(Player attacker, Player defender, boolean discard, boolean miss,
                      short amount, boolean shattered, Battle pred, RenderParams3 display) {
        GameState state = Game.session;
        // With no active session, execute shows nothing and changes nothing.
        if (state == null) {
            return;
        }
        Hero data;
        // These six types never read data, so they skip the lookup. Every other type needs value
        // to resolve through findData and stops silently when no entry is found.
        if (type == 5 || type == 49 || type == 50 ||
                type == 51 || type == 52 || type == 53) {
            data = null;
        } else {
            PokemonDataSetter set = state.findData(value);
            if (set == null) {
                return;
            }
            data = set.data;
        }
        // The side stats at slot are what cases 3 and 4 and the shared tail after the switch
        // change through tint or glow.
        UnitStats owner = state.getSide(slot).stats;
        ActionDispatcher calc = Game.screen.dispatcher;
        switch (type) {
            case 0:
                pred.addMessage(Strings.format(16807004, data.getName()));
                break;
            case 1:
                break;
            case 2:
                {
                    // Finds this hero's unit in the battle's own state, then collects the non-null
                    // players of the team that teamOf maps its team to. A target event is added
                    // only when at least one such player exists.
                    Player owner1 = pred.state.findUnit(data.data.id);
                    pred.addMessage(Strings.format(16807005, owner1.getName()));
                    Player[] targets0 = (Player[]) Arrays.stream(pred.state.teams[GameState.teamOf(owner1.team)])
                        .filter(Objects::nonNull).toArray(Player[]::new);
                    if (targets0.length > 0) {
                        pred.addEvent(new TargetEvent(owner1, targets0));
                    }
                }
                return;
            case 3:
                pred.addMessage(Strings.get(16807006));
                // Case 3 sets tint to 127 and case 4 clears it to 0, and both push the same status
                // code for this slot.
                owner.tint = 127;
                calc.setStatus(slot, (short)-543);
                return;
            case 4:
                owner.tint = 0;
                calc.setStatus(slot, (short)-543);
                return;
            case 5:
                // The name comes from the defender, which is why type 5 needs no hero lookup.
                pred.addMessage(Strings.format(16807009, defender.getName()));
                return;
            case 16:
                pred.addMessage(Strings.format(16807002, data.getName()));
                return;
            case 17:
                pred.addMessage(Strings.format(16807003, data.getName()));
                return;
            case 18:
                pred.addMessage(Strings.format(16807001, data.getName()));
                return;
            case 32:
            case 33:
                {
                    String text;
                    // No targets give empty text, and a single target gives its own string. More
                    // targets pick a format whose id grows with the count, so three targets use id
                    // 200459 with all three strings as arguments.
                    if (targets == null) {
                        text = "";
                    } else if (targets.length > 1) {
                        String[] texts = (String[]) Arrays.stream(targets)
                            .map(Node2::toString).toArray(String[]::new);
                        text = Strings.format(200456 + targets.length, texts);
                    } else {
                        text = targets[0].toString();
                    }
                    // The hero name and the target text fill the message's two arguments in that
                    // order.
                    String[] args = new String[] { data.getName(), text };
                    pred.addMessage(Strings.format(16807007, args));
                }
                return;
            case 34:
                pred.addMessage(Strings.format(16807010, data.getName()));
                // A pending delay of 1.5 is queued behind the message.
                pred.pending.add(new PendingAction(new DelayAction(null, 1.5f, null)));
                return;
            case 49:
                // Two messages are added, each followed by its own delay of 1.5, in this order.
                pred.addMessage(Strings.get(200492));
                pred.pending.add(new PendingAction(new DelayAction(null, 1.5f, null)));
                pred.addMessage(Strings.get(200493));
                pred.pending.add(new PendingAction(new DelayAction(null, 1.5f, null)));
                return;
            case 50:
                pred.addMessage(Strings.get(200494));
                return;
            case 51:
                {
                    pred.addMessage(Strings.get(200495));
                    // Reads Game.session and indexes teams by slot directly, unlike type 2, which
                    // maps through teamOf. Only living, non-null units are marked.
                    Player[] units = Game.session.teams[slot];
                    int count = units.length;
                    for (int i = 0; i < count; i++) {
                        Player unit = units[i];
                        if (unit != null && !unit.hero.isDead()) {
                            unit.marked = true;
                            unit.refresh();
                            unit.update();
                        }
                    }
                }
                return;
            case 52:
                {
                    pred.addMessage(Strings.get(200496));
                    // The group event goes to the dispatcher's battle from Game.screen, not to
                    // pred. It lists the non-null units of the team found at index slot, with no
                    // teamOf mapping.
                    Battle battle = Game.screen.dispatcher.battle;
                    GameState current = Game.session;
                    byte side = slot;
                    battle.addEvent(new GroupEvent(Arrays.stream(current.teams[side]).filter(Objects::nonNull).toArray(Player[]::new)));
                }
                return;
            case 53:
                {
                    pred.addMessage(Strings.get(200497));
                    // When a unit exists at slot with index 1, three automation actions for it are
                    // queued on the dispatcher's battle, built from codes 113, 115 and 219 in that
                    // order.
                    Player unit = Game.session.unitAt(slot, (byte)1);
                    if (unit != null) {
                        Battle b1 = Game.screen.dispatcher.battle;
                        PendingAction e4 = new PendingAction((byte) 0, PlayerSquad.INSTANCE.describeAutomation(unit, (short) 113));
                        b1.pending.add(e4);
                        b1 = Game.screen.dispatcher.battle;
                        e4 = new PendingAction((byte) 0, PlayerSquad.INSTANCE.describeAutomation(unit, (short) 115));
                        b1.pending.add(e4);
                        b1 = Game.screen.dispatcher.battle;
                        e4 = new PendingAction((byte) 0, PlayerSquad.INSTANCE.describeAutomation(unit, (short) 219));
                        b1.pending.add(e4);
                    }
                }
                return;
            default:
                return;
        }
        // Types 0 and 1 end here.
        ActionPhase phase = ActionPhase.DEFAULT;
        int id1 = 15;
        GameState gs = pred.state;
        // Type 0 looks up id 168 and type 1 looks up id 170 for this slot, and the result fills
        // phase message 15 under the default phase.
        int id2 = type == 0 ? 168 : 170;
        pred.addMessage(Strings.formatPhase(phase, id1, gs.lookup(slot, id2)));
        // After the message, the side's glow is set to 127 and status 519 is pushed for the slot.
        owner.glow = 127;
        calc.setStatus(slot, (short)519);
    }
}
