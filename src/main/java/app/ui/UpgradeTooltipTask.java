/*
 * Applies a building's upgrade to targetLevel and targetTime within a battle and posts the
 * messages showing it. These are a header with a number, an optional coloured list of positive
 * bonuses, an experience bar, a level-change notice and a next-level notice. drawDetails reads
 * building.progress before overwriting its level and xp, so its steps must keep this order. It
 * ends by calling Game.instance.onUpgrade.
 */
package app.ui;

import java.text.NumberFormat;

public final class UpgradeTooltipTask extends TimedHandler {
    public final BattleUnitRecord building;
    public byte targetLevel;
    public int targetTime;
    /**
     * drawDetails treats a null bonus as having no bonus and keeps the xp-remaining number in the
     * header.
     */
    public Stats upgradeBonus = new Stats();

    public UpgradeTooltipTask(BattleUnitRecord building, byte targetLevel, int targetTime) {
        this.building = building;
        this.targetLevel = targetLevel;
        this.targetTime = targetTime;
    }

    @Override
    public final void drawDetails(Battle battle) {
        GameState state = battle.state;
        // Starts as the xp still needed; for example, targetTime 500 with xp 320 gives 180. When
        // upgradeBonus is non-null, the sum of all seven bonus fields replaces this value.
        int total = this.targetTime - this.building.progress.xp;
        boolean hasBonus;
        Stats bonus;
        if ((bonus = this.upgradeBonus) != null) {
            int sum = bonus.width + bonus.height + bonus.health + bonus.attack + bonus.defense + bonus.speed + bonus.luck;
            // One bit is set for each positive field among height, health, attack, defense, speed
            // and luck (bits 1 to 32); width sets no bit. For example, only attack 5 gives a mask
            // of 4 and hasBonus true.
            byte mask = 0;
            if (bonus.height > 0) {
                mask = (byte)(mask | 1);
            }

            if (bonus.health > 0) {
                mask = (byte)(mask | 2);
            }

            if (bonus.attack > 0) {
                mask = (byte)(mask | 4);
            }

            if (bonus.defense > 0) {
                mask = (byte)(mask | 8);
            }

            if (bonus.speed > 0) {
                mask = (byte)(mask | 16);
            }

            if (bonus.luck > 0) {
                mask = (byte)(mask | 32);
            }

            hasBonus = mask != 0;
            total = sum;
        } else {
            hasBonus = false;
        }

        // hasBonus selects between two text ids, and total is inserted as a plain decimal string.
        battle.addMessage(Strings.formatText((byte)2, TextId.HEADER, 15, hasBonus ? 43 : 42, this.building.getName(), Integer.toString(total)));
        if (hasBonus) {
            TextBuilder text = new TextBuilder();
            // Every number is wrapped in the colour markup "[#ff8a00]" ... "[#]". Width always
            // comes first with no plus sign; the other stats follow only when positive, in the
            // order height, health, attack, luck, defense, speed.
            text.append("[#ff8a00]");
            text.append(NumberFormat.getInstance().format(this.upgradeBonus.width));
            text.append("[#] ");
            text.append(Strings.get(5050));
            if (this.upgradeBonus.height > 0) {
                text.append(" +");
                text.append("[#ff8a00]");
                text.append(NumberFormat.getInstance().format(this.upgradeBonus.height));
                text.append("[#] ");
                text.append(Strings.get(5051));
            }

            if (this.upgradeBonus.health > 0) {
                text.append(" +");
                text.append("[#ff8a00]");
                text.append(NumberFormat.getInstance().format(this.upgradeBonus.health));
                text.append("[#] ");
                text.append(Strings.get(5052));
            }

            if (this.upgradeBonus.attack > 0) {
                text.append(" +");
                text.append("[#ff8a00]");
                text.append(NumberFormat.getInstance().format(this.upgradeBonus.attack));
                text.append("[#] ");
                text.append(Strings.get(5053));
            }

            if (this.upgradeBonus.luck > 0) {
                text.append(" +");
                text.append("[#ff8a00]");
                text.append(NumberFormat.getInstance().format(this.upgradeBonus.luck));
                text.append("[#] ");
                text.append(Strings.get(101652));
            }

            if (this.upgradeBonus.defense > 0) {
                text.append(" +");
                text.append("[#ff8a00]");
                text.append(NumberFormat.getInstance().format(this.upgradeBonus.defense));
                text.append("[#] ");
                text.append(Strings.get(5054));
            }

            if (this.upgradeBonus.speed > 0) {
                text.append(" +");
                text.append("[#ff8a00]");
                text.append(NumberFormat.getInstance().format(this.upgradeBonus.speed));
                text.append("[#] ");
                text.append(Strings.get(5055));
            }

            BattleChatMessage chatMessage = new BattleChatMessage(text.toString());
            battle.messages.add(chatMessage);
        }

        // Walk the level thresholds to get the fractional level progress shown on the bar.
        int levelsGained = 0;
        int level = this.building.progress.level;
        float fraction;
        // Each pass compares targetTime with the thresholds for level and level+1. It stops once
        // the target fits below the next threshold, or once the level passes targetLevel;
        // otherwise it counts one more level. For example, with xpFor(1)=100, xpFor(2)=200 and
        // xpFor(3)=400, starting at level 1 with target 300: the first pass gives a fraction of
        // 2.0 and levelsGained becomes 1. The second pass gives (300-200)/200 = 0.5 and breaks.
        while (true) {
            int levelXp = this.building.curve.table.xpFor(level);
            int nextLevelXp;
            int span = (nextLevelXp = this.building.curve.table.xpFor(++level)) - levelXp;
            int target = this.targetTime;
            fraction = (float)(target - levelXp) / span;
            if (target <= nextLevelXp || this.targetLevel < level) {
                break;
            }
            levelsGained++;
        }

        // A fraction reaches 1.0 when the target equals the next threshold, or goes higher when
        // the loop stops on targetLevel. The clamp keeps the current segment of the bar just short
        // of full.
        if (fraction >= 1.0F) {
            fraction = 0.99F;
        }

        // In the example above, this gives 1 + 0.5 = 1.5.
        float barProgress = fraction + levelsGained;
        Player unit;
        // When no unit matches, no bar is posted, and the level-change step below skips the unit
        // updates but still posts its message.
        if ((unit = state.findUnit(this.building.unitId)) != null) {
            BattleUnitPanel panel = battle.getPanel(unit);
            ExpBar expBar = new ExpBar(barProgress, panel);
            battle.messages.add(expBar);
        }

        byte newLevel;
        // Must be compared before progress.level is overwritten a few steps below.
        if (this.building.progress.level != (newLevel = this.targetLevel)) {
            if (unit != null) {
                // The unit loses its remaining moves, takes the new level and a priority from the
                // map, and returns to the building's spawn tile; a RefreshCommand then updates it.
                unit.movesLeft = 0;
                unit.hero.data.level = newLevel;
                unit.hero.priority = this.building.map.resolve(Node2.HP);
                unit.setTile(this.building.progress.spawnTile);
                battle.addCommand(new RefreshCommand(unit));
            }

            battle.addMessage(Strings.formatText((byte)2, TextId.HEADER, 15, 60, this.building.getName(), TextUtil.appendValue(new StringBuilder(), this.targetLevel, "")));
        }

        // The old xp is captured before it is overwritten, because the next-level check needs it.
        int previousXp = this.building.progress.xp;
        byte reachedLevel = this.targetLevel;
        this.building.progress.level = reachedLevel;
        int reachedXp;
        this.building.progress.xp = reachedXp = this.targetTime;
        // The notice requires a level below 100, new xp at or above the next level's threshold,
        // and old xp below the threshold two levels up. For example, at level 4 with xpFor(5)=1000
        // and xpFor(6)=1500, moving from 900 to 1200 posts level 5, but only when the UI shows the
        // unit.
        if (reachedLevel < 100 && reachedXp >= this.building.curve.table.xpFor(reachedLevel + 1) && previousXp < this.building.curve.table.xpFor(this.building.progress.level + 2)) {
            int unitId = this.building.unitId;
            if (battle.ui.isVisible(unitId)) {
                battle.addMessage(Strings.format(5028, this.building.getName(), this.building.progress.level + 1 + ""));
            }
        }

        // Runs on every call, whether or not any level or message changed.
        Game.instance.onUpgrade(this.building);
    }
}
