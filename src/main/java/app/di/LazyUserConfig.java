/*
 * Zero-argument lambda holding a Koin scope; every invoke resolves NotificationRepository from
 * that scope, deferring the lookup until the caller asks for the repository rather than doing it
 * at construction.
 */
package app.di;

import app.data.repository.NotificationRepository;

public final class LazyUserConfig extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.scope.Scope scope;

    public LazyUserConfig(org.koin.core.scope.Scope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        Object object = this.scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass((Class) NotificationRepository.class), null, null);
        return (NotificationRepository) object;
    }

}
