/*
 * Deferred lookup that keeps a Koin scope and fetches SmsRepository from it each time invoke runs,
 * so the repository is only required to be registered by then.
 */
package app.di;

import app.data.repository.SmsRepository;

public final class SmsRepositoryLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.scope.Scope scope;

    @Override
    public Object invoke() {
        return (SmsRepository) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SmsRepository.class), null, null);
    }

    public SmsRepositoryLookup(org.koin.core.scope.Scope scope) {
        super(0);
        this.scope = scope;
    }
}
