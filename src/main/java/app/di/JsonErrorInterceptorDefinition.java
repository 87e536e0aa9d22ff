/*
 * A Koin definition that looks up the unqualified Moshi in the given scope and builds a new
 * JsonErrorInterceptor from it. Apart from the null checks, the definition parameters play no
 * part.
 */
package app.di;

import com.squareup.moshi.Moshi;
import interceptor.JsonErrorInterceptor;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the JsonErrorInterceptor that the Widevine proxy client (ApiClientFactory, "WidevineProxy") adds to its chain, over the shared Moshi.
 */
public final class JsonErrorInterceptorDefinition extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    /**
     * The lambda is stateless, so every use can share this instance.
     */
    public static final JsonErrorInterceptorDefinition INSTANCE = new JsonErrorInterceptorDefinition();

    public JsonErrorInterceptorDefinition() {
        // Arity 2: the scope receiver and the parameters holder.
        super(2);
    }

    @Override
    public Object invoke(Scope scope, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // A new interceptor is created on each invoke; whether it is reused depends on how the
        // definition is registered.
        return new JsonErrorInterceptor((Moshi) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Moshi.class), null, null));
    }
}
