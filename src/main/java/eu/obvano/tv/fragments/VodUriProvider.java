package eu.obvano.tv.fragments;

/**
 * Supplies the fragment's Glide instance as the parameter set.
 */
public final class VodUriProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final VodPlaybackFragment outer;

    @Override
    public Object invoke() {
        return org.koin.core.parameter.DefinitionParametersKt.parametersOf(this.outer.getGlide());
    }

    public VodUriProvider(VodPlaybackFragment outer) {
        super(0);
        this.outer = outer;
    }


}
