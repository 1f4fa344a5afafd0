package app.ui;

import java.util.LinkedHashMap;

/**
 * Values by name, as a battle snapshot or a party member is written and read: numbers and lists.
 */
public final class DataMap {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public void put(Object value, String key) {
        values.put(key, value);
    }

    /**
     * The number under the name; it must be there.
     */
    public int getInt(String key) {
        return ((Number) values.get(key)).intValue();
    }

    /**
     * The number under the name, or the fallback when there is none.
     */
    public int getInt(int fallback, String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    public short getShort(String key) {
        return (short) getInt(key);
    }

    public DataList getList(String key) {
        return (DataList) values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
