/*
 * Deferred lookup holding a Koin scope; each invoke resolves VendorRepository from it anew, so the
 * call fails only if the repository is still unregistered at that time.
 */
package app.di;

import app.data.repository.VendorRepository;

public final class VendorRepositoryLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.scope.Scope scope;

    @Override
    public Object invoke() {
        return (VendorRepository) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(VendorRepository.class), null, null);
    }

    public VendorRepositoryLookup(org.koin.core.scope.Scope scope) {
        super(0);
        this.scope = scope;
    }
}
