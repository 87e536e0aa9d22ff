/*
 * Deferred parameter supplier: invoke packs the captured Glide RequestManager into a one-element
 * DefinitionParameters for a Koin lookup.
 */
package app.di;

public final class HoverCardParams extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final com.bumptech.glide.RequestManager data;

    public HoverCardParams(com.bumptech.glide.RequestManager data) {
        super(0);
        this.data = data;
    }

    @Override
    public Object invoke() {
        return org.koin.core.parameter.DefinitionParametersKt.parametersOf(this.data);
    }
}
