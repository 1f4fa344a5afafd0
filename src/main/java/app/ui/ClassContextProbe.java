package app.ui;

// Exposes the protected call-stack class list of SecurityManager.
public final class ClassContextProbe extends SecurityManager {
    /**
     * This is made public so that any caller can read the classes on the current call stack.
     */
    @Override
    public final Class[] getClassContext() {
        return super.getClassContext();
    }
}
