/*
 * A value record of placement, season and acquisition date. equals and hashCode both use all three
 * fields, so equal records hash alike and work as map or set keys.
 */
package app.ui;

public final class ItemMetadata {
  public final int dateAcquired;
  public final byte placement;
  public final byte season;

  public ItemMetadata(byte placement, byte season, int dateAcquired) {
    this.dateAcquired = dateAcquired;
    this.placement = placement;
    this.season = season;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof ItemMetadata)) {
      return false;
    } else {
      ItemMetadata metadata = (ItemMetadata)other;
      return this.dateAcquired == metadata.dateAcquired && this.placement == metadata.placement && this.season == metadata.season;
    }
  }

  @Override
  public int hashCode() {
    int hash = this.dateAcquired;
    hash = 31 * hash + this.placement;
    // For date 10, placement 2 and season 3, the hash is (10 × 31 + 2) × 31 + 3 = 9675.
    hash = 31 * hash + this.season;
    return hash;
  }

  @Override
  public String toString() {
    return "ItemMetadata{date_acquired=" + this.dateAcquired + ", placement=" + this.placement + ", season=" + this.season + '}';
  }
}
