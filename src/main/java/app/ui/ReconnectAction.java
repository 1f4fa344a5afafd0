/*
 * A battle command that replaces the move panel with a new one bound to a reconnect handler.
 * isReady holds it back while a move panel is visible, and isPersistent is false. On desktop the
 * old panel is removed and the new one is attached directly. On mobile any menu is cleared and the
 * new panel is wrapped in a PanelMenu on the battle layer.
 */
package app.ui;

public final class ReconnectAction extends Command2 {
  public final ReconnectHandler action;

  public ReconnectAction(ReconnectHandler handler) {
    this.action = handler;
  }

  @Override
  public boolean isReady() {
    Node activePanel;
    return !((activePanel = Game.ui.battleScreen.battle.panel) != null && activePanel.visible);
  }

  @Override
  public boolean isPersistent() {
    return false;
  }

  @Override
  public void execute() {
    Battle battle = Game.ui.battleScreen.battle;
    ReconnectHandler handler = this.action;
    if (!Game.isMobile) {
      BattleMovePanel move;
      if ((move = battle.panel) != null) {
        battle.remove(move);
        battle.panel = null;
      }
    } else if (battle.menu != null) {
      battle.panel = null;
      battle.clearMenu();
    }

    battle.panel = new BattleMovePanel(battle, handler);
    if (!Game.isMobile) {
      BattleMovePanel popup = battle.panel;
      battle.attach(battle.getLayer(), popup);
    } else {
      // clearMenu runs again so the wrapper menu is always set up with no menu already in place.
      battle.clearMenu();
      PanelMenu menu;
      battle.menu = menu = new PanelMenu(battle.panel);
      battle.attach(battle.getLayer(), menu);
    }

  }

  @Override
  public Phase getKind() {
    return Phase.GENERAL;
  }
}
