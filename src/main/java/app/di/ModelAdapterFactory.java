/*
 * Supplies a JsonResponseInterceptor built from the scope's Moshi with 0 as its second argument,
 * where ApiClientFactory builds its own with 1. Each call creates a new interceptor and ignores
 * the definition parameters.
 */
package app.di;

import com.squareup.moshi.Moshi;
import interceptor.JsonResponseInterceptor;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ModelAdapterFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    public static final ModelAdapterFactory INSTANCE = new ModelAdapterFactory();

    public ModelAdapterFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return new JsonResponseInterceptor((Moshi) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Moshi.class), null, null), 0);
    }
}
