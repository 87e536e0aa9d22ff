/*
 * Defers the lookup of AccountService. The Koin scope given at construction is kept, and each
 * invoke asks that scope for the unqualified AccountService binding with no parameters.
 * DeviceRepositoryDefinition passes one of these into AccountRepository.
 */
package app.di;

import app.data.api.AccountService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class AccountServiceProvider extends Lambda implements Function0 {
    public final Scope $executionContext;

    public AccountServiceProvider(Scope $receiver) {
        super(0);
        this.$executionContext = $receiver;
    }

    @Override
    public Object invoke() {
        return this.$executionContext.get(JvmClassMappingKt.getKotlinClass(AccountService.class), (Qualifier) null,
                (Function0) null);
    }
}
