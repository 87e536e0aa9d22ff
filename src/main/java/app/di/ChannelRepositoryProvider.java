package app.di;

import app.data.repository.EdgeStore;

/**
 * Deferred lookup, so the EdgeStore is resolved only when this is invoked, not when it is
 * created.
 */
public final class ChannelRepositoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.scope.Scope scope;

    @Override
    public Object invoke() {
        return (EdgeStore) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(EdgeStore.class), null, null);
    }

    public ChannelRepositoryProvider(org.koin.core.scope.Scope scope) {
        super(0);
        this.scope = scope;
    }
}
