/*
 * Keeps entries sorted by a (major, minor) key in a B-tree of fixed-capacity nodes. Each node
 * copies its last child's key, so an internal node carries its subtree's largest key and searches
 * route on it. Each call decrements the depth argument, and when it reaches zero the children are
 * leaf entries rather than BTreeNode instances. insert splits full children on the way back up,
 * remove and removeRange merge or rebalance sparse ones, and shiftRange and removeRange adjust
 * majors at or above a threshold.
 */
package app.ui;

import java.util.Arrays;

public final class BTreeNode
  extends CellContext
{
  private static final boolean assertionsDisabled = !BTreeNode.class.desiredAssertionStatus();
  /**
   * Fixed capacity; only the first childCount slots are live, and they are kept in ascending key
   * order.
   */
  public final CellContext[] children;
  public int childCount;
  /**
   * A split links the new upper-half node ahead of its source through prev, so next leads to the
   * lower-keyed neighbour; removeChild unlinks both links.
   */
  public BTreeNode prev;
  public BTreeNode next;

  public BTreeNode(int capacity)
  {
    this.children = new CellContext[capacity];
  }

  /**
   * Returns false only when a node on the path is full and cannot split its child, which leaves
   * the split to the level above. The equality check runs before the capacity check, so a full
   * leaf still accepts a replacement.
   */
  public final boolean insert(int depth, CellEvent event)
  {
      depth -= 1;
      if (depth == 0)
      {
          int index = binarySearch(event.major, event.minor, this.childCount);
          if (index < this.childCount)
          {
              CellContext existing = this.children[index];
              boolean noAssertions = assertionsDisabled;
              if ((!noAssertions) && (existing.getClass() == BTreeNode.class)) {
                  throw new AssertionError();
              }
              int eventMajor = event.major;
              int eventMinor = event.minor;
              int cmp = existing.major - eventMajor;
              if (0 == cmp) {
                  cmp = existing.minor - eventMinor;
              }
              // an entry with the same key is replaced in place
              if (0 == cmp)
              {
                  this.children[index] = event;
                  return true;
              }
              if ((!noAssertions) && (0 > cmp)) {
                  throw new AssertionError();
              }
          }
          if (this.childCount == this.children.length) {
              return false;
          }
          System.arraycopy(this.children, index, this.children, index + 1,
                  this.childCount - index);
          this.children[index] = event;
          // Only a new last entry raises the maximum, so only then is the bound refreshed.
          if (index == this.childCount++) {
              updateBounds();
          }
          return true;
      }
      while (true)
      {
          // Searching only childCount - 1 slots caps the result at the last child, so keys above
          // every bound go there.
          int index = binarySearch(event.major, event.minor, this.childCount - 1);
          if ((!assertionsDisabled) && (index >= this.childCount)) {
              throw new AssertionError();
          }
          BTreeNode child = (BTreeNode)this.children[index];
          if (child.insert(depth, event))
          {
              updateBounds();
              return true;
          }
          // Returning false makes the parent split this node and then retry from its own loop.
          if (this.childCount == this.children.length) {
              return false;
          }
          // the child is full: move its upper half into a new sibling and retry
          BTreeNode sibling = new BTreeNode(child.children.length);
          // With capacity 8, half is 4, so entries 4..7 move to the sibling.
          int half = child.childCount / 2;
          System.arraycopy(child.children, half, sibling.children, 0,
                  sibling.childCount = (child.childCount - half));
          Arrays.fill(child.children, half, child.childCount, null);
          sibling.updateBounds();
          sibling.next = child;
          sibling.prev = child.prev;
          child.childCount = half;
          child.updateBounds();
          child.prev = sibling;
          if (sibling.prev != null) {
              sibling.prev.next = sibling;
          }
          // The sibling holds the higher keys, so it goes right after the child; the loop then
          // descends into whichever of the two now covers the key.
          int slot = index + 1;
          System.arraycopy(this.children, slot, this.children, index + 2,
                  this.childCount - slot);
          this.children[slot] = sibling;
          if (slot == this.childCount++) {
              updateBounds();
          }
      }
  }
  
  /**
   * Deletes and returns the leaf entry with exactly this key, or returns null. An emptied child is
   * dropped, so emptiness cascades upward; a sparse child is rebalanced with its neighbours.
   */
  public final CellContext remove(int keyMajor, int keyMinor, int depth) {
      int index, cmp;
      --depth;
      if (depth == 0) {
         if ((index = binarySearch(keyMajor, keyMinor, childCount)) != childCount) {
            CellContext found = children[index];
            assert found.getClass() != BTreeNode.class;
            if (0 == (cmp = found.major - keyMajor)) {
               cmp = found.minor - keyMinor;
            }
            if (0 == cmp) {
               --childCount;
               System.arraycopy(children, index + 1, children, index, childCount - index);
               children[childCount] = null;
               // Only removing the last entry lowers the maximum; an empty node skips
               // updateBounds, which needs at least one child.
               if ((index == childCount) && (0 < childCount)) {
                  updateBounds();
               }
               return found;
            }
         }
         return null;
      }
      index = binarySearch(keyMajor, keyMinor, childCount - 1);
      assert index < childCount;
      BTreeNode child = (BTreeNode) children[index];
      CellContext removed;
      if ((removed = child.remove(keyMajor, keyMinor, depth)) != null) {
         if (child.childCount == 0) {
            removeChild(index);
         }
         else if (child.isSparse() && (0 != childCount) && (1 != childCount)) {
            // This branch needs at least two children. The triple is centred on index and shifted
            // inward at the ends: with five children, index 4 uses centre 3 and index 0 uses
            // centre 1.
            if (2 == childCount) {
               mergeFirstPair();
            }
            else if (index + 1 == childCount) {
               mergeThreeChildren(index - 1);
            }
            else if (0 == index) {
               mergeThreeChildren(1);
            }
            else {
               mergeThreeChildren(index);
            }
         }
         if (0 < childCount) {
            updateBounds();
         }
      }
      return removed;
   }

	/**
	 * Returns the index of the exact key in children[0, end), or else the index of the first
	 * larger key (end if there is none). Example: keys (1,0), (3,0), (5,0), end 3, key (4,0): mid
	 * 1 is smaller so low becomes 2, mid 2 is larger so end becomes 2, and 2 is returned.
	 */
	public final int binarySearch(int keyMajor, int keyMinor, int end) {
	  int low = 0;
	  for (;;)
	  {
	      if (low < end)
	      {
			  int mid = low + end >>> 1;
	            CellContext node = this.children[mid];
	            int cmp = 0;
	            if (0 == (cmp = node.major - keyMajor)) {
	              cmp = node.minor - keyMinor;
	            }
	            if (0 < cmp) {
	              end = mid;
	            }
	            else
	            {
	              if (0 <= cmp) {
	                return mid;
	              }
	              low = mid + 1;
	            }
	      }
	     else
	    	 return low;
	  }
  }

  /**
   * Adds delta to each leaf major that is at least from. The backward scan stops at the first
   * child whose bound is below from, since no earlier subtree can reach from. The node must be
   * non-empty for updateBounds.
   */
  public final void shiftRange(int from, int delta, int depth)
  {
    if (--depth > 0)
    {
      int i = this.childCount;
      BTreeNode child;
      while ((i-- > 0) && ((child = (BTreeNode)this.children[i]).major >= from))
        child.shiftRange(from, delta, depth);
    }
    else
    {
      int i = this.childCount;
      int value;
      CellContext node;
      while ((i-- > 0) && ((value = (node = this.children[i]).major) >= from)) {
        node.major = (value + delta);
      }
    }
    updateBounds();
  }

  /**
   * Subtracts delta from each leaf major that is at least from and drops entries that fall below
   * from. Returns true when this node ends up empty, so that the parent removes it.
   */
  public final boolean removeRange(int from, int delta, int depth)
  {
    if (--depth > 0)
    {
      boolean changed = false;
      int i = this.childCount;
      BTreeNode child;
      while ((i-- > 0) && ((child = (BTreeNode)this.children[i]).major >= from)) {
        if (child.removeRange(from, delta, depth))
        {
          removeChild(i);
        }
        else
        {
          changed |= child.isSparse();
        }
      }
      if ((changed) && (1 < this.childCount))
      {
        if (2 == this.childCount)
        {
          mergeFirstPair();
        }
        else
        {
          // Triples are centred from the second-to-last child down to index 1; after a full merge
          // removes two children, j steps back once more.
          int j = this.childCount - 1;
          while (1 <= --j) {
            if (mergeThreeChildren(j)) {
              --j;
            }
          }
        }
      }
    }
    else
    {
      int i = this.childCount;
      int value;
      CellContext node;
      // Example with from 10, delta 3 and majors 8, 10, 12, 15: 15 becomes 12 and stays, 12 and 10
      // become 9 and 7 and are removed, and 8 stops the scan, which leaves 8, 12.
      while ((i > 0) && ((value = (node = this.children[i - 1]).major) >= from))
      {
        // entries pushed below the start of the range are dropped
        if ((node.major = (value - delta)) < from)
        {
          System.arraycopy(this.children, i, this.children, i - 1,
                  --this.childCount - (i - 1));
          this.children[this.childCount] = null;
        }
        --i;
      }
    }
    // Returning here keeps updateBounds from reading children[-1].
    if (0 == this.childCount) {
      return true;
    }
    updateBounds();
    return false;
  }

  /**
   * Splices the child out of the sibling list; the caller refreshes this node's bound.
   */
  public final void removeChild(int index)
  {
    CellContext[] nodes = this.children;
    BTreeNode child;
    if ((null != (child = (BTreeNode)nodes[index])
            .prev))
    {
      child.prev.next = child.next;
    }
    BTreeNode following = child.next;
    if ((null != following)) {
      child.next.prev = child.prev;
    }
    child.prev = null;
    child.next = null;
    System.arraycopy(nodes, index + 1, nodes, index,
            --this.childCount - index);
    this.children[this.childCount] = null;
  }

  /**
   * Under half full: with capacity 8, three children is sparse and four is not.
   */
  public final boolean isSparse()
  {
    return this.childCount << 1 < this.children.length;
  }

  public final void updateBounds()
  {
    CellContext last = this.children[(this.childCount - 1)];
    this.major = last.major;
    this.minor = last.minor;
  }

  /**
   * Both callers use this only when there are exactly two children. If either child is sparse, a
   * total below capacity merges into the first child; otherwise both are refilled evenly. With
   * capacity 8, counts 3 and 4 merge to 7, while counts 3 and 5 become 4 and 4.
   */
  public final void mergeFirstPair() {
	  Object[] merged;
      BTreeNode first = (BTreeNode)this.children[0];
      BTreeNode second = (BTreeNode)this.children[(1)];
      if ((first.isSparse()) || (second.isSparse()))
      {
    	  int total;
          if ((total = first.childCount + second.childCount) < this.children.length)
          {
            System.arraycopy(second.children, 0, first.children,
                    first.childCount, second.childCount);
            first.childCount = total;
            first.updateBounds();
            removeChild(1);
          }
          else
          {
             merged = new Object[total];
            System.arraycopy(first.children, 0, merged, 0,
                    first.childCount);
            System.arraycopy(second.children, 0, merged,
                    first.childCount, second.childCount);
            first.childCount = (total / 2);
            second.childCount = (total - first.childCount);
            System.arraycopy(merged, 0, first.children, 0,
                    first.childCount);
            System.arraycopy(merged, first.childCount, second.children, 0,
                    second.childCount);
            first.updateBounds();
            second.updateBounds();
          }
      }
   }

  /**
   * If any of children index - 1 to index + 1 is sparse, redistributes their entries. A total
   * below capacity goes into one node and returns true, the only true case. A total below twice
   * capacity goes into two nodes and drops the third; a larger total is spread over three. With
   * capacity 8, counts 3, 4, 2 become 4 and 5, and counts 3, 8, 8 become 6, 6, 7.
   */
  public final boolean mergeThreeChildren(int index)
  {
    Object[] merged;
    int secondCount;
    BTreeNode first = (BTreeNode)this.children[(index - 1)];
    BTreeNode second = (BTreeNode)this.children[index];
    BTreeNode third = (BTreeNode)this.children[(index + 1)];
    if ((first.isSparse()) || (second.isSparse()) || (third.isSparse()))
    {
      int total;
      if ((total = first.childCount + second.childCount +
              third.childCount) < this.children.length)
      {
        System.arraycopy(second.children, 0, first.children,
                first.childCount, second.childCount);
        System.arraycopy(third.children, 0, first.children,
                first.childCount + second.childCount,
                third.childCount);

        first.childCount = total;
        first.updateBounds();

        // The higher index goes first, so index still names the second child.
        removeChild(index + 1);
        removeChild(index);

        return true;
      }
      merged = new Object[total];
      System.arraycopy(first.children, 0, merged, 0, first.childCount);
      System.arraycopy(second.children, 0, merged, first.childCount,
              second.childCount);
      
      System.arraycopy(third.children, 0, merged, first.childCount + second.childCount, third.childCount);
      if (total < this.children.length << 1)
      {
        secondCount = total / 2;
        first.childCount = secondCount;
        second.childCount = (total - secondCount);

        System.arraycopy(merged, 0, first.children, 0,
                first.childCount);
       
        System.arraycopy(merged, first.childCount, second.children, 0,
                second.childCount);
        first.updateBounds();
        second.updateBounds();

        removeChild(index + 1);
      }
      else
      {
        int firstCount;
        first.childCount = (firstCount = total / 3);
        secondCount = (total - firstCount) / 2;
        second.childCount = secondCount;
        third.childCount = (total - (first.childCount + secondCount));

        System.arraycopy(merged, 0, first.children, 0,
                first.childCount);

        System.arraycopy(merged, first.childCount, second.children, 0,
                second.childCount);
        
        System.arraycopy(merged, first.childCount + second.childCount,
                third.children, 0, third.childCount);
        first.updateBounds();

        second.updateBounds();

        third.updateBounds();
      }
    }
    return false;
  }
}
