/*
 * Builds an EdgeStore from a vendor id, the EdgeService in the Koin scope and the IO dispatcher.
 * Unlike the other creation functions here, it has no INSTANCE and is constructed with a
 * RepositoryModule whose provider supplies the vendor id.
 */
package app.di;

import api.EdgeService;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.EdgeStore;
import org.koin.core.scope.Scope;

public final class VendorRepositoryFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {

    /**
     * The vendor id is read through this reference on each invocation, not at construction, so
     * each EdgeStore gets the provider's vendor id as it stands when that store is built.
     */
    public final RepositoryModule vendorProvider;

    public VendorRepositoryFactory(RepositoryModule vendorProvider) {
        super(2);
        this.vendorProvider = vendorProvider;
    }

    @Override
    public Object invoke(Scope vendorMWAndroid, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vendorMWAndroid, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return new EdgeStore(vendorProvider.provider.getVendorId(),
                (EdgeService) vendorMWAndroid.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(EdgeService.class), null, null),
                Dispatchers.getIO());
    }
}
