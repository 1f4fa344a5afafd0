package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SceneTest {
   static void run(float seconds) {
      for (int i = 0; i < Math.round(seconds * 100); i++) Scene.update(0.01f);
   }

   static float value(int key) {
      return Scene.state.values.get(key, -1);
   }

   @Test
   void aScriptPlaysItsStepsAndHandsBackWhenDone() {
      TitleScene scene = new TitleScene(new Player());
      assertSame(scene, scene.build());
      assertSame(scene, Scene.current);
      // The timeline runs at speed 1.35. fade(0, 0.4): the scene darkens to black.
      run(0.2f);
      assertEquals(1 - 0.27f / 0.4f, value(Scene.FADE), 0.02f);
      run(0.15f);
      assertEquals(0, value(Scene.FADE), 1e-3);
      // The group's keyframes: cue 1578 at once, 1376 (value 0) 2 seconds later.
      assertEquals(0.9375f, value(Scene.CUE | 16 << 8), 1e-3);
      assertTrue(Scene.state.effects.contains("1035"));
      run(1.55f);
      assertEquals(0, value(Scene.CUE | 16 << 8), 1e-3);
      assertSame(scene, Scene.current);
      run(0.3f);
      assertNull(Scene.current);
      assertNull(scene.root);
      assertTrue(Scene.state.values.isEmpty());
      // Every script hands itself to the scene, or its queued action would never end.
      for (Stage2 other : new Stage2[] {new StageTwoLayout(new Player()), new StageOneScene(new Player()), new TreeBuilder(new Player())}) {
         assertSame(other, other.build());
         assertSame(other, Scene.current);
      }
      run(20f);
      assertNull(Scene.current);
   }

   @Test
   void stepsInsertedAtTheirTimeReversedAndLooped() {
      // Inserted steps start at their time into the open group, whatever their order.
      ActionBuilder timeline = ColorBlend.crossfade(ColorBlend.crossfade(ActionBuilder.create().begin(),
            Stage2.pulse(1, 5), 0.5f), Stage2.pulse(2, 7), 0.2f);
      // reverse(): the open group's steps in the opposite order; loop(): it runs twice.
      ActionBuilder flags = ActionBuilder.create().sequence().add(Stage2.pause(0.1f)).add(Stage2.setFlag(3, true))
            .add(Stage2.pause(0.2f)).add(Stage2.setFlag(3, false)).add(Stage2.pause(0.2f)).reverse().loop().end();
      Scene.show(GraphFactory.combine(timeline, flags).end());
      run(0.25f);
      assertEquals(-1, value(Scene.LAYER | 1), 0);
      assertEquals(7, value(Scene.LAYER | 2), 0);
      assertEquals(0, value(Scene.FLAG | 3), 0);
      run(0.2f);
      assertEquals(1, value(Scene.FLAG | 3), 0);
      run(0.1f);
      assertEquals(5, value(Scene.LAYER | 1), 0);
      run(0.2f);
      assertEquals(0, value(Scene.FLAG | 3), 0);
      run(0.2f);
      assertEquals(1, value(Scene.FLAG | 3), 0);
      run(0.15f);
      assertTrue(Scene.root.tweens.isEmpty());
   }

   @Test
   void theTableMakesTheScriptOfAnIdForAParticipant() {
      java.util.Properties entries = new java.util.Properties();
      entries.setProperty("1014", "TitleScene");
      entries.setProperty("7", "NoSuchScene");
      PlayerSquad table = new PlayerSquad(entries);
      Player player = new Player();
      Stage2 scene = table.describeAutomation(player, (short) 1014);
      assertTrue(scene instanceof TitleScene);
      assertSame(player, scene.player);
      assertNull(table.describeAutomation(player, (short) 7).build().root);
      // The scene of an id that has no script is queued as an action that does nothing.
      Battle battle = new Battle();
      battle.pending.add(new PendingAction((byte) 0, table.describeAutomation(player, (short) 99)));
      battle.update();
      assertTrue(battle.pending.isEmpty());
      assertTrue(battle.log.isEmpty());
   }
}
