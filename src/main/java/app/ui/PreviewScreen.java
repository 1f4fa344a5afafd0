/*
 * Preview widget node whose constructor sets its style, puts a text on the scheduler and attaches
 * a PreviewListener for the effect and callback before building its layout. buildLayout creates a
 * Filter2, installs it in the content area and arranges the preview pane, name, info and detail
 * labels and the scheduler and event-bus controls in paired horizontal and vertical groups.
 * onLayout packs the filter before the node, then centers it.
 */
package app.ui;

public final class PreviewScreen extends Node {

    public PreviewScreen(BodyPart part, short id, Effect2 effect, Callback callback) {
        super(part, id);
        this.setStyle("previewwidget");
        this.scheduler.setText(Strings.get(5843));
        this.scheduler.addListener(new PreviewListener(this, effect, callback));
        this.buildLayout();
    }

    @Override
    public final void onLayout() {
        this.filter.pack();
        this.pack();
        this.setAlignment(Align.CENTER);
    }

    public final void buildLayout() {
        this.setStyle("previewwidget");
        this.filter = new Filter2();
        // A NodeRemover bound to this node is added as a listener on the event bus.
        this.eventBus.addListener(new NodeRemover(this));
        this.install(this.getContent(), this.filter);
        // Horizontally the groups sit side by side in columns, and the scheduler and event bus
        // share the last column one after the other.
        this.filter.setHorizontalGroup(Columns.of(this.filter, this.filter).add(this.filter.parallelOf(previewPane), this.filter.parallelOf(nameLabel, nameValue), this.filter.parallelOf(infoLabel), this.filter.parallelOf(detailLabel), this.filter.sequenceOf(scheduler, eventBus)));
        // Glue on both sides of the preview pane centers it vertically in the first row. The
        // second row starts after a 300 gap, with the name label and value split by glue and the
        // scheduler and event bus side by side at the bottom.
        this.filter.setVerticalGroup(Rows.of(this.filter, this.filter).add((new SequenceGroup(this.filter)).addGlue().addComponent(previewPane).addGlue(), (new SequenceGroup(this.filter)).addGap(300).addGroup(Rows.of(this.filter, this.filter).add(this.filter.sequenceOf(nameLabel).addGlue().addComponent(nameValue), this.filter.sequenceOf(infoLabel), this.filter.sequenceOf(detailLabel), this.filter.parallelOf(scheduler, eventBus)))));
    }
}
