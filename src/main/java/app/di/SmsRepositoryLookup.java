package app.di;

import app.data.repository.SmsRepository;

/**
 * Deferred lookup, so the SmsRepository is resolved only when this is invoked, not when it is
 * created.
 */
public final class SmsRepositoryLookup extends runtime.Definition implements functions.Function0 {
    public final scopes.Scope scope;

    @Override
    public Object invoke() {
        return (SmsRepository) scope.get(runtime.JvmClassMapping.kotlinClass(SmsRepository.class), null, null);
    }

    public SmsRepositoryLookup(scopes.Scope scope) {
        super(0);
        this.scope = scope;
    }
}
