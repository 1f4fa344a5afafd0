/*
 * Pairs a controller index with a ControllerState built from it; reassigning controller leaves
 * state as it is.
 */
package app.ui;

import com.studiohartman.jamepad.ControllerIndex;

public final class ControllerHolder
{
    public ControllerIndex controller;
    public final ControllerState state;

    public ControllerHolder(ControllerIndex index)
    {
        controller = index;
        state = new ControllerState(index);
    }
}
