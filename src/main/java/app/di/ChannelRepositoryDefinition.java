/*
 * Zero-argument lambda holding a Koin scope; each invoke resolves SmsRepository from that scope
 * with no name and no parameters, which makes it usable as a deferred lookup.
 */
package app.di;

import app.data.repository.SmsRepository;

public final class ChannelRepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.scope.Scope scope;

    public ChannelRepositoryDefinition(org.koin.core.scope.Scope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return (SmsRepository) this.scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null);
    }
}
