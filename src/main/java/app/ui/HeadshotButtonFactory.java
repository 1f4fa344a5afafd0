/*
 * Creates HeadshotMenuButton nodes tied to one unit sprite. The id passed to the superclass is
 * either the sprite's id or one given by the caller.
 */
package app.ui;

public final class HeadshotButtonFactory extends WrappingProcessor {
  public final UnitSprite menuHost;

  public HeadshotButtonFactory(UnitSprite monster) {
    super(monster.getId());
    menuHost = monster;
  }

  public HeadshotButtonFactory(UnitSprite monster, String id) {
    super(id);
    menuHost = monster;
  }

  @Override
  public final Node createButton(RenderContext2 ctx, int index) {
    Node button = new HeadshotMenuButton(this, ctx, index, menuHost);
    // Uses the default id when menuId is null.
    String id = menuId != null ? menuId : "headshot-menu-button";
    button.setId(id);
    return button;
  }
}
