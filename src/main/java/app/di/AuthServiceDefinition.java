package app.di;

import retrofit2.Retrofit;
import vb.ProfileService;

/**
 * Creates ProfileService from the Retrofit instance qualified "Mw". This definition depends on a
 * Retrofit registered under that qualifier.
 */
public final class AuthServiceDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final AuthServiceDefinition INSTANCE = new AuthServiceDefinition();

    public AuthServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.qualifier.StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (org.koin.core.parameter.DefinitionParameters) obj2, "it", "Mw");
        return ((Retrofit) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(ProfileService.class);
    }
}
