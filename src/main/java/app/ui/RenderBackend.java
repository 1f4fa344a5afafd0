package app.ui;

public enum RenderBackend {

    OpenGL,
    ANGLE;

    /**
     * Returns the render backends that may be chosen on this system.
     */
    public static RenderBackend[] availableBackends() {
        // ANGLE is offered only when it is available and not blocked, unless forceAll overrides
        // both.
        if (!GpuCaps.angleAvailable || GpuCaps.blocked) {
            if (GpuCaps.forceAll) {
                return RenderBackend.values();
            } else {
                return new RenderBackend[] { OpenGL };
            }
        } else {
            return RenderBackend.values();
        }
    }
}
