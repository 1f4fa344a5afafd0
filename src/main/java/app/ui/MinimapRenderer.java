/*
 * Entity group that draws a direction marker for each entity into its own offscreen frame buffer
 * on every render, hands that buffer's texture to a shared holder, then defers to the group's own
 * rendering. One shared node carries every marker: it is moved to the entity and stretched along
 * the facing direction toward the stop cell that drawEdgeMarker finds, at most 0.75 units.
 * applyStates can replace a loaded child model. The frame buffer and draw list are built on first
 * render and dispose uses both, so dispose must follow a render.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Texture;

public final class MinimapRenderer extends EntityGroup {

  /**
   * Receives the frame buffer's texture on render and is cleared on dispose.
   */
  public final TextureHolder textureHolder;
  public final Content pixmap;
  public final Texture texture;
  public TextureTarget frameBuffer;
  public RenderList batch;
  /**
   * Single marker node whose transform is rebuilt for each entity before it is drawn.
   */
  public final BoneNode rootNode;
  public BoneNode currentModel;

  public MinimapRenderer(final GroupOwner entityGroupOwner, final TextureHolder textureHolder) {
    super(entityGroupOwner);
    this.textureHolder = textureHolder;

    BoneNode rootNode = Root.getInstance().createMarkerNode();
    SceneInstance instance = rootNode;
    this.rootNode = rootNode;

    // A 4x4 Alpha-format image filled near-opaque white becomes the texture bound to the marker
    // node's first material.
    Content pixmap = new Content(4, 4, PixelFormat.Alpha);
    this.pixmap = pixmap;
    pixmap.setColor(1.0f, 1.0f, 1.0f, 0.95f);
    pixmap.fill();

    this.texture = new Texture(pixmap);
    ((TextureAttribute) instance.materials.get(0).getAttribute(TextureAttribute.lB))
        .yW(new TrackSource(this.texture));
  }

  @Override
  public void render(
      final RenderContext2 renderContext, final RenderList batch, final SceneCamera camera) {
    if (frameBuffer == null) {
      PixelFormat pixelFormat = PixelFormat.RGBA8888;
      // Buffer size is the display size clamped on each axis to Tallies.counterA.
      int min = Math.min(Config3.display.getWidth(), Tallies.counterA);
      int min2 = Math.min(Config3.display.getHeight(), Tallies.counterA);
      boolean hasDepth = true;
      frameBuffer = new TextureTarget(pixelFormat, min, min2, hasDepth);
      this.batch = new RenderList(new SessionFactory(), new DepthSorter());
    }
    // bind the offscreen target and clear its colour and depth buffers
    TargetBase target = this.frameBuffer;
    Config3.glContext.glBindFramebuffer(36160, target.handle);
    GlContext glContext = Config3.glContext;
    TargetSpec spec = target.spec;
    glContext.glViewport(0, 0, spec.width, spec.height);
    Config3.gl.glClearColor(0.0f, 0.0f, 0.0f, 0.016666668f);
    Config3.gl.glClear(16640);
    this.batch.begin(camera);
    for (Entity entity : (Iterable<Entity>) Game.entityManager) {
      this.drawEdgeMarker(entity);
    }
    if (Game.entityManager.primary != null) {
      this.drawEdgeMarker(Game.entityManager.primary);
    }
    this.batch.end();
    this.frameBuffer.end();
    Texture current = this.textureHolder.texture;
    if (current == null || current != this.frameBuffer.getTexture()) {
      this.textureHolder.texture = (Texture) this.frameBuffer.getTexture();
    }
    // Here batch is the render parameter, not the marker list ended above.
    super.render(renderContext, batch, camera);
  }

  @Override
  public void dispose() {
    super.dispose();
    this.batch.dispose();
    this.frameBuffer.dispose();
    // Cleared because the holder's texture belongs to the frame buffer just disposed.
    this.textureHolder.texture = null;
    this.pixmap.dispose();
    this.texture.dispose();
  }

  @Override
  public void applyStates(final short[] data) {
    // Tagged messages read data[1] to data[3], so they need at least four elements.
    if (data.length < 1) {
      return;
    }
    if (data[0] == 4465) {
      BoneNode currentModel;
      if ((currentModel = this.currentModel) != null) {
        currentModel.stop();
        NodeUtil.destroy(this.currentModel, true);
      }
      short randInt = (short) data[1];
      short randInt2 = (short) data[2];
      short randInt3 = (short) data[3];
      Root xc = Root.getInstance();
      ModelLoader an = ModelLoader.getInstance();
      ModelTemplate w = xc.templates[3];
      // Model id is data[1] plus 116, loaded from the fourth template; e.g. data[1]=3 loads 119.
      int n = randInt + 116;
      int[] array = new int[0];
      BoneNode jh = an.load(w, n, array);
      SceneInstance instance = jh;
      this.currentModel = jh;
      // data[2] and data[3] are cells 0.25 units wide; x gets a 0.125 offset and z none, so (2, 5)
      // lands at x 0.625, z 1.25.
      instance.transform.setPosition(
          randInt2 * 0.25f + 0.125f, 0.0f, randInt3 * 0.25f);
      this.currentModel.refresh();
      this.addEntity(this.currentModel);
    }
  }

  /**
   * Looks up to four cells ahead in the facing direction (0 adds to row, 1 subtracts from row, 2
   * subtracts from column, 3 adds to column) and stops at the first cell with no unit, a living
   * unit, a hit, or, for animated entities, the primary's target; the last cell examined sets the
   * marker length.
   */
  public final void drawEdgeMarker(final Entity entity) {
    final SceneInstance rootNode = this.rootNode;
    Vector3 position = entity.getState().position;
    rootNode.transform.reset();
    rootNode.transform.translateBy(position);
    rootNode.transform.translate(0.0f, -0.25f, 0.0f);
    int column = 0;
    int row = 0;
    byte direction = entity.data.direction;
    for (int i = 1; i < 5; ++i) {
      column = entity.data.column;
      row = entity.data.row;
      switch (direction) {
        case 0:
          row += i;
          break;
        case 1:
          row -= i;
          break;
        case 2:
          column -= i;
          break;
        case 3:
          column += i;
          break;
      }
      final Unit2 pj;
      if ((pj = Game.entityManager.getPrimaryHandle().getUnitAt(column, row, entity.data.layer)) == null) {
        break;
      }
      if (pj.isAlive()) {
        break;
      }
      if (Game.entityManager.anyHit(entity.data.layer, pj)) {
        break;
      }
      if (entity.isAnimated()
          && Game.entityManager.primary != null
          && Game.entityManager.primary.matchesTarget(entity.data.layer, pj)) {
        break;
      }
    }
    // Distance from the entity to that cell's near edge; e.g. facing 0 at z 0.6 and ending on row
    // 4 gives 4*0.25-0.6=0.4. Directions outside 0 to 3 keep 1.0, are capped to 0.75 and get no
    // rotation below.
    float n = 1.0f;
    switch (direction) {
      case 0:
        n = row * 0.25f - position.z;
        break;
      case 1:
        n = position.z - (row + 1) * 0.25f;
        break;
      case 2:
        n = position.x - (column + 1) * 0.25f;
        break;
      case 3:
        n = column * 0.25f - position.x;
        break;
    }
    float min = 0.75f;
    float min2 = Math.min(n, min);
    // Each case offsets the node along the facing axis by the capped length, rotates it for that
    // direction and scales its Y by the length, keeping X and Z at 0.75.
    switch (direction) {
      case 0:
        {
          rootNode.transform.translate(0.0f, 0.0f, min2);
          rootNode.transform.rotate(Vector3.X, -90.0f);
          rootNode.transform.rotate(Vector3.Y, 180.0f);
          rootNode.transform.scale(0.75f, min2, 0.75f);
          break;
        }
      case 1:
        {
          rootNode.transform.translate(0.0f, -0.1f, -min2 - 0.2f);
          rootNode.transform.rotate(Vector3.X, 90.0f);
          rootNode.transform.rotate(Vector3.Y, 180.0f);
          rootNode.transform.scale(0.75f, min2, 0.75f);
          break;
        }
      case 2:
        {
          rootNode.transform.translate(-min2 - 0.1f, 0.0f, 0.0f);
          rootNode.transform.rotate(Vector3.Z, -90.0f);
          rootNode.transform.rotate(Vector3.Y, 270.0f);
          rootNode.transform.scale(0.75f, min2, 0.75f);
          break;
        }
      case 3:
        {
          rootNode.transform.translate(min2 + 0.1f, 0.0f, 0.0f);
          rootNode.transform.rotate(Vector3.Z, 90.0f);
          rootNode.transform.rotate(Vector3.Y, 90.0f);
          rootNode.transform.scale(0.75f, min2, 0.75f);
          break;
        }
    }
    this.batch.render(rootNode);
  }
}
