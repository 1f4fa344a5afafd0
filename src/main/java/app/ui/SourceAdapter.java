/*
 * ProductFactory that delegates to the wrapped ProductSource: each getResult call asks the source
 * to create a product.
 */
package app.ui;

public final class SourceAdapter extends ProductFactory {
    public final ProductSource source;

    public SourceAdapter(ProductSource source) {
        super();
        this.source = source;
    }

    @Override
    public final Product getResult() {
        return source.create();
    }
}
