/*
 * Koin definition that returns a Retrofit-generated MessagingService. It takes the Retrofit
 * instance bound under the qualifier QualifierFactory builds from the string "Mw" and calls create
 * with the interface class.
 */
package app.di;

import api.MessagingService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import retrofit2.Retrofit;
import org.koin.core.scope.Scope;

/**
 * Builds FavoritesService from the Retrofit instance bound under the qualifier "Mw".
 */
public final class RetrofitServiceTwoDefinition extends Lambda implements Function2 {
    public static final RetrofitServiceTwoDefinition INSTANCE = new RetrofitServiceTwoDefinition();

    public RetrofitServiceTwoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The qualifier is what selects this Retrofit binding. If none is registered under it, the
        // scope lookup throws and no service is created.
        Qualifier named = QualifierFactory.createQualifier((Scope) receiver, "$receiver", (DefinitionParameters) parameters,
                "it", "Mw");
        // Creates a proxy implementing the FavoritesService interface.
        return ((Retrofit) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(Retrofit.class), named,
                (Function0) null)).create(MessagingService.class);
    }
}
