package app.ui;

import com.badlogic.gdx.utils.ShortArray;

/**
 * Growable short list: libGDX's ShortArray.
 */
public class ShortList extends ShortArray {
}
