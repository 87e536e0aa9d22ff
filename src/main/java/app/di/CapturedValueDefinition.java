/*
 * Koin definition that builds nothing itself: it returns the provider field of the DataModule
 * captured at construction, reading that field on each resolution.
 */
package app.di;

public final class CapturedValueDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final DataModule value;

    public CapturedValueDefinition(DataModule DataModule) {
        super(2);
        this.value = DataModule;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The field is read at call time, so if it is reassigned later, subsequent resolutions see
        // the new value.
        return this.value.provider;
    }
}
