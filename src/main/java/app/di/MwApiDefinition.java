/*
 * Koin definition lambda that turns the Retrofit instance named "Mw" into an AccountService
 * implementation through Retrofit.create.
 */
package app.di;

import app.data.api.AccountService;
import retrofit2.Retrofit;

public final class MwApiDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MwApiDefinition INSTANCE = new MwApiDefinition();

    public MwApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope single = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        // QualifierFactory also null-checks the scope and parameters, so this method needs no
        // separate checks before the lookup.
        final org.koin.core.qualifier.StringQualifier qualifier = QualifierFactory.createQualifier(single, "$receiver", it, "it", "Mw");
        AccountService mwService;
        mwService = (AccountService) ((Retrofit) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(AccountService.class);
        return mwService;
    }
}
