/*
 * Per-body-part slot holding the last skill used and a tick counter. createAll makes one slot per
 * BodyPart at that part's index. activate records the skill and zeroes the counter, then, only for
 * the HAT slot with an enabled session and power above 0.01, maps certain skill ids to an effect
 * type and category and plays it through Game.effects.
 */
package app.ui;

public final class SkillSlot {

  public final BodyPart tile;
  public int cooldownTicks = RandomUtil.nextInt(1000);
  /**
   * -1 until the first activate.
   */
  public short lastSkill = -1;

  public SkillSlot(BodyPart tile) {
    this.tile = tile;
  }

  public static SkillSlot[] createAll() {
    BodyPart[] values;
    // Slots are placed by tile.index, not loop order, so each index must be distinct and below the
    // part count.
    SkillSlot[] result = new SkillSlot[(values = BodyPart.VALUES).length];
    int length = values.length;
    for (int i = 0; i < length; i++) {
      BodyPart tile = values[i];
      result[tile.index] = new SkillSlot(tile);
    }
    return result;
  }

  public final void activate(short skillId, float power) {
    lastSkill = skillId;
    cooldownTicks = 0;
    GameState state = Game.session;
    if (state != null && state.enabled) {
      if (power > 0.01f && tile == BodyPart.HAT) {
        EffectSource source;
        byte effectType;
        short categoryId;
        // E.g. 307 or 311 plays type 10, category 11; 331 alone uses type 2, category 1718;
        // unlisted ids return without playing.
        switch (skillId) {
          case 87:
            source = Game.effects;
            effectType = (byte) 10;
            categoryId = (short) 10;
            break;
          case 255:
            source = Game.effects;
            effectType = (byte) 10;
            categoryId = (short) 9;
            break;
          case 307:
          case 311:
            source = Game.effects;
            effectType = (byte) 10;
            categoryId = (short) 11;
            break;
          case 320:
            source = Game.effects;
            effectType = (byte) 10;
            categoryId = (short) 7;
            break;
          case 331:
            source = Game.effects;
            effectType = (byte) 2;
            categoryId = (short) 1718;
            break;
          case 338:
          case 339:
            source = Game.effects;
            effectType = (byte) 10;
            categoryId = (short) 12;
            break;
          case 347:
            source = Game.effects;
            effectType = (byte) 10;
            categoryId = (short) 13;
            break;
          case 354:
            source = Game.effects;
            effectType = (byte) 10;
            categoryId = (short) 18;
            break;
          case 355:
            source = Game.effects;
            effectType = (byte) 10;
            categoryId = (short) 14;
            break;
          case 365:
          case 366:
          case 367:
          case 368:
            source = Game.effects;
            effectType = (byte) 10;
            categoryId = (short) 20;
            break;
          default:
            return;
        }
        // power is passed through as the fifth argument.
        source.play(effectType, categoryId, false, 0.0f, power, 0);
      }
    }
  }
}
