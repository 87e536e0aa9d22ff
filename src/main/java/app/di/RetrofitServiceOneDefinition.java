/*
 * Koin definition that returns a Retrofit-generated EdgeService. It builds a qualifier from the
 * string "Mw" with QualifierFactory, resolves the Retrofit instance bound under that qualifier and
 * calls create on it.
 */
package app.di;

import api.EdgeService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import retrofit2.Retrofit;
import org.koin.core.scope.Scope;

/**
 * Builds ConfigService from the Retrofit instance bound under the qualifier "Mw".
 */
public final class RetrofitServiceOneDefinition extends Lambda implements Function2 {
    public static final RetrofitServiceOneDefinition INSTANCE = new RetrofitServiceOneDefinition();

    public RetrofitServiceOneDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The qualifier decides which Retrofit binding is used. If nothing is bound under it, the
        // scope lookup throws before create runs.
        Qualifier named = QualifierFactory.createQualifier((Scope) receiver, "$receiver", (DefinitionParameters) parameters,
                "it", "Mw");
        // Retrofit.create generates a proxy implementing the ConfigService interface.
        return ((Retrofit) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(Retrofit.class), named,
                (Function0) null)).create(EdgeService.class);
    }
}
