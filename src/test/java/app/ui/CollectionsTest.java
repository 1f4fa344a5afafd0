/*
 * Checks the client's hash tables and iterators through their public fields. It covers growth past
 * the first capacity, lookups of present and absent keys, removal through iterators during a walk,
 * fail-fast checks on modCount, and lookup by identity rather than equality in IdentityTable.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import org.junit.jupiter.api.Test;

class CollectionsTest {
   @Test
   void intMapGrowsAndKeepsEveryKeyIncludingZero() {
      IntIntMap map = new IntIntMap(4);
      int first = map.keys.length;
      // The keys are 0, 7, ..., 693; key 0 is among them to check that it is kept like any other
      // key.
      for (int k = 0; k < 100; ++k) {
         map.put(k * 7, k);
      }
      assertTrue(map.keys.length > first);
      assertEquals(100, map.size);
      for (int k = 0; k < 100; ++k) {
         assertEquals(k, map.getOrDefault(k * 7, -1));
      }
      // 3 is not a multiple of 7, so the default comes back.
      assertEquals(-1, map.getOrDefault(3, -1));
      Set<Object> keys = new HashSet<>();
      for (Object key : map) {
         keys.add(key);
      }
      assertEquals(100, keys.size());
      assertTrue(keys.contains(0));
   }

   @Test
   void objectMapsGrowAndMerge() {
      ObjectIntMap counts = new ObjectIntMap(2);
      MapHolder a = new MapHolder();
      MapHolder b = new MapHolder();
      for (int i = 0; i < 60; ++i) {
         // ObjectIntMap.put takes the number first and the key second, as the findSlot checks on
         // the strings show.
         counts.put(i, "k" + i);
         b.entries.put("k" + i, i);
      }
      assertEquals(60, counts.size);
      assertTrue(counts.findSlot("k59") >= 0);
      assertTrue(counts.findSlot("missing") < 0);
      a.entries.put("k0", "old");
      // addAll replaces the "old" that a holds under k0 with b's 0 and adds b's other 59 keys, 60
      // in all.
      a.addAll(b);
      assertEquals(60, a.entries.size);
      assertEquals(0, a.entries.get("k0"));
      assertEquals(59, a.entries.get("k59"));
      assertNull(a.entries.get("nope"));
   }

   @Test
   void removalDuringIterationKeepsTheRestReachable() {
      KeyTable set = new KeyTable(4, 0.8f);
      FloatMap map = new FloatMap();
      for (int i = 0; i < 40; ++i) {
         set.add(i);
         map.put(i, i / 2f);
      }
      for (Iterator it = set.iterator(); it.hasNext();) {
         // Even keys are removed during the walk; the checks after it confirm that every odd key
         // can still be found.
         if ((Integer) it.next() % 2 == 0) {
            it.remove();
         }
      }
      assertEquals(20, set.size);
      for (int i = 0; i < 40; ++i) {
         assertEquals(i % 2 == 1, set.contains(i));
      }
      int seen = 0;
      for (MapEntryIterator it = map.entries(); it.hasNext();) {
         MutableEntry e = (MutableEntry) it.next();
         assertEquals((Integer) e.key / 2f, e.value);
         // Keys 0 to 9 are removed as they come; all 40 entries are still visited and 30 remain.
         if ((Integer) e.key < 10) {
            it.remove();
         }
         ++seen;
      }
      assertEquals(40, seen);
      assertEquals(30, map.size);
      assertEquals(-1f, map.get(3, -1f));
   }

   @Test
   void hashStoreViewsAndReverseWalk() {
      ValueMap map = new ValueMap(2);
      for (int i = 0; i < 10; ++i) {
         // Values cycle 0, 1, 2, so 2 is stored under k2, k5 and k8; values.remove(2) takes out
         // one of them, leaving 9.
         map.put("k" + i, i % 3);
      }
      ValuesView values = map.values();
      assertEquals(10, values.size());
      assertTrue(values.contains(2));
      assertTrue(values.remove(2));
      assertEquals(9, map.size);
      int left = 0;
      // Each entry is removed just after next returns it, which empties the map.
      for (ReverseIterator it = new ReverseIterator(map); it.hasNext();) {
         it.next();
         it.remove();
         ++left;
      }
      assertEquals(9, left);
      assertEquals(0, map.size);
      assertFalse(map.containsValue(0));
      map.put("x", 1);
      ReverseIterator stale = new ReverseIterator(map);
      // A put made after the iterator was created changes modCount, and hasNext detects it here.
      map.put("y", 2);
      assertThrows(ConcurrentModificationException.class, stale::hasNext);
   }

   @Test
   void listsAndIterators() {
      ItemArray items = new ItemArray();
      items.add("a");
      items.add("b");
      items.add("c");
      ReusableIterable iterable = new ReusableIterable(items);
      Iterator outer = iterable.iterator();
      // The iterator's remove takes "a" out of items, and its next call still returns "b".
      outer.next();
      outer.remove();
      assertEquals(2, items.size);
      assertEquals("b", outer.next());
      StringListIterator strings = new StringListIterator(new StringNode("x", new StringNode("y", null)));
      assertEquals("x", strings.next());
      assertEquals("y", strings.next());
      assertFalse(strings.hasNext());
      assertThrows(java.util.NoSuchElementException.class, strings::next);
   }

   @Test
   void identityEntriesWriteThroughUntilTheTableChanges() {
      IdentityTable table = new IdentityTable();
      // new String gives a key that equals "k" but is not the same object, so only this instance
      // finds the entry.
      String key = new String("k");
      for (int i = 0; i < 20; ++i) {
         table.put(new Object(), i);
      }
      table.put(key, 1);
      IdentityMapEntry entry = table.entry(key);
      entry.setValue(2);
      assertEquals(2, table.get(key));
      assertNull(table.get(new String("k")));
      // Putting an existing key again still counts as a change to the table, and the entry then
      // refuses writes.
      table.put(key, 3);
      assertThrows(ConcurrentModificationException.class, () -> entry.setValue(4));
   }
}
