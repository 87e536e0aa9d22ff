package app.di;

import app.data.repository.NetworkSourceRepository;

/**
 * Deferred lookup, so the NetworkSourceRepository is resolved only when this is invoked, not when
 * it is created.
 */
public final class NetworkSourceRepositoryLookup extends runtime.Definition implements functions.Function0 {
    public final scopes.Scope scope;

    @Override
    public Object invoke() {
        return (NetworkSourceRepository) scope.get(runtime.JvmClassMapping.kotlinClass(NetworkSourceRepository.class), null, null);
    }

    public NetworkSourceRepositoryLookup(scopes.Scope scope) {
        super(0);
        this.scope = scope;
    }
}
