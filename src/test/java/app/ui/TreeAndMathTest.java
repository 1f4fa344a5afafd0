/*
 * Covers several data helpers: a BTreeNode whose nodes hold 4 children, with a RangeScanner that
 * walks entries by major key; ear-clipping triangulation; 128-bit add and subtract with carry and
 * borrow; and viewport scaling strategies. Each test builds its inputs by hand and checks counts
 * or values.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.badlogic.gdx.utils.ShortArray;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TreeAndMathTest {
   @Test
   void bTreeSplitsLeavesAndTheScannerWalksARange() {
      // A two-level tree built by hand: a leaf holding major 1 under a root, with bounds refreshed
      // after each node is filled.
      BTreeNode leaf = new BTreeNode(4);
      leaf.children[0] = new CellEvent(1, 0);
      leaf.childCount = 1;
      leaf.updateBounds();
      BTreeNode root = new BTreeNode(4);
      root.children[0] = leaf;
      root.childCount = 1;
      root.updateBounds();
      // Inserting majors 9 down to 2 fills the leaves of 4, so the root ends with 4 children whose
      // largest major is 9.
      for (int major = 9; major >= 2; --major) {
         root.insert(2, new CellEvent(major, 0));
      }
      root.insert(2, new CellEvent(5, 0));
      assertEquals(4, root.childCount);
      assertEquals(9, root.major);
      RangeScanner scanner = new RangeScanner();
      scanner.buffer = root;
      scanner.depth = 2;
      List<Integer> seen = new ArrayList<>();
      // Visits majors 3 through 7 in ascending order, and 5 appears once although it was inserted
      // twice.
      scanner.traverse(3, 7, 10, (major, minor, entry) -> seen.add(major));
      assertEquals(List.of(3, 4, 5, 6, 7), seen);
      // Removing every entry leaves the nodes above them empty.
      for (int major = 1; major <= 9; ++major) {
         // Each remove returns the entry with the requested major; removing 1 to 9 once each
         // empties the root, so the second 5 was not kept as a separate entry.
         assertEquals(major, root.remove(major, 0, 2).major);
      }
      assertEquals(0, root.childCount);
   }

   @Test
   void polygonsAreEarClipped() {
      PolygonTriangulator triangulator = new PolygonTriangulator();
      // A square of 4 vertices gives 2 triangles, or 6 indices.
      assertEquals(6, triangulator.triangulate(new float[] {0, 0, 4, 0, 4, 4, 0, 4}).size);
      // An L shape: 6 vertices give 4 triangles.
      ShortArray triangles = triangulator.triangulate(new float[] {0, 0, 4, 0, 4, 1, 1, 1, 1, 4, 0, 4});
      assertEquals(12, triangles.size);
      // Two points make no polygon, so no triangles come back.
      assertEquals(0, triangulator.triangulate(new float[] {0, 0, 1, 1}).size);
   }

   @Test
   void int128CarriesAndBorrows() {
      // The words are high then low: a low word of -1 is all ones, so adding 1 carries into the
      // high word.
      LabeledLong max = new LabeledLong("a", 0L, -1L);
      Int128 sum = max.add(1L);
      assertEquals(1L, sum.high);
      assertEquals(0L, sum.low);
      LabeledLong back = new LabeledLong("a", 1L, 0L).subtract(1L);
      assertEquals(max, back);
      // Subtracting -1 adds one and carries the same way.
      assertEquals(1L, new LabeledLong("a", 0L, -1L).subtract(-1L).high);
      // Adding Long.MIN_VALUE sign-extends it, so the high word becomes -1.
      assertEquals(new Int128(-1L, Long.MIN_VALUE), new Int128(0L, 0L).add(Long.MIN_VALUE));
      // Subtracting Long.MIN_VALUE gives 2^63, held as the same low bits with a high word of 0.
      assertEquals(new Int128(0L, Long.MIN_VALUE), new Int128(0L, 0L).subtract(Long.MIN_VALUE));
      assertEquals(new LabeledLong("a", -1L, Long.MIN_VALUE), new LabeledLong("a", 0L, 0L).add(Long.MIN_VALUE));
      assertEquals(new LabeledLong("a", 0L, Long.MIN_VALUE), new LabeledLong("a", 0L, 0L).subtract(Long.MIN_VALUE));
      // An Int128 is not equal to a LabeledLong with the same words.
      assertNotEquals(new Int128(0L, -1L), max);
      // Low words compare unsigned: 1 is less than all ones.
      assertEquals(-1, new LabeledLong("a", 0L, 1L).compareTo(new LabeledLong("a", 0L, -1L)));
      // The label "a" sorts before "b", although its high word of 5 is larger.
      assertEquals(-1, new LabeledLong("a", 5L, 0L).compareTo(new LabeledLong("b", 0L, 0L)));
   }

   @Test
   void scalingStrategies() {
      // Fitting 800 by 600 into 400 by 600 halves both sides to 400 by 300; bounce returns the
      // size unchanged.
      assertEquals(new Vec2(400, 300), new Vec2(ShapeFactory.eased.createShape(800, 600, 400, 600)));
      assertEquals(new Vec2(800, 600), new Vec2(ShapeFactory.bounce.createShape(800, 600, 400, 600)));
      assertEquals(new Vec2(400, 300), new Vec2(new FitViewport().createShape(800, 600, 400, 600)));
      // A size that already fits is not enlarged.
      assertEquals(new Vec2(200, 100), new Vec2(new FitViewport().createShape(200, 100, 400, 600)));
      assertArrayEquals(new float[] {5, 5}, new float[] {BoundingBox.maxOf(5, 2), BoundingBox.maxOf(1, 5)});
   }
}
