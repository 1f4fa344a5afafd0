package app.ui;

import com.badlogic.gdx.utils.Array;

/**
 * A widget that holds other widgets: each one added has it as its parent and shares its stage.
 */
public class WidgetGroup extends Widget2 {
    public final Array<Widget2> widgets = new Array<>();

    public final void add(Widget2 widget) {
        widgets.add(widget);
        widget.parent = this;
        widget.setStage(stage);
    }
}
