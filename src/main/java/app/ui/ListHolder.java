/*
 * resetLists allocates two empty ArrayLists and keeps no reference to either.
 */
package app.ui;

import java.util.ArrayList;

public abstract class ListHolder {

    public static void resetLists() {
        new ArrayList<>();
        new ArrayList<>();
    }
}
