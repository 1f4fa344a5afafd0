/*
 * Builds a disabled dex button for one Entry. If the discovery record holds the entry's species,
 * or the target of that species' evolution, the button gets content picked by the type code from
 * Lookup.TYPE_CODES. That content is an icon, sometimes a caption, a track, image or portrait in
 * infoPanel, and a display name. Otherwise the button shows icon 0 and "???". setMonsterIcon gives
 * every icon the same size and offset. handleClick refreshes infoPanel before the superclass
 * handles the click.
 */
package app.ui;

public final class MonsterdexButton extends MenuButton {
    public final Portrait infoPanel;

    public MonsterdexButton(Entry origin, Discovery discovery, int size) {
        super("", size, size);
        this.infoPanel = new Portrait(this);
        this.setStyle("monsterdex-button");
        this.setEnabled(false);
        Evolution evolution = Dex.instance().find(origin.getSpeciesId()).evolution();
        // Discovery is checked in category 0; when the species has no evolution, only the species
        // itself is checked.
        if (discovery.has((byte)0, origin.getSpeciesId()) || evolution != null && discovery.has((byte)0, evolution.getTargetId())) {
            // The entry's value as text is the default name; branches that look up an item,
            // species or subtitle replace it before the text is formatted.
            String name = origin.getValue() + "";
            // Codes not listed here, such as 14 to 16, fall to default and get icon 0; because
            // every other branch ends in break, the position of default does not change the
            // result.
            switch (Lookup.TYPE_CODES[origin.getType().getId()]) {
                case 1:
                case 2:
                    this.setMonsterIcon((short)5050);
                    this.setCaption(TextUtil.appendLocalized(59, new StringBuilder(), " ").append(origin.getValue()).toString());
                    break;
                case 3:
                case 4:
                    this.setMonsterIcon((short)origin.getValue());
                    name = AppContext.current().getItem((short)origin.getValue()).getName();
                    break;
                case 5:
                    this.setMonsterIcon((short)5437);
                    break;
                case 6:
                    this.setMonsterIcon((short)5218);
                    break;
                case 7:
                case 8:
                    // Two types share this branch: ITEM_2 gets the primary track and the other
                    // type gets the secondary track.
                    this.infoPanel.setTracks(new TrackSource[]{origin.getType() == ItemType2.ITEM_2 ? Assets.instance().primaryTrack() : Assets.instance().secondaryTrack()});
                    this.setMonsterIcon((short)5218);
                    this.infoPanel.setOffset(20, 10);
                    this.getLabel().setOffset(0, 6);
                    break;
                case 9:
                    this.setMonsterIcon((short)5261);
                    break;
                case 10:
                    this.setMonsterIcon((short)5057);
                    break;
                case 11:
                    this.setMonsterIcon((short)5058);
                    break;
                case 12:
                    this.setMonsterIcon((short)5056);
                    break;
                case 13:
                    this.setMonsterIcon((short)5004);
                    break;
                default:
                    this.setMonsterIcon((short)0);
                    break;
                case 17:
                    this.setMonsterIcon((short)5437);
                    short speciesId = 616;
                    // Species 617 takes its name from species 588; every other species in this
                    // branch takes its name from 616.
                    if (origin.getSpeciesId() == 617) {
                        speciesId = 588;
                    }

                    name = Dex.instance().find(speciesId).getName();
                    break;
                case 18:
                case 19:
                    this.setCaption(TextUtil.appendLocalized(59, new StringBuilder(), " ").append(origin.getValue()).toString());
                    // ITEM_23 selects track 0 and the other type in this branch selects track 1.
                    this.infoPanel.setTracks(new TrackSource[]{Assets.instance().track((byte)(origin.getType() == ItemType2.ITEM_23 ? 0 : 1))});
                    this.infoPanel.setOffset(28, 4);
                    this.setMonsterIcon((short)5050);
                    break;
                case 20:
                case 21:
                    this.infoPanel.setTracks(new TrackSource[]{Assets.instance().track((byte)(origin.getType() == ItemType2.ITEM_17 ? 0 : 1))});
                    this.infoPanel.setOffset(28, 26);
                    this.setMonsterIcon((short)origin.getValue());
                    name = AppContext.current().getItem((short)origin.getValue()).getName();
                    break;
                case 22:
                case 23:
                    this.infoPanel.setTracks(new TrackSource[]{origin.getType() == ItemType2.ITEM_19 ? Assets.instance().primaryTrack() : Assets.instance().secondaryTrack()});
                    this.setMonsterIcon((short)origin.getValue());
                    this.infoPanel.setOffset(20, 10);
                    this.getLabel().setOffset(0, 6);
                    name = AppContext.current().getItem((short)origin.getValue()).getName();
                    break;
                case 24:
                    ItemInfo item = AppContext.current().getItem((short)5332);
                    // This branch shows the icon of item 5332 directly in infoPanel, sized 24 by
                    // 24, instead of a track.
                    this.infoPanel.setImage(IconCache.instance().getIcon(item));
                    this.infoPanel.setSize(24, 24);
                    this.setMonsterIcon((short)5050);
                    this.infoPanel.setOffset(20, 10);
                    this.getLabel().setOffset(0, 6);
                    name = ItemLookup.instance().find((short)origin.getValue()).getSubtitle();
                    break;
                case 25:
                    // The entry's value is resolved to an environment id for the portrait, while
                    // the name is looked up in the Dex using the raw value.
                    short environmentId = Environment.resolveId((byte)0, (short)origin.getValue());
                    this.infoPanel.setPortrait(Environment.instance().createPortrait(environmentId, (byte)0, false));
                    this.setMonsterIcon((short)5050);
                    this.infoPanel.setOffset(16, 2);
                    this.getLabel().setOffset(0, 6);
                    name = Dex.instance().find((short)origin.getValue()).getName();
                    break;
                case 26:
                case 27:
                case 28:
                    this.setMonsterIcon((short)5442);
            }

            // The type's entry name acts as the format string, and the chosen name fills it.
            this.setText(Strings.format(origin.getType().getEntryName(), name));
            this.setLayoutMode(0);
            // In debug mode, the label and infoPanel are drawn at twice their scale and each is
            // shifted by twice its current size.
            if (Game.isDebug()) {
                this.getLabel().setScale(2.0F);
                this.getLabel().setOffset(this.getLabel().getWidth() * 2, this.getLabel().getHeight() * 2);
                this.infoPanel.setScale(2.0F);
                this.infoPanel.setOffset(this.infoPanel.getWidth() * 2, this.infoPanel.getHeight() * 2);
            }

            // An empty text pushes the label down by its height plus 6, the same offset the
            // undiscovered branch uses.
            if (this.getText().equals("")) {
                this.getLabel().setOffset(this.getLabel().getWidth(), this.getLabel().getHeight() + 6);
            }

        } else {
            this.setMonsterIcon((short)0);
            this.getLabel().setOffset(this.getLabel().getWidth(), this.getLabel().getHeight() + 6);
            this.setText("???");
            this.setLayoutMode(0);
        }
    }

    @Override
    public final void handleClick(Graphics graphics) {
        // infoPanel is refreshed before the superclass reacts to the click.
        this.infoPanel.refresh();
        super.handleClick(graphics);
    }

    /**
     * Every icon is 24 by 24 at offset (10, 4), whatever the item.
     */
    public final void setMonsterIcon(short itemId) {
        ItemInfo item = AppContext.catalog.getItem(itemId);
        this.icon.setImage(IconCache.shared.iconFor(item, false));
        this.icon.setSize(24, 24);
        this.icon.setOffset(10, 4);
    }
}
