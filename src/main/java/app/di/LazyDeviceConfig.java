/*
 * Zero-argument lambda that keeps a Koin scope and resolves ChannelRepository from it on every
 * invoke, so the lookup happens when the caller needs it rather than at construction.
 */
package app.di;

import app.data.repository.ChannelRepository;

public final class LazyDeviceConfig extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.scope.Scope scope;

    public LazyDeviceConfig(org.koin.core.scope.Scope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        Object object = this.scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass((Class) ChannelRepository.class), null, null);
        return (ChannelRepository) object;
    }

}
