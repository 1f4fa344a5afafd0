/*
 * A Controller bound to a scope whose accepts simply defers to the inherited check.
 */
package app.ui;

public final class DelegatingFilter extends Controller {
    public DelegatingFilter(Scope scope) {
        super(scope);
    }

    @Override
    public final boolean accepts(InputEvent event) {
        return super.accepts(event);
    }
}
