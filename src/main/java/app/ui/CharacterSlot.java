/*
 * Holds one character entry (name, costume, season, count and appearance) and turns it into visual
 * and text output. buildLayers walks the appearance's equipment twice, back-facing then
 * front-facing, and appends sprite layers in drawing order. initPreview must run before
 * resetPosition or render, because it creates the parts array and the handle that render draws.
 * release ends dragging and can start a spawner animation over the same parts. The text methods
 * return a description, a label that is empty while this slot is the active owner's tile, and a
 * chat line.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class CharacterSlot extends Tile {
  public final String name;
  public final Costume costume;
  public final short season;
  public final byte count;
  public final SpriteAnim appearance;
  /**
   * Both stay null until initPreview runs; render draws parts[0] only while handle is non-null,
   * and release sets handle back to null.
   */
  public PartHandle handle = null;
  public PartSprite[] parts = null;
  /**
   * Set only by release when animate is true, and drawn by render after the part.
   */
  public SpawnerNode wrapper;
  /**
   * Replaced with a fresh list by each buildLayers call; getLayers returns null before the first
   * call.
   */
  public ArrayList layers = null;

  public CharacterSlot(byte owner, String name, SpriteAnim appearance, Costume costume, short s, byte count, byte coord, byte variant) {
    super(owner, coord);
    this.name = name;
    this.appearance = appearance;
    this.costume = costume;
    this.season = s;
    this.count = count;
    this.setVariant(variant);
  }

  @Override
  public String getDescription() {
    // A count of 1 or less gives only the styled title. Higher counts add a formatted line, and
    // from 100 upwards a plus is appended, so a count of 120 shows as "120+".
    if (this.count > 1) {
      StringBuilder sb = new StringBuilder();
      String raw = this.count >= 100 ? StringJoin.concat(new StringBuilder(), this.count, "+") : Integer.toString(this.count);
      sb.append(Strings.styled((byte)2, TextId.TITLE, 15, 8, new String[]{this.name}));
      sb.append("\n\n");
      sb.append(Strings.format(5790, new String[]{this.name, raw}));
      return sb.toString();
    }
    return Strings.styled((byte)2, TextId.TITLE, 15, 8, new String[]{this.name});
  }

  @Override
  public void buildLayers(float f, float f2) {
    this.layers = new ArrayList();
    SpriteLoader world = Game.spriteLoader;
    SpriteAnim anim = this.appearance;

    boolean hideBack = false;
    ArrayList layers = new ArrayList();
    VehicleKind BACK = VehicleKind.BACK;
    short backEquip = anim.getEquip(BACK);
    // When hideBack is true, the back layer is left out after the top and added at the end of each
    // pass instead, after hair and hat.
    hideBack = BACK.drawsInFront(backEquip);
    // the first pass collects the back-facing frames, the second the front-facing ones
    for (int pass = 0; pass < 2; pass++) {
      boolean behind = pass == 0;
      SpriteFrame spriteData;
      // The body goes in only at the start of the front pass, so in the list it follows every
      // back-facing layer and comes before every front-facing one.
      if (pass == 1) {
        spriteData = world.getBodyFrame(Tier.PREVIEW, anim.body.type, anim.variant);
        if (spriteData != null) {
          layers.add(new SpriteLayer(spriteData.region, spriteData.offset, spriteData, true));
        }
      }

      VehicleKind top = VehicleKind.TOP;
      EquipItem topItem;
      // Footwear is added when no top item is found or when the top item lacks flag bit 4096.
      if ((topItem = (EquipItem) top.items.get(anim.getEquip(top))) == null || (topItem.flags & 4096) == 0) {
        SpriteLoader.addLayer(VehicleKind.FOOTWEAR, anim, layers, behind == true);
      }

      if (top.showsLeggings(anim.getEquip(top))) {
        SpriteLoader.addLayer(VehicleKind.LEGGINGS, anim, layers, behind == true);
      }

      // When the gloves equip value is exactly 1, gloves go in here, before the top; any other
      // value defers them to after hair, near the end of the pass.
      boolean noGloves = anim.getEquip(VehicleKind.GLOVES) != 1;
      if (!noGloves) {
        SpriteLoader.addLayer(VehicleKind.GLOVES, anim, layers, behind == true);
      }

      SpriteLoader.addLayer(top, anim, layers, behind == true);
      if (!hideBack) {
        SpriteLoader.addLayer(VehicleKind.BACK, anim, layers, behind == true);
      }

      SpriteLoader.addLayer(VehicleKind.FACIAL_HAIR, anim, layers, behind == true);
      SpriteLoader.addLayer(VehicleKind.EYES, anim, layers, behind == true);
      byte variant = anim.variant;
      short hatEquip;
      short hairEquip;
      // With a hat (value not -1), hair and hat come from combined frames: index 0 of each result
      // is hair and index 1 is hat, and frames 0 and 2 are used while frame 1 is skipped.
      if ((hatEquip = anim.getEquip(VehicleKind.HAT)) != -1) {
        hairEquip = anim.getEquip(VehicleKind.HAIR);
        hatEquip = anim.getEquip(VehicleKind.HAT);

        for (byte layerIndex = 0; layerIndex < 2; ++layerIndex) {
          VehicleKind slot = layerIndex == 0 ? VehicleKind.HAIR : VehicleKind.HAT;

          for (byte frame = 0; frame < 3; ++frame) {
            if (frame != 1) {
              SpriteFrame[] gfx;
              if ((gfx = world.getHairFrames(Tier.PREVIEW, hairEquip, hatEquip, variant, FrameIndex.of(frame, behind ? 0 : 1), true, null)) != null) {
                SpriteFrame frameData;
                if ((frameData = gfx[layerIndex]) != null) {
                  SpriteLayer layer = new SpriteLayer(frameData.region, frameData.offset, frameData, true);
                  TintColor tint;
                  // Only frame 0 takes the slot's tint, and only if the equipped item is tintable;
                  // every other layer is reset to white.
                  if (frame == 0 && (tint = anim.getTint(slot)) != null) {
                    short equip = slot == VehicleKind.HAIR ? hairEquip : hatEquip;
                    if (slot.isTintable(equip)) {
                      layer.setTint(tint.color);
                    } else {
                      layer.setTint(Color.WHITE);
                    }
                  } else {
                    layer.setTint(Color.WHITE);
                  }

                  layers.add(layer);
                }
              }
            }
          }
        }
      } else if ((hairEquip = anim.getEquip(VehicleKind.HAIR)) != -1) {
        EquipItem hairItem;
        if ((hairItem = VehicleKind.HAIR.getItem(hairEquip)) != null) {
          SpriteSet sprites;
          if ((sprites = hairItem.getSprites(Tier.PREVIEW)) != null) {
            sprites.setActive(true);

            for (byte part = 0; part < 3; ++part) {
              // The back pass reads frames 3 to 5 and the front pass 0 to 2, so part 2 in the back
              // pass reads frame 5.
              byte frameIndex = behind == true ? (byte)(part + 3) : part;
              SpriteFrame frameData;
              if ((frameData = sprites.getFrame(frameIndex, variant)) != null) {
                SpriteLayer layer = new SpriteLayer(frameData.region, frameData.offset, frameData, true);
                TintColor tint;
                if (part == 0 && (tint = anim.getTint(VehicleKind.HAIR)) != null && hairItem.isTintable()) {
                  layer.setTint(tint.color);
                } else {
                  layer.setTint(Color.WHITE);
                }

                layers.add(layer);
              }
            }
          }
        }
      }

      if (noGloves) {
        SpriteLoader.addLayer(VehicleKind.GLOVES, anim, layers, behind == true);
      }

      if (hideBack == true) {
        SpriteLoader.addLayer(VehicleKind.BACK, anim, layers, behind == true);
      }
    }

    // Each collected layer is switched to preview mode and shifted by f2 + 0.25 on x and -0.025 on
    // y before it is stored.
    for (SpriteLayer layer : (ArrayList<SpriteLayer>) layers) {
      layer.setMode(RenderMode.PREVIEW);
      layer.transform.translate(f2 + 0.25F, -0.025F, 0.0F);
      this.layers.add(layer);
    }

  }

  @Override
  public List getLayers() {
    return this.layers;
  }

  @Override
  public void render(RenderContext context) {
    if (this.handle != null) {
      this.parts[0].draw(context);
    }

    SpawnerNode wrapper;
    if ((wrapper = this.wrapper) != null) {
      wrapper.render(context);
    }

  }

  @Override
  public void release(int index, boolean animate) {
    if (animate) {
      // The spawner gets the whole parts array plus the caller's index. handle is cleared either
      // way, so render stops drawing parts[0] directly.
      this.wrapper = (SpawnerNode) new SpawnerNode(this.parts, index).start();
    }

    this.handle = null;
  }

  @Override
  public void initPreview(int ix, int iy) {
    this.parts = Game.spriteLoader.createParts(this.appearance);
    this.handle = new PartHandle(this.parts[0]);
    // The root part is placed 45 to the right of ix at a fixed y of 159.
    this.parts[0].x = ix + 45;
    this.parts[0].y = 159;
  }

  @Override
  public void resetPosition() {
    // parts must already exist, so initPreview has to run before this.
    this.parts[0].x = 45;
    this.parts[0].y = 0;
  }

  @Override
  public Order getOrder() {
    return Order.CHARACTER;
  }

  @Override
  public PartHandle getHandle() {
    return this.handle;
  }

  @Override
  public boolean isComplete() {
    GameState pv;
    // Complete only when a state exists and its progress has reached the required amount.
    return (pv = this.state) != null && pv.progress >= pv.required;
  }

  @Override
  public String getRequirementText() {
    // Assumes a state is present; a null state throws here.
    return Strings.format(5038, Integer.toString(this.state.required));
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public String getLabel(Tile lw) {
    GameState pv;
    byte owner;
    // The label is empty only while the state is open, its active owner is this slot's owner, and
    // the state's tile for that owner is this very object; in every other case it is the name.
    return ((pv = this.state) != null && !pv.closed && pv.getActiveOwner() == (owner = this.owner) && this.state.getTile(owner) == this) ? "" : this.name;
  }

  @Override
  public boolean handleText(Battle battle, boolean handled, String text, Attachment[] ts, int i) {
    boolean result = super.handleText(battle, handled, text, ts, i);
    // When no earlier handler took the text and it is non-empty, a message naming this character
    // is posted and the result is forced to true.
    if (!handled && !text.isEmpty()) {
      result = true;
      battle.addMessage(Strings.format(5017, text, this.name));
    }

    return result;
  }

  public Costume getCostume() {
    return this.costume;
  }

  public short getSeason() {
    return this.season;
  }
}
