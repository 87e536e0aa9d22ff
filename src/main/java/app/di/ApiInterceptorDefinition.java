/*
 * A Koin definition function that receives the resolving scope and the definition parameters. It
 * resolves the unqualified Moshi from that scope and wraps it in a new ApiInterceptor. The
 * parameters are only null-checked.
 */
package app.di;

import com.squareup.moshi.Moshi;
import network.ApiInterceptor;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the ApiInterceptor that the provider-list client (OkHttpClientDefinition, "MwProvider") adds to its chain, over the shared Moshi.
 */
public final class ApiInterceptorDefinition extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    /**
     * This lambda holds no state, so this one shared object can serve wherever the definition is
     * registered.
     */
    public static final ApiInterceptorDefinition INSTANCE = new ApiInterceptorDefinition();

    public ApiInterceptorDefinition() {
        // An arity of 2 matches Function2: the scope receiver, then the parameters.
        super(2);
    }

    @Override
    public Object invoke(Scope scope, DefinitionParameters it) {
        // Both checks throw before Moshi is looked up if Koin passes a null argument.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return new ApiInterceptor((Moshi) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Moshi.class), null, null));
    }
}
