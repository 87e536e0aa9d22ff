/*
 * Koin definition that builds the RecordingService interface: it resolves the Retrofit instance
 * under the qualifier that QualifierFactory builds from "Mw", then returns Retrofit's generated
 * implementation of RecordingService.
 */
package app.di;

import app.data.network.RecordingService;
import retrofit2.Retrofit;

public final class ApiServiceDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

    public ApiServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.qualifier.StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (org.koin.core.parameter.DefinitionParameters) obj2, "it", "Mw");
        // Retrofit.create returns a new proxy on each call, so any sharing of the service comes
        // from how this definition is registered.
        return ((Retrofit) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(RecordingService.class);
    }
}
