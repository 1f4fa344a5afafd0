/*
 * Drives Battle.applyEffect with different effect objects and checks what lands in battle.log, in
 * the state entries or in the pending queue. A log line holds a text number after # and, where one
 * is given, a player's name; the tests treat these lines as the visible result of each effect. The
 * last test steps the pending actions and the scene clock by hand.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class BattleTest {
   /**
    * Builds a named player; isLocal is the only other field set.
    */
   static Player player(String name, boolean local) {
      Player player = new Player();
      player.name = name;
      player.isLocal = local;
      return player;
   }

   @Test
   void anEffectRunsThroughTheOneCallAndLogsItsText() {
      Battle battle = new Battle();
      Player own = player("Own", true), foe = player("Foe", false);
      // Mode 2 forbids going on, with text 730 in its variant for the other side (731).
      battle.applyEffect(own, foe, new ContinueEffect((byte) 2), false, false, (short) 0, false, new ResourceDef(1, (short) 0));
      assertFalse(foe.canContinue);
      // The same mode aimed at the local player logs the base text 730 with that player's name.
      battle.applyEffect(own, own, new ContinueEffect((byte) 2), false, false, (short) 0, false, null);
      battle.applyEffect(own, foe, new CodeActionHandler((byte) 5), false, false, (short) 0, false, null);
      assertEquals(List.of("#731 Foe", "#730 Own", "#105"), battle.log);
   }

   @Test
   void slotsCountTheParticipantsTeamByTeamAndAFieldConditionComesAndGoes() {
      Battle battle = new Battle();
      Player own = player("Own", true), foe = player("Foe", false);
      // Two teams of one each, so the slot actions have participants to count.
      battle.state.teams = new Player[][] {{own}, {foe}};
      // Slots are applied in the order 1, 0, 2, and each adds one log line in that order.
      for (byte slot : new byte[] {1, 0, 2}) {
         battle.applyEffect(own, foe, new SlotAction(slot, (byte) 0, false), false, false, (short) 0, false, null);
      }
      assertEquals(List.of("#133", "#132", "#132"), battle.log);
      battle.applyEffect(own, foe, new ActionHandler((byte) 0), false, false, (short) 0, false, null);
      // Action 0 sets a PROTECTED entry that lasts 5 turns; action 1 then removes it, leaving the
      // entries empty.
      assertEquals(5, battle.state.entries.get(StateKey.PROTECTED).turns);
      battle.applyEffect(own, foe, new ActionHandler((byte) 1), false, false, (short) 0, false, null);
      assertTrue(battle.state.entries.isEmpty());
   }

   @Test
   void aStatusNoticeIsLoggedOnlyForKindsWhoseModeIsOne() {
      Battle battle = new Battle();
      Player foe = player("Foe", false);
      // This changes a static table that outlives the test; SLEEP's mode is left as it was, so
      // only BURN logs.
      StatusTables.modeByKind[StatusKind.BURN.ordinalValue] = 1;
      battle.applyEffect(foe, foe, new ActionNotice(StatusKind.BURN, (short) 5), false, false, (short) 0, false, null);
      battle.applyEffect(foe, foe, new ActionNotice(StatusKind.SLEEP, (short) 5), false, false, (short) 0, false, null);
      assertEquals(List.of("#5042 Foe #210005"), battle.log);
   }

   @Test
   void aMessageEffectQueuesItsSceneAimedAtTheTarget() {
      Battle battle = new Battle();
      Player own = player("Own", true), foe = player("Foe", false);
      battle.applyEffect(own, foe, new MessageAction2((byte) 1), false, false, (short) 0, false, null);
      // The two calls leave only one log line between them; the scene checked below is the first
      // one queued.
      battle.applyEffect(own, null, new MessageAction2((byte) 1), false, false, (short) 0, false, null);
      assertEquals(1, battle.log.size());
      Stage2 scene = ((PendingAction) battle.pending.get(0)).stage;
      assertSame(own, scene.player);
      assertSame(foe, scene.targets[0]);
   }

   @Test
   void pendingActionsRunInOrderAndAMessageCallsBackOnceShown() {
      Battle battle = new Battle();
      TitleScene scene = new TitleScene(player("Own", true));
      boolean[] called = {false};
      battle.pending.add(new PendingAction((byte) 0, scene));
      // Queued after the scene, so its lines and its callback wait until the scene has ended.
      battle.showMessage("one", "two", () -> called[0] = true);
      battle.update();
      assertSame(scene, Scene.current);
      assertTrue(battle.log.isEmpty());
      // 300 steps of 0.01 s move the scene clock on by 3 s, after which no scene is current.
      for (int i = 0; i < 300; i++) Scene.update(0.01f);
      assertNull(Scene.current);
      battle.update();
      assertEquals(List.of("one", "two"), battle.log);
      assertTrue(called[0]);
      assertTrue(battle.pending.isEmpty());
   }
}
