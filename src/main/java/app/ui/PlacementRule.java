/*
 * Allows placement only when the unit's state has records and one entry matches both the unit's id
 * and its level. For the first such entry, the entity's sequencer decides by whether it can queue
 * the unit.
 */
package app.ui;

public final class PlacementRule extends TerrainType {
    @Override
    public final boolean canPlace(Unit2 unit, Unit2 other,
                                  Entity entity, byte mode) {
        RecordSet records;
        if((records = unit.getState().getRecords()) == null) {
            return false;
        }
        final short id = unit.getId();
        final short lv = unit.getLevel();
        unit.getRatio();
        for(final BinaryRecord m : records.entries) {
            if(id == m.getLimitA() && lv == m.getLimitB()) {
                return entity.sequencer.canQueue(unit, false);
            }
        }
        return false;
    }
}
