/*
 * Koin definition that returns a Retrofit-generated HeartbeatService. It resolves the Retrofit
 * instance under the qualifier QualifierFactory makes from the string "Mw" and asks it to create
 * the interface.
 */
package app.di;

import api.HeartbeatService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import retrofit2.Retrofit;
import org.koin.core.scope.Scope;

/**
 * Builds HomeService from the Retrofit instance bound under the qualifier "Mw".
 */
public final class RetrofitServiceThreeDefinition extends Lambda implements Function2 {
    public static final RetrofitServiceThreeDefinition INSTANCE = new RetrofitServiceThreeDefinition();

    public RetrofitServiceThreeDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Every invoke builds the qualifier anew and resolves Retrofit through it. Without a
        // Retrofit bound under this qualifier, the lookup throws before create.
        Qualifier named = QualifierFactory.createQualifier((Scope) receiver, "$receiver", (DefinitionParameters) parameters,
                "it", "Mw");
        // Creates a proxy implementing the HomeService interface.
        return ((Retrofit) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(Retrofit.class), named,
                (Function0) null)).create(HeartbeatService.class);
    }
}
