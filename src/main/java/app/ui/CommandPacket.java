/*
 * Reads a command packet from a byte buffer, then applies it to the signup host panel on the
 * current game screen. readPayload must run before apply, because apply reads the fields it fills.
 * A kind of NONE fills in the signup rows and date checkboxes, chooses a reward item and locks the
 * date panels. Any other kind sends a network message, closes and clears the host, and unlocks the
 * panels. Every kind except NONE also shows a formatted message that includes the level.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class CommandPacket extends BasePacketTask {
    public DateInfo[] entries;
    public int targetId;
    public CommandKind kind;
    public StatusKind subKind = null;
    public int level;

    public CommandPacket(ChannelContext context, ByteBuffer buffer) {
        super(context, buffer);
    }

    @Override
    public final void readPayload() {
        // A negative count means the packet carries a target id instead of date entries, so
        // entries becomes an empty array. For example, count -1 reads the next int as targetId.
        byte count = buffer.get();
        if (count < 0) {
            entries = new DateInfo[0];
            targetId = buffer.getInt();
        } else {
            // For count n >= 0, n single bytes follow, and each one is mapped to a DateInfo. In
            // this case targetId is not read.
            entries = new DateInfo[count];
            for (int i = 0; i < count; i++) {
                entries[i] = DateInfo.of(buffer.get());
            }
        }
        // The read order is fixed: entries or the target id, then the level int, then the kind
        // byte, then an extra byte only when the kind is SUBKIND.
        level = buffer.getInt();
        byte code = buffer.get();
        // kind is null when the code is not in CommandKind.byId, and apply then does nothing.
        if ((kind = (CommandKind) CommandKind.byId.get(code)) == CommandKind.SUBKIND) {
            code = buffer.get();
            subKind = (StatusKind) EnumUtil.resolve(StatusKind.kindMap.get(code), StatusKind.class, code);
        }
    }

    @Override
    public final void apply() {
        // entries is null only if readPayload has not run; after it runs, entries is always an
        // array, even an empty one.
        if ((entries == null && targetId < 1) || kind == null) {
            return;
        }
        GameState2 context = currentState();
        DateInfo[] data = entries;
        CommandKind p = kind;
        GameScreen screen = (GameScreen) context;
        if (p != CommandKind.NONE) {
            if (subKind != null) {
                // With a subkind, the label gets two arguments (the subkind string and the level);
                // without one, it gets only the level.
                screen.showMessage(Strings.format(p.label, Strings.get(subKind.code), Integer.toString(level)));
            } else {
                screen.showMessage(Strings.format(p.label, Integer.toString(level)));
            }
        }
        SignupHost host = screen.ui.panels.signup;
        if (host == null) {
            return;
        }
        host.visible = false;
        if (p == CommandKind.NONE) {
            // Rows and date fields are filled in only while the host is not loaded, but the panels
            // below are locked either way.
            if (!host.loaded) {
                for (SignupRow slot : host.rows) {
                    // The row whose slot id equals targetId is enabled and selected; every other
                    // row is cleared and deselected.
                    if (slot.slot.id != targetId) {
                        slot.nameField.setText("");
                        slot.selected = false;
                        slot.refresh();
                        slot.statusLabel.setText(Strings.get(5515));
                    } else {
                        slot.controls.toggle.enabled = true;
                        slot.statusLabel.setText(Strings.get(5504));
                        slot.selected = true;
                        slot.refresh();
                    }
                }
                for (DateSignupPanel ed : host.panels) {
                    // Each checkbox is ticked when its date appears in the received entries; the
                    // list is rebuilt from the array for every check.
                    ed.startDateField.checkBox.setChecked(Arrays.asList(data).contains(ed.startDate));
                    ed.endDateField.checkBox.setChecked(Arrays.asList(data).contains(ed.endDate));
                }
                if (!host.confirmed) {
                    // An empty entries array, as produced by a negative count, selects a different
                    // status string.
                    if (data.length < 1) {
                        host.status.setText(Strings.get(5507));
                    } else {
                        host.status.setText(Strings.get(5504));
                    }
                }
                if (host.confirmed) {
                    host.infoBox.portrait.setItems(Items.instance.emptyItem());
                } else {
                    boolean rewardType = false;
                    // A single special entry is enough to pick the primary reward over the
                    // secondary one.
                    for (DateInfo ea : data) {
                        if (ea.special) {
                            rewardType = true;
                        }
                    }
                    host.infoBox.setText(Strings.get(5501));
                    ItemEntry reward;
                    // Reward entries are created on first use and cached.
                    if (rewardType) {
                        Items items;
                        if ((items = Items.instance).primaryReward == null) {
                            items.primaryReward = Items.create((short) 5002);
                        }
                        reward = items.primaryReward;
                    } else {
                        Items items;
                        if ((items = Items.instance).secondaryReward == null) {
                            items.secondaryReward = Items.create((short) 5003);
                        }
                        reward = items.secondaryReward;
                    }
                    host.infoBox.portrait.setItems(new ItemEntry[] { reward });
                }
                host.infoBox.portrait.enabled = true;
                // The received entries and target id are stored on the host so the enabled submit
                // button can use them.
                host.selectedInfos = data;
                host.selectedTargetId = targetId;
                host.hint.setText(Strings.get(5504));
                host.submitButton.setHighlighted(true);
                host.submitButton.setEnabled(true);
                host.update();
            }
            for (DateSignupPanel ed : host.panels) {
                ed.locked = true;
                ed.updateState();
            }
        } else {
            Game.network.send((byte) 2, (short) 1367);
            host.close();
            host.clear();
            for (DateSignupPanel ed : host.panels) {
                ed.locked = false;
                ed.updateState();
            }
        }
    }
}
