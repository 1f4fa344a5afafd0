/*
 * Builds a centred preview window for an item. It has a preview panel over the shared model and
 * parts, a hint label, an info row, a status row, and preview and close buttons. The ItemEntry
 * constructor makes the preview button ask for confirmation and then send a preview request. The
 * RenderItem constructor hands the button to a PurchaseConfirm instead. Both constructors finish
 * by calling initLayout with the item's info, which disables the parts outside the item's variant
 * range.
 */
package app.ui;

public final class PreviewScreen2 extends Node {

    public static int instanceCount;
    public PreviewPanel panel;

    private void releaseWidget() {
        Windows.close(this);
    }

    private void startPreview(final ItemEntry npcEntry) {
        // With nothing counted in the panel, a message is shown and no dialog opens.
        if (this.panel.count < 1) {
            Game.client.showMessage(Strings.get(8504));
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(Strings.get(8502),
                () -> this.sendPreviewAction(npcEntry), this);
        Canvas.current.showDialog(dialog);
    }

    /**
     * The window closes before the request is sent. The request carries the entry's type and id,
     * the panel selection, a fixed value of 1 and the model value at the cursor position.
     */
    private void sendPreviewAction(final ItemEntry npcEntry) {
        Windows.close(this);

        Game.client.requestPreview(
                npcEntry.ref.type,
                npcEntry.ref.id,
                this.panel.selection,
                (short) 1,
                this.model.values[this.model.cursor.index]);
    }

    public PreviewScreen2(final ItemEntry npcEntry) {
        super(null, (short) 0);
        this.previewButton.setTooltip(Strings.get(8501));
        this.previewButton.onClick(() -> this.startPreview(npcEntry));

        this.initLayout(npcEntry.getInfo());
    }

    public PreviewScreen2(final RenderItem item) {
        super(null, (short) 0);

        this.previewButton.setTooltip(Strings.get(56));
        this.previewButton.onClick(new PurchaseConfirm(this, item));

        this.initLayout(AppContext.instance().itemInfo(item.itemId()));
    }

    /**
     * The event itself is ignored; the widget dispatches itself.
     */
    @Override
    public final void handle(final UiEvent event) {
        WidgetEvents.dispatch(this);
    }

    /**
     * The layout is cleared and revalidated before the widget is re-centred, so it is placed at
     * its new size.
     */
    @Override
    public final void relayout() {
        super.layout.reset();
        this.revalidate();
        this.place(Anchor.CENTER, 0);
    }

    public final void initLayout(final ItemInfo info) {
        this.setStyle("previewwidget");

        // A fresh layout is installed before the panel is built and bound. The groups below all
        // refer to this instance.
        this.layout = new Filter2();

        this.closeButton.onClick(this::releaseWidget);

        final Hook hook = new Hook();
        hook.setText(Strings.get(8500));

        // The panel is built over the same model and parts arrays the window uses, so disabling
        // parts below affects what the panel shows.
        this.panel = new PreviewPanel(this.model, this.parts);

        final Filter2 grid = this.layout;
        this.bindLayout(contentPane(), grid);

        this.titleBar.setVisible(true);

        // parts outside the item's range are disabled and tinted translucent
        for (final Frame2 frame : Frame2.VALUES) {
            final byte index = frame.index;
            // The range is inclusive. For example, with variantA 2 and variantB 4, only parts 2, 3
            // and 4 stay enabled.
            if (index < info.variantA || index > info.variantB) {
                this.parts[index].setEnabled(false);
                // The overlay keeps the frame's RGB colour but uses an alpha byte of 60, so the
                // disabled part looks faded.
                this.parts[frame.index].overlay = new Tint(this.parts[frame.index],
                        new Color2((byte) frame.color.red(),
                                (byte) frame.color.green(),
                                (byte) frame.color.blue(),
                                (byte) 60));
            }
        }

        final Filter2 horizontalLayout = this.layout;
        // Horizontally, the sections are laid out one after another: the title bar, the hint with
        // the panel, the info label with its field, the status row, and the two buttons in
        // sequence.
        horizontalLayout.setHorizontalGroup(SequenceGroups.create(horizontalLayout, horizontalLayout)
                .addAll(
                        this.layout.parallelOf(this.titleBar),
                        this.layout.parallelOf(hook, this.panel),
                        this.layout.parallelOf(this.infoLabel, this.infoField),
                        this.layout.parallelOf(this.statusRow),
                        this.layout.sequenceOf(this.previewButton, this.closeButton)));

        final Filter2 verticalLayout = this.layout;
        // Vertically, the title bar is centred between glue. The second branch starts with a gap
        // of 300 followed by the content rows in parallel, where the hint sits 10 above the panel
        // and the info field is pushed away from its label by glue.
        final LayoutGroup vertical = ParallelGroups.create(verticalLayout, verticalLayout)
                .addAll(
                        new SequentialGroup(this.layout).addGlue().add(this.titleBar).addGlue(),
                        new SequentialGroup(this.layout)
                                .addGap(300)
                                .addGroup(ParallelGroups.create(verticalLayout, verticalLayout)
                                        .addAll(
                                                this.layout.sequenceOf(hook).addGap(10).add(this.panel),
                                                this.layout.sequenceOf(this.infoLabel).addGlue().add(this.infoField),
                                                this.layout.sequenceOf(this.statusRow),
                                                this.layout.parallelOf(this.previewButton, this.closeButton))));

        verticalLayout.setVerticalGroup(vertical);
    }
}
