/*
 * A login screen node holding one styled panel whose header and footer rows both take the same
 * title label. On layout it packs the panel, aligns it horizontally inside the host canvas with
 * alignment mode 2 from the host's x offset, and centers it vertically. draw paints only the
 * background, and only when one is set.
 */
package app.ui;

public final class LoginPanel extends Node {
  public final Group2 loginPanel;
  public final Canvas host;

  public LoginPanel(Canvas bh) {
    this.setStyle("logingui");
    this.host = bh;
    Group2 panel = new Group2();
    this.loginPanel = panel;
    panel.setStyle("login-panel");
    Hook title = new Hook(Strings.get(74));
    panel.setHeader(panel.headerRow().with(title));
    panel.setFooter(panel.footerRow().with(title));
    this.addChild(panel);
  }

  @Override
  public void layout() {
    Group2 panel = this.loginPanel;

    panel.pack();
    Node panelNode = this.loginPanel;
    int offsetX = this.host.getOffsetX();
    int xpos = Align.align(this.host.getWidth(), panelNode.width, 2, offsetX);
    int ypos = this.host.getOffsetY();
    // Vertical centering: an offset of 10, host height 600 and panel height 200 give y = 10 + 200
    // = 210.
    panelNode.setPosition(xpos, ypos + (this.host.getHeight() - this.loginPanel.height) / 2);
  }

  @Override
  public void draw(Graphics context) {
    Background bg = this.background;
    if (bg != null) {
      bg.draw(this.batch, this.posX, this.posY, this.width, this.height);
    }

  }
}
