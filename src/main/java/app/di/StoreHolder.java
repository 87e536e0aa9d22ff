package app.di;

/**
 * Parameter supplier: on each invoke it wraps the captured Glide RequestManager in a new
 * DefinitionParameters, at position 0.
 */
public final class StoreHolder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final com.bumptech.glide.RequestManager store;

    @Override
    public Object invoke() {
        return org.koin.core.parameter.DefinitionParametersKt.parametersOf(this.store);
    }

    public StoreHolder(com.bumptech.glide.RequestManager store) {
        super(0);
        this.store = store;
    }
}
