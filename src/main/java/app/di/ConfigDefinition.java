/*
 * Koin definition that builds a VodRecommendationViewModel from the VodRepository resolved by type
 * and the Default coroutine dispatcher.
 */
package app.di;

import app.data.repository.VodRepository;
import app.viewmodels.VodRecommendationViewModel;

public final class ConfigDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ConfigDefinition INSTANCE = new ConfigDefinition();

    public ConfigDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Dispatchers.Default is the shared pool meant for CPU-bound work; resolving VodRepository
        // throws if Koin has no unnamed definition for that type.
        return new VodRecommendationViewModel((VodRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VodRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
    }
}
