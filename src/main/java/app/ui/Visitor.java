package app.ui;

/**
 * Receives each entry that a range walk finds.
 */
public interface Visitor {
   void visit(int major, int minor, CellContext entry);
}
