/*
 * Koin definition that creates a CodecViewModel on each call, giving it only the default coroutine
 * dispatcher. Neither the scope nor the parameters contribute anything beyond the null checks.
 */
package app.di;

import app.viewmodels.CodecViewModel;

public final class CodecViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * One stateless instance, usable by any registration of this definition.
     */
    public static final CodecViewModelFactory instance;
    static {
        instance = new CodecViewModelFactory();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        org.koin.core.scope.Scope scope2 = (org.koin.core.scope.Scope) scope;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) params;
        // Fails fast, naming the parameter, if Koin hands in a null scope or parameter holder.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope2, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new CodecViewModel(kotlinx.coroutines.Dispatchers.getDefault());
    }

    public CodecViewModelFactory() {
        super(2);
    }
}
