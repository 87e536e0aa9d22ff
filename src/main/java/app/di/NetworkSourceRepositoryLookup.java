/*
 * Deferred lookup: it holds a Koin scope and resolves NetworkSourceRepository from it only when
 * invoke runs, again on each call. The repository therefore only needs to be registered by that
 * time.
 */
package app.di;

import app.data.repository.NetworkSourceRepository;

public final class NetworkSourceRepositoryLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.scope.Scope scope;

    @Override
    public Object invoke() {
        return (NetworkSourceRepository) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(NetworkSourceRepository.class), null, null);
    }

    public NetworkSourceRepositoryLookup(org.koin.core.scope.Scope scope) {
        super(0);
        this.scope = scope;
    }
}
