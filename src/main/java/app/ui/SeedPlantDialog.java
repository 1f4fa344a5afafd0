/*
 * A dialog for one plot with four item slots, a hidden seed slot, a hidden line-break label, and
 * plant and cancel buttons. confirmPlant counts how many slots hold each item id. If the inventory
 * holds at least twice that count of every id, it opens a QuantityDialog capped by the number of
 * rounds the inventory can supply. Otherwise it packs the slot ids into a little-endian short
 * payload, sends it for the plot and dismisses the dialog. close sends plot command 0 and
 * dismisses. onKeyDown maps Enter, Escape and the arrow keys onto the slots and buttons.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SeedPlantDialog extends BaseOverlayPainter implements Tickable {
    public final byte plotIndex;
    public final ItemSlot2[] plots;
    public final Filter2 layout;
    public final Button plantButton;
    public final Button cancelButton;
    public final ItemSlot2 seedSlot;
    public final TextLabel lineBreak;

    public SeedPlantDialog(byte plotIndex) {
        this.plotIndex = plotIndex;
        this.setCloseAction(this::close);
        this.setStyle("seed-plant-dialog");
        this.setTitle(Strings.get(8560));
        this.layout = new Filter2();
        this.plantButton = new Button(Strings.get(8561));
        this.cancelButton = new Button(Strings.get(ids.CANCEL));
        this.plantButton.setAction(this::confirmPlant);
        this.cancelButton.setAction(this::close);
        // There are four plot slots, and each slot's popup task receives its own index.
        this.plots = new ItemSlot2[4];

        for (int i = 0; i < this.plots.length; ++i) {
            this.plots[i] = new ItemSlot2(this);
            this.plots[i].setTask(new InventoryPopupTask(this, this.plots[i], i));
        }

        this.seedSlot = new ItemSlot2(this);
        this.seedSlot.setSize(12, 10);
        this.lineBreak = new TextLabel("\n\n");
        // The seed slot and the line break start hidden, although both layout arrangements below
        // include them.
        this.seedSlot.setVisible(false);
        this.lineBreak.setVisible(false);
        this.layout.setFirst(EffectChains.applyChain(this.layout.horizontal(), new Node[]{this.seedSlot, this.lineBreak}, this.layout.vertical().pad(15).then(this.layout.horizontal().ofAll(this.plots)).pad(15), 15).then(this.layout.vertical().ofAll(this.plantButton, this.cancelButton)).end());
        this.layout.setAll(this.layout.horizontal().then(this.layout.vertical().end().with(this.plots[0]).end().with(this.plots[1]).end().with(this.plots[2]).end().with(this.plots[3]).end()).then(this.layout.vertical().end().ofAll(this.seedSlot, this.lineBreak).end()).then(this.layout.horizontal().with(this.plantButton).with(this.cancelButton)));
        this.setContent(this.layout);
    }

    public final void confirmPlant() {
        GameState state = Game.session;
        ItemRegistry registry = ItemRegistry.instance;
        Inventory inventory = state.inventories[1];
        // count how many plots hold each seed
        ShortByteMap seedCounts = new ShortByteMap();
        for (ItemSlot2 plot : this.plots) {
            short itemId;
            // Slots with an item id below 1 count as empty and are skipped.
            if ((itemId = plot.itemId) >= 1) {
                int index;
                boolean added;
                // A negative return from insertKey encodes an existing key as -(index+1), so -3
                // decodes to slot 2 and its count goes up; a new key starts at 1 and afterInsert
                // runs.
                if ((index = seedCounts.insertKey(itemId)) < 0) {
                    index = -index - 1;
                    seedCounts.values[index] += 1;
                    added = false;
                } else {
                    seedCounts.values[index] = (byte) 1;
                    added = true;
                }
                byte previousState = seedCounts.states[index];
                if (added) {
                    seedCounts.afterInsert(seedCounts.freeSlotUsed);
                }
            }
        }

        int seedTypes;
        // When no slot holds an item, plant behaves like cancel.
        if ((seedTypes = seedCounts.size) < 1) {
            this.close();
            return;
        }

        boolean affordable = true;
        short[] seedIds = new short[seedTypes];
        short[] keys = seedCounts.keys;
        byte[] states = seedCounts.states;
        int slot = keys.length;
        int filled = 0;
        // This gathers the keys whose state is 1 by walking the table from the end, so filled
        // reaches the map size.
        while (slot-- > 0) {
            if (states[slot] == 1) {
                seedIds[filled++] = keys[slot];
            }
        }

        // the inventory must hold twice the plot count of every seed
        for (int i = 0; i < seedTypes; i++) {
            short seedId;
            // A seed placed in 2 slots needs 4 in the inventory; the count is cast to short.
            short needed = (short) (seedCounts.get(seedId = seedIds[i]) * 2);
            if (!inventory.hasItems((byte) -1, seedId, needed)) {
                affordable = false;
            }
        }

        if (affordable) {
            // maxRounds starts at 2499 and drops to the smallest inventory count divided by slot
            // count, using integer division; for example, 11 of a seed in 2 slots allows 5 rounds.
            short maxRounds = 2499;
            int typeCount;
            short[] plantedSeeds = new short[typeCount = seedCounts.size];
            short[] mapKeys = seedCounts.keys;
            byte[] mapStates = seedCounts.states;
            int mapSlot = mapKeys.length;
            int mapFilled = 0;
            while (mapSlot-- > 0) {
                if (mapStates[mapSlot] == 1) {
                    plantedSeeds[mapFilled++] = mapKeys[mapSlot];
                }
            }

            for (int i = 0; i < typeCount; i++) {
                short seedId;
                int rounds;
                if ((rounds = inventory.countOf(seedId = plantedSeeds[i]) / seedCounts.get(seedId)) < maxRounds) {
                    maxRounds = (short) rounds;
                }
            }

            short seedItem;
            String seedName;
            // The prompt names the item in the hidden seed slot, or uses "???" when that slot is
            // empty.
            if ((seedItem = this.seedSlot.itemId) < 1) {
                seedName = "???";
            } else {
                seedName = Strings.get(AppContext.catalog.getItem(seedItem).nameId);
            }

            String message = Strings.format(8563, seedName);
            // The quantity dialog is added as the last child of Hud.root, and return skips the
            // direct send below.
            QuantityDialog dialog = new QuantityDialog(message, maxRounds, new PlantQuantityHandler(this), this);
            Node root = Hud.root;
            root.insert(root.childCount(), dialog);
            return;
        }

        GameState sender = Game.session;
        byte target = this.plotIndex;
        // The payload starts with the short 1 and then lists each filled slot's id in slot order;
        // the array doubles when full, though it starts with room for 10.
        short[] items = new short[10];
        int itemCount = 1;
        items[0] = (short) 1;
        for (ItemSlot2 plotSlot : this.plots) {
            short itemId;
            if ((itemId = plotSlot.itemId) >= 1) {
                int next;
                if ((next = itemCount + 1) > items.length) {
                    short[] old = items;
                    items = new short[Math.max(old.length << 1, next)];
                    System.arraycopy(old, 0, items, 0, old.length);
                }
                items[itemCount] = itemId;
                itemCount = next;
            }
        }

        int start = 0;
        // The payload is trimmed to exactly itemCount entries.
        short[] payload = new short[itemCount];
        if (itemCount != 0) {
            if (itemCount <= 0) {
                throw new ArrayIndexOutOfBoundsException(start);
            }
            System.arraycopy(items, start, payload, 0, itemCount);
        }

        PacketWriter writer = Network.writer;
        byte[] bytes;
        // Each short is written little-endian into 2 * itemCount bytes; for example, the ids {1,
        // 300} become the bytes 01 00 2C 01.
        ShortBuffer buffer = ByteBuffer.wrap(bytes = new byte[itemCount * 2]).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        for (int i = 0; i < itemCount; i++) {
            buffer.put(payload[i]);
        }
        sender.sendPlotItems(target, bytes);
        this.dismiss();
    }

    public final void close() {
        // Used by the close action, the cancel button and an empty plant: the dialog tells the
        // session command 0 for this plot before dismissing.
        Game.session.sendPlotCommand(this.plotIndex, (byte) 0);
        this.dismiss();
    }

    @Override
    public final void onPreRender() {
        // Before each render, focus is requested on the first plot slot.
        FocusManager.requestFocus(this.plots[0]);
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        this.pack();
        this.setAlign(Align.CENTER);
    }

    @Override
    public final boolean onKeyDown(InputEvent event) {
        // Keys are handled only on a press while KeyUtil.isDown accepts the modifiers; anything
        // else goes to the superclass.
        if (KeyUtil.isDown(event.modifiers) && event.isPressed()) {
            for (int i = 0; i < this.plots.length; ++i) {
                // Enter has a fixed priority: the first clickable slot, then the plant button,
                // then the cancel button; a clickable slot consumes Enter even when it has no
                // onClick.
                if (GameSettings.matches(event.key, Key.ENTER) && this.plots[i].isClickable()) {
                    if (this.plots[i].onClick != null) {
                        this.plots[i].onClick.run();
                    }

                    return true;
                }
            }

            if (GameSettings.matches(event.key, Key.ENTER) && this.plantButton.isClickable()) {
                UiNotifier.post(this.plantButton.action.command);
                return true;
            }

            // Escape always posts the cancel command, whereas Enter reaches it only when nothing
            // earlier handled it.
            if (GameSettings.matches(event.key, Key.ESCAPE) || GameSettings.matches(event.key, Key.ENTER) && this.cancelButton.isClickable()) {
                UiNotifier.post(this.cancelButton.action.command);
                return true;
            }

            if (GameSettings.matches(event.key, Key.LEFT) || GameSettings.matches(event.key, Key.UP)) {
                // Selection moves back one step, and a second step when the seed slot is
                // clickable; the next branch does the same going forward.
                this.selectPrevious();
                if (this.seedSlot.isClickable()) {
                    this.selectPrevious();
                }

                return true;
            }

            if (GameSettings.matches(event.key, Key.RIGHT) || GameSettings.matches(event.key, Key.DOWN)) {
                this.selectNext();
                if (this.seedSlot.isClickable()) {
                    this.selectNext();
                }

                return true;
            }
        }

        // Keys not handled above are passed to the superclass.
        return super.onKeyDown(event);
    }
}
