/*
 * Koin definition lambda that produces a CustomerService. It resolves a Retrofit from the scope,
 * using a qualifier built from the "Mw" name and the lambda arguments, then returns Retrofit's
 * generated implementation of the interface.
 */
package app.di;

import retrofit2.Retrofit;
import vb.CustomerService;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ApiServiceModule extends Lambda implements Function2 {
    public static final ApiServiceModule instance = new ApiServiceModule();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (DefinitionParameters) params, "it", "Mw");
        Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class),
                qualifier, null);
        // retrofit.create builds a proxy whose methods issue HTTP calls through this Retrofit; the
        // cast only narrows the static type.
        return (CustomerService) retrofit.create(CustomerService.class);
    }

    public ApiServiceModule() {
        // Arity 2: invoke takes the scope and the definition parameters.
        super(2);
    }
}
