/*
 * Discards all logging. Every enabled check returns false and every logging method has an empty
 * body. Callers can use the shared INSTANCE wherever a logger is expected, and it produces no
 * output and no side effects.
 */
package app.ui;

@SuppressWarnings("all")
public final class NopLogger extends LoggerBase {
    private static final long serialVersionUID = -517220405410904473L;

    /**
     * The logger holds no state, so this single instance can serve every caller.
     */
    public final static NopLogger INSTANCE = new NopLogger();

    @Override
    public final String getName() {
      return "NOP";
    }

    @Override
    public final boolean  isTraceEnabled() { return false; }
    @Override
    public final boolean  isDebugEnabled() { return false; }

    @Override
    public final boolean isInfoEnabled() {
      return false;
    }

    @Override
    public final void info(String msg) {
    }

    @Override
    public final void info(String format, Object arg) {
    }

    @Override
    public final void info(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void info(String msg, Throwable t) {
    }

    @Override
    public final boolean isWarnEnabled() {
      return false;
    }

    @Override
    public final void warn(String msg) {
    }

    @Override
    public final void warn(String format, Object arg) {
    }

    @Override
    public final void warn(String msg, Throwable t) {
    }

    @Override
    public final boolean isErrorEnabled() {
      return false;
    }

    @Override
    public final void error(String msg) {
    }

    @Override
    public final void error(String format, Object arg) {
    }

    @Override
    public final void error(String format, Object arg1, Object arg2) {
    }

    /**
     * The varargs form also ignores its arguments; here only error has this overload.
     */
    @Override
    public final void error(String format, Object... arguments) {
    }

    @Override
    public final void error(String msg, Throwable t) {
    }

    /**
     * The variant taking a marker does nothing, just like the others.
     */
    @Override
    public final void error(Persistable marker, String msg, Throwable t) {
    }
  }
