package app.di;

import app.data.repository.VendorRepository;

/**
 * Deferred lookup, so the VendorRepository is resolved only when this is invoked, not when it is
 * created.
 */
public final class VendorRepositoryLookup extends runtime.Definition implements functions.Function0 {
    public final scopes.Scope scope;

    @Override
    public Object invoke() {
        return (VendorRepository) scope.get(runtime.JvmClassMapping.kotlinClass(VendorRepository.class), null, null);
    }

    public VendorRepositoryLookup(scopes.Scope scope) {
        super(0);
        this.scope = scope;
    }
}
