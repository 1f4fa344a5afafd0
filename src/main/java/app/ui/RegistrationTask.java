package app.ui;

public final class RegistrationTask implements Runnable {
    public RegistrationTask(RenderItem owner) {
        this.owner = owner;
    }

    /** Shows a callback widget on the shop screen unless one is already shown. */
    @Override
    public final void run() {
        // A callback is built on every run but is added only if no hovered widget is set.
        ShopScreen shopLayout = Core.instance.shopScreen;
        CallbackTask callback = new CallbackTask(this.owner);
        if (shopLayout.hoveredWidget == null) {
            // hoveredWidget is set before the widget is added, so later runs skip adding another.
            shopLayout.hoveredWidget = callback;
            shopLayout.addWidget(shopLayout.getContainer(), callback);
        }

    }
    public final RenderItem owner;
}
