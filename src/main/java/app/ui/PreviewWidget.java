/*
 * Builds a preview node sized from the catalog item's bounds, with rows pairing each item panel
 * with its label, one label per icon text line, and a group layout placing these with the preview
 * image, description, footer and the Scheduler and EventBus components. Scheduler's action opens a
 * confirmation dialog showing the price; EventBus is labelled with text 65 and dismisses the
 * widget. onLayout resets the layout, packs and centres it; consumeEvent always returns false.
 */
package app.ui;

import java.text.NumberFormat;

public final class PreviewWidget extends Node {
    public final Container[] panels;
    public final Hook[] labels;

    @Override
    public final void onLayout() {
        panelLayout.reset();
        pack();
        align(Align.CENTER, 0);
    }

    @Override
    public final boolean consumeEvent(InputEvent event) {
        return false;
    }

   public PreviewWidget(Prize prize, ItemInfo item, byte prizeId) {
      super(ItemCatalog.getInstance().getItem(item.getCode()).getBounds().getWidth(), ItemCatalog.getInstance().getItem(item.getCode()).getBounds().getHeight());
      setStyle("previewwidget");
      this.panelLayout = new Filter2();
      titleBar.setVisible(false);
      Settings2.setSelection(prizeId);
      DialogLayout layout = new DialogLayout();
      this.panels = ComponentFactory.createPanels(item);
      this.labels = ComponentFactory.createLabels(item);

       Container[] panels = this.panels;
       // Labels are indexed by panel position, so there must be at least as many labels as panels.
       for (int i = 0; i < panels.length; ++i) {
           layout.addItemsToRow(panels[i], this.labels[i]);
      }

       StringBuilder iconBuilder = IconFactory.buildIconText(item);
       if( iconBuilder.length() > 0 )
       {
           // Trimmed, split on newlines and each line trimmed again: a\n b\n gives rows a and b.
           String[] iconLines = iconBuilder.toString().trim().split("\\n");
           for( String iconLine : iconLines )
           {
               Hook label = new Hook(iconLine.trim());
               layout.addItemsToRow(label);
           }
       }

       Scheduler.setAction(() -> this.showRewardDialog(item, prize));
       EventBus.setText(Strings.get(65));
       EventBus.setAction(this::dismiss);
       setLayout(this.panelLayout);
       Filter2 groups = this.panelLayout;
       this.panelLayout.setHorizontalGroup(groups.parallel().addAll(groups.sequentialOf(layout), groups.sequential().withSize(50), groups.sequentialOf(previewImage, DisplayProtocol), groups.sequentialOf(descriptionLabel), groups.sequentialOf(footerLabel), groups.parallelOf(Scheduler, EventBus)));
       groups = this.panelLayout;
       this.panelLayout.setVerticalGroup(groups.sequential().addAll(groups.parallel().withSize(300).addGroup(groups.sequential().addAll(groups.parallelOf(layout), groups.parallel(), groups.parallelOf(previewImage).addGap().addComponent(DisplayProtocol), groups.parallelOf(descriptionLabel), groups.parallelOf(footerLabel), groups.sequentialOf(Scheduler, EventBus)))));
       // High-resolution displays double the style scale of every panel.
       if (Game.isHighResolution()) {
         Container[] panelArray = this.panels;
         int count = panelArray.length;

         for (int i = 0; i < count; ++i) {
            Container panel = panelArray[i];
            panel.getStyle().setScale(2.0F);
         }
      }

   }

   private void showRewardDialog(ItemInfo item, Prize prize) {
      // Text 8039 gets a quantity of 1, the item's name, and the price formatted with the default
      // locale's grouping after a dollar sign.
      Canvas.current.showDialog(new ConfirmDialog(Strings.format(8039, new String[] {"1", Strings.get(item.nameId), "$" + NumberFormat.getInstance().format(prize.price)}), new DeliverTask(this, prize), null));
   }
}
