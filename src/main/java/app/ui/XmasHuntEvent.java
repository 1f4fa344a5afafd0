/*
 * Event inventory panel whose rank names come from Levels thresholds and whose items come from
 * Levels.table. The getters supply fixed ids, limits and the title style. When session value 1043
 * is positive, buildContent replaces the popup content with a single help button that opens a rank
 * message.
 */
package app.ui;

public final class XmasHuntEvent extends InventoryPanel {

    public static void showMessage(String str, Popup popup) {
        ConfirmDialog dialog = new ConfirmDialog(TextFactory.create(str),
                () -> {}, popup, Styles.DEFAULT);

        Core.window.show(dialog);
    }

    @Override
    public final Popup buildContent() {
        Popup popup = super.buildContent();

        short xp = Game.session.data.getValue((short) 1043);

        // If no threshold reaches xp, id stays 0. For example, with thresholds[0] below xp and
        // thresholds[1] at or above it, i = 1 gives id 16804226.
        if(xp > 0) {
            int id = 0;

            // the first of the 29 thresholds not below the value picks the rank text
            for (int i = 0; i < 29; i++) {
                if (xp <= Levels.thresholds[i]) {
                    id = 16804225 + i;
                    break;
                }
            }

            final String str = Strings.format(16804210, Strings.get(id));

            Button invHelpButton = new Button(Strings.get(150120));
            // The text is formatted once here, and the listener reuses it on each click.
            invHelpButton.setListener(() -> showMessage(str, popup));

            // The base content is cleared and replaced by an inner popup that holds the button
            // between two empty nodes and spans two columns.
            popup.root.clear();
            Popup inner = new Popup();
            Link align = inner.root.add(new Node()).parent.add(invHelpButton).setWidth(100);
            align.parent.add(new Node());

            Link cell = popup.root.add(inner).pad(10.f);
            cell.span = 2;
            cell.apply();

            popup.root.setPadding(8.f);
        }

        return popup;
    }

    @Override
    public final short getCurrentLevel() {
        return 1044;
    }

    @Override
    public final short getMaxLevelCount() {
        return 10;
    }

    @Override
    public final int getTypeId() {
        return 16804205;
    }

    @Override
    public final String getTitle() {
        return "event-progressbar-xmas-hunt";
    }

    @Override
    public final String getItemName(byte page, short index) {
        int id = 0;

        // Runs the same first-threshold search as buildContent, but against the index instead of
        // the stored value.
        for (int i = 0; i < 29; i++) {
            if(index <= Levels.thresholds[i]) {
                id = 16804225+i;
                break;
            }
        }

        return Strings.format(16804202, Strings.get(id));
    }

    @Override
    public final short getMinId() {
        return 1045;
    }

    @Override
    public final short getMaxId() {
        return 1502;
    }

    @Override
    public final int[][] getItemData() {
        return Levels.table;
    }

    @Override
    public final int getPageCount() {
        return super.getPageCount();
    }

    @Override
    public final void addChild(Portrait portrait) {
        // The sprite id is the result of Rolls.roll for 121 plus 4095, and the portrait takes
        // frame 0 of that sprite.
        short pokemonId = (short) (Rolls.roll((short) 121, false,
                true, 0) + 4095);

        SpriteFrame frame = Game.registry.sprites.get(pokemonId)
                .getFrame((byte) 0, 0);

        portrait.setFrame(frame);
        portrait.setBounds(2, 0);
    }
}
