/*
 * A Koin definition that resolves the unqualified Moshi from the given scope and returns a fresh
 * HeaderInterceptor built on it. The definition parameters are null-checked and otherwise ignored.
 */
package app.di;

import com.squareup.moshi.Moshi;
import interceptor.HeaderInterceptor;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the HeaderInterceptor that the middleware client (HttpClientDefinition, "Mw") adds to its chain, over the shared Moshi.
 */
public final class HeaderInterceptorDefinition extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    /**
     * The lambda has no fields, so one shared instance is enough.
     */
    public static final HeaderInterceptorDefinition INSTANCE = new HeaderInterceptorDefinition();

    public HeaderInterceptorDefinition() {
        // This passes an arity of 2 for the (scope, parameters) pair of Function2.
        super(2);
    }

    @Override
    public Object invoke(Scope scope, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // The lookup fails here if no unqualified Moshi is registered in the scope.
        return new HeaderInterceptor((Moshi) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Moshi.class), null, null));
    }
}
