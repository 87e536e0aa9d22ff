package app.di;

import app.data.api.AccountService;
import functions.Function0;
import jvm.Definition;
import jvm.JvmClassMapping;
import qualifier.Qualifier;
import scope.Scope;

/**
 * Lazy supplier that resolves AccountService from the captured scope only when invoked.
 */
public final class AccountServiceProvider extends Definition implements Function0 {
    public final Scope $executionContext;

    public AccountServiceProvider(Scope $receiver) {
        super(0);
        this.$executionContext = $receiver;
    }

    @Override
    public Object invoke() {
        // Each invoke performs a fresh scope lookup; this class caches nothing.
        return this.$executionContext.get(JvmClassMapping.getKotlinClass(AccountService.class), (Qualifier) null,
                (Function0) null);
    }
}
