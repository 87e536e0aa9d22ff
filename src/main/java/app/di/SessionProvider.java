/*
 * Keeps a Koin scope and resolves SmsRepository from it each time it is invoked, deferring the
 * lookup until a caller needs the repository. LoginViewModelFactory2 hands one to
 * PlayerStateReducer.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.data.repository.SmsRepository;
import org.koin.core.scope.Scope;

public final class SessionProvider extends Lambda implements Function0 {
    public final Scope scope;

    @Override
    public Object invoke() {
        return (SmsRepository) this.scope.get(Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null);
    }

    public SessionProvider(Scope $receiver) {
        super(0);
        this.scope = $receiver;
    }
}
