package app.ui;

import java.util.ArrayList;

/**
 * A list of values in a DataMap.
 */
public final class DataList extends ArrayList<Object> {
    public DataMap getMap(int index) {
        return (DataMap) get(index);
    }
}
