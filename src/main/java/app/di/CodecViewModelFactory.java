package app.di;

import app.viewmodels.CodecViewModel;

/**
 * Builds a CodecViewModel that needs only the background dispatcher and nothing from the scope.
 */
public final class CodecViewModelFactory extends runtime.Definition implements functions.Function2 {
    public static final CodecViewModelFactory instance;
    static {
        instance = new CodecViewModelFactory();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        scopes.Scope scope2 = (scopes.Scope) scope;
        params.ParametersHolder parametersHolder = (params.ParametersHolder) params;
        checks.Intrinsics.checkNotNullParameter(scope2, "$receiver");
        checks.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // A new instance is created on every call.
        return new CodecViewModel(shared.CoroutineDispatchers.background);
    }

    public CodecViewModelFactory() {
        super(2);
    }
}
