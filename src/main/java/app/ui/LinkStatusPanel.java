/*
 * Keeps one player panel per binding slot and stacks the panels vertically as players are added.
 * update lays out the content and the node, and on mobile clamps the node to the screen.
 */
package app.ui;

import java.util.HashMap;

public final class LinkStatusPanel extends Node implements Updatable {
    public final HashMap playerPanels = new HashMap();
    public final Group2 content;
    public int currentId;

    public LinkStatusPanel() {
        this.setStyle("/link-status");
        this.content = new Group2();
        this.content.setStyle("content");
    }

    public final void addPlayer(ModelBinding binding) {
        // A slot that already has a panel is ignored, and the existing panel is left untouched.
        if(this.playerPanels.get(binding.slot) != null)
            return;
        PlayerPanel panel = new PlayerPanel(this, binding);
        this.playerPanels.put(binding.slot, panel);
        // The toggle reflects currentId only at insertion time.
        panel.toggle.setSelected(binding.slot == this.currentId);
        panel.init();

        insert(this.getRootNode(), panel);
        int x;
        int y;

        if(Game.isMobile) {
            x = 105;
            // size() already counts the new panel, so on mobile y runs 40, 120, 200, and on
            // desktop y runs 246, 292, 338.
            y = playerPanels.size()*80 - 40;
        } else {
            x = 10;
            y = playerPanels.size()*46 + 200;
        }

        panel.setPosition(x, y);
        panel.relayout();
    }

    @Override
    public final void onEvent(TreeContext context) {

    }

    @Override
    public final boolean canDrag() {
        return false;
    }

    @Override
    public final void onMessage(Graphics graphics) {
        super.onMessage(graphics);
    }

    @Override
    public final void update() {
        this.content.relayout();
        this.relayout();

        if(Game.isMobile) {
            // On mobile the x check compares the right edge against screen width and clamps to
            // screen width minus width.
            if(this.posX+this.width > Game.screen.getWidth()) {
                this.setPosition(Game.screen.getWidth()-this.width, posY);
            }
            if(this.posY+this.height > Game.screen.getHeight()) {
                this.setPosition(posX, Game.screen.getHeight()-this.height);
            }
        }
    }
}
