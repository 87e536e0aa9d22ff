/*
 * Zero-argument lambda holding a Koin scope; each invoke resolves ChannelRepository from that
 * scope with no name and no parameters, serving as a deferred lookup.
 */
package app.di;

import app.data.repository.ChannelRepository;

public final class RepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.scope.Scope scope;

    public RepositoryDefinition(org.koin.core.scope.Scope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return (ChannelRepository) this.scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null);
    }
}
