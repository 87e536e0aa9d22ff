/*
 * Koin definition that builds a ConnectivityHelper from the Android context held by the scope. It
 * ignores its parameters; the two checks only fail fast when Koin passes a null scope or parameter
 * holder.
 */
package app.di;

public final class ApplicationDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ApplicationDefinition INSTANCE = new ApplicationDefinition();

    public ApplicationDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // androidContext throws if Koin was started without an Android context.
        return new app.device.ConnectivityHelper(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
