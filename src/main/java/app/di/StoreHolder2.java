package app.di;

/**
 * Wraps a single RequestManager as a parameter list for a deferred lookup.
 */
public final class StoreHolder2 extends runtime.Definition implements functions.Function0 {
    public final media.RequestManager store;

    @Override
    public Object invoke() {
        return params.Parameters.parametersOf(this.store);
    }

    public StoreHolder2(media.RequestManager store) {
        super(0);
        this.store = store;
    }
}
