/*
 * Mutable record whose constructor copies its eight arguments into fields in order; kind, label,
 * capacity, flags and locked stay fixed while payload, alias, version and children can be
 * reassigned.
 */
package app.ui;

public final class RecordData {

  public final byte kind;
  public final String label;
  public byte[] payload;
  public String alias;
  public int version;
  public final int capacity;
  public final int flags;
  public final boolean locked;
  /**
   * Starts empty rather than null.
   */
  public ItemPair[] children = new ItemPair[0];

  public RecordData(
      final byte id,
      final String Doc,
      final byte[] fingerprint,
      final String past,
      final int answer,
      final int answerPast,
      final int score,
      final boolean nullAllowed) {
    this.kind = id;
    this.label = Doc;
    this.payload = fingerprint;
    this.alias = past;
    this.version = answer;
    this.capacity = answerPast;
    this.flags = score;
    this.locked = nullAllowed;
  }
}
