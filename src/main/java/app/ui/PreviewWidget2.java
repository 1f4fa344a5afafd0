/*
 * A node sized to the owner area of a preview source, laid out with labels and controls. Each
 * constructor gives Scheduler an action before calling setupLayout: a delayed request with two
 * indices, or a dialog task. setupLayout installs a new layout and sets EventBus to close the
 * widget. It then defines the horizontal and vertical groups and disables Scheduler when the
 * source count exceeds its category's session limit. onSetup sizes the layout, then the node, and
 * centres it.
 */
package app.ui;

public final class PreviewWidget2 extends Node {

    public PreviewWidget2(PreviewSource screen, byte firstIndex, byte secondIndex) {
        super(screen.getOwner().getArea().getWidth(), screen.getOwner().getArea().getHeight());
        setStyle("previewwidget");
        Scheduler.setAction(new DelayedRequestTask(this, firstIndex, secondIndex));
        setupLayout(screen);
    }

    public PreviewWidget2(PreviewSource screen) {
        super(screen.getOwner().getArea().getWidth(), screen.getOwner().getArea().getHeight());
        Scheduler.setAction(new ShowDialogTask(this, screen));
        setupLayout(screen);
    }

    @Override
    public void onSetup() {
        // The layout is adjusted before the widget's own adjustSize.
        this.layout.adjustSize();
        adjustSize();
        setAlignment(Align.CENTER);
    }

    public void setupLayout(PreviewSource screen) {
        setStyle("previewwidget");
        layout = new Filter2();
        EventBus.setAction(new CloseTask(this));
        addChild(getContent(), layout);

        // Horizontally, each control or label pair is a parallel column; only Scheduler and
        // EventBus are sequential, so they sit side by side.
        layout.setHorizontalGroup(HorizontalGroups.create(layout, layout).addAll(
            layout.parallel(AudioControl),
            layout.parallel(titleLabel, DisplayProtocol),
            layout.parallel(infoLabel),
            layout.parallel(detailLabel),
            layout.sequential(Scheduler, EventBus)
        ));

        // Vertically, AudioControl sits between two gaps above a row of size 300. That row stacks
        // the title and DisplayProtocol (after a gap), then info, then detail, with Scheduler and
        // EventBus aligned in parallel.
        layout.setVerticalGroup(VerticalGroups.create(layout, layout).addAll(
            new Row(layout).gap().add(AudioControl).gap(),
            new Row(layout).withSize(300).addGroup(VerticalGroups.create(layout, layout).addAll(
                layout.sequential(titleLabel).gap().add(DisplayProtocol),
                layout.sequential(infoLabel),
                layout.sequential(detailLabel),
                layout.parallel(Scheduler, EventBus)
            ))
        ));
        // && binds tighter than ||, so each category is compared only with its own limit. For
        // example, a SECONDARY source with count 6 and secondaryLimit 5 disables Scheduler, while
        // a count of 5 leaves it enabled.
        if(screen.category == Category.PRIMARY && screen.getCount() > Game.session.limits.primaryLimit || screen.category == Category.SECONDARY && screen.getCount() > Game.session.limits.secondaryLimit || screen.category == Category.TERTIARY && screen.getCount() > Game.session.limits.tertiaryLimit) {
            Scheduler.setEnabled(false);
        }
    }
}
