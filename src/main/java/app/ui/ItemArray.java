package app.ui;

import com.badlogic.gdx.utils.Array;

/**
 * A list of items with a count; removeIndex closes the gap.
 */
public final class ItemArray extends Array {
}
