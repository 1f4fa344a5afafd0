/*
 * A modal, non-draggable panel that shows a 144 by 48 cropped frame image with a row of 36-pixel
 * icons over it. Which icons appear depends on the class id passed in. updateScale picks an
 * integer scale factor from the screen size, and layout uses that factor to place the frame and
 * the icons. The close action and the Back or Confirm keys all go through onPressed. onPressed
 * removes the panel and sends its button id back through the session.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class BaseFramePanel extends Panel implements Tickable {
   public final byte buttonId;
   public final Texture baseTexture;
   public final Container frameContainer;
   public int scaleFactor;
   /**
    * One container per entry of the chosen id array, so the length is five for class ids 1 to 3
    * and six for any other value.
    */
   public final Container[] iconContainers;

   public BaseFramePanel(byte buttonIdParam, short classId) {
      this.setStyle("base-frame-padded");
      this.setTitle("");
      this.setPadding(1);
      this.setDraggable(false);
      this.setCloseAction(this::onPressed);
      this.buttonId = buttonIdParam;
      AssetReader bundle = new AssetReader(Game.platform.storage.getArchive().open("/a/1/7/4"));
      Source source = new Source(bundle.readEntry(15));
      Options opts = new Options(bundle.readEntry(16));
      // The image is built from three consecutive entries of one archive bundle: 15 is the source,
      // 16 the options and 17 the loader.
      ImageLoader loader = new ImageLoader(bundle.readEntry(17));
      PixelImage baseImage = loader.decode(source, opts);
      PixelImage subImage = new PixelImage(48 * 3, 48, baseImage.getFormat());
      // Copies a 144 by 48 region, offset by 56 and 64 in the decoded image, into the smaller
      // image that becomes the frame texture.
      subImage.copyFrom(baseImage, 56, 64, 48 * 3, 48);
      this.baseTexture = new Texture(subImage);
      this.frameContainer = new Container();
      this.frameContainer.getBounds().setTexture(this.baseTexture);
      this.addChild(this.frameContainer);
      // Both pixel images are disposed once the texture and frame container are set up, so
      // baseTexture is the only image resource the panel keeps; destroy disposes it.
      baseImage.dispose();
      subImage.dispose();
      byte[] subIds;
      switch (classId) {
         case 1:
            subIds = new byte[]{11, 8, 6, 7, 19};
            break;
         case 2:
            subIds = new byte[]{22, 0, 19, 4, 17};
            break;
         case 3:
            // An id of -1 leaves that slot's container without an icon, but the slot still takes
            // up space in the row.
            subIds = new byte[]{7, 14, -1, 14, 7};
            break;
         default:
            subIds = new byte[]{4, 18, 2, 0, 15, 4};
      }

      this.iconContainers = new Container[subIds.length];

      for (int i = 0; i < this.iconContainers.length; i++) {
         this.iconContainers[i] = new Container();
         if (subIds[i] != -1) {
            // Only the first sprite returned for the icon id is used.
            this.iconContainers[i].getBounds().setIcon(loadIcons(subIds[i])[0]);
         }

         this.iconContainers[i].getBounds().setSize(36, 36);
         this.addChild(this.iconContainers[i]);
      }

      this.updateScale();
   }

   public void onPressed() {
      Core.instance.remove(this);
      Game.session.send(this.buttonId, (byte)0);
   }

   @Override
   public void onOpened(Graphics g) {
      // Focus is taken before positioning so the key handling in handleInput gets Back and Confirm
      // while the panel is open.
      FocusManager.requestFocus(this);
      this.updateScale();
      int x = parent.getX();
      int center = LayoutMath.center(parent.getWidth(), width, 2, x);
      int y = parent.getY();
      // The panel is centered horizontally, and its top sits a quarter of the parent's free height
      // below the parent's top; with a parent height of 720 and a panel height of 290, that is y
      // plus 107.
      this.moveTo(center, y + (parent.getHeight() - height) / 4);
   }

   @Override
   public boolean handleInput(InputEvent event) {
      // Both keys close the panel and consume the event; any other input goes to the base panel's
      // handling.
      if (KeyUtil.isKeyEvent(event.type) && event.isPressed() && (GameSettings.matches(event.keyCode, Key.BACK) || GameSettings.matches(event.keyCode, Key.CONFIRM))) {
         this.onPressed();
         return true;
      } else {
         return super.handleInput(event);
      }
   }

   @Override
   public void paint(Graphics g) {
       super.paint(g);
   }

   public void updateScale() {
      // The panel may use up to 75 percent of each screen dimension; for example, 1280 by 720
      // gives limits of 960 and 540.
      int maxWidth = (int)((double)Game.screen.getWidth() * 0.75D);
      int maxHeight = (int)((double)Game.screen.getHeight() * 0.75D);
      // The smaller of the two whole-number fits is used; 960 / 144 = 6 and 540 / 48 = 11, so the
      // scale is 6. Screens under 192 by 64 would give 0, which is raised to 1.
      this.scaleFactor = Math.min(maxWidth / (48 * 3), maxHeight / 48);
      if (this.scaleFactor < 1) {
         this.scaleFactor = 1;
      }

      // The extra 3 and 2 pixels leave room around the scaled frame; at scale 6 the size is 867 by
      // 290.
      resize(48 * 3 * this.scaleFactor + 3, 48 * this.scaleFactor + 2);
      setPreferredSize(48 * 3 * this.scaleFactor + 3, 48 * this.scaleFactor + 2);
   }

   @Override
   public void layout() {
      // The scale is recomputed on every layout so a screen resize is picked up before positions
      // are derived from scaleFactor.
      this.updateScale();
      super.layout();
      this.frameContainer.moveTo(this.getX() + 2, this.getY());
      this.frameContainer.style.scale = this.scaleFactor;
      // Icons are spaced at half their 36-pixel width, so they overlap; for five icons at scale 2
      // the row spans 5 * 36 / 2 * 2 = 180.
      int totalWidth = this.iconContainers.length * 36 / 2 * this.scaleFactor;
      // Continuing the example, the width is 291, so the row starts (291 - 180) / 2 - 18 = 37
      // pixels from the panel's left edge.
      int startX = this.getX() + (this.getWidth() - totalWidth) / 2 - 18 * this.scaleFactor / 2;

      for (int i = 0; i < this.iconContainers.length; i++) {
         Node child = this.iconContainers[i];
         int xPos = startX + 36 * i / 2 * this.scaleFactor;
         // Each icon is centered vertically on a point 1 / 2.5 of the panel's height below its
         // top.
         child.moveTo(xPos, (int)(this.height / 2.5F + (float)this.getY() - this.scaleFactor * 36 / 2));
         this.iconContainers[i].style.scale = this.scaleFactor;
      }
   }

   @Override
   public void destroy() {
       super.destroy();
      this.baseTexture.dispose();
   }

    public static Sprite[] loadIcons(byte iconId) {
        short iconRegion = SpriteAssets.regionFor(iconId, (short) 201);
        return SpriteAssets.loader.loadSprites(
                iconRegion,
                (byte) 0,
                false);
    }
}
