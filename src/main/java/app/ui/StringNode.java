package app.ui;

/**
 * One string of a singly linked list.
 */
public final class StringNode {
   public final String value;
   public StringNode next;

   public StringNode(String value, StringNode next) {
      this.value = value;
      this.next = next;
   }
}
