package app.di;

import api.EdgeService;
import coroutines.CoroutineDispatchers;
import parameter.ParametersHolder;
import app.data.repository.EdgeStore;
import scope.Scope;

public final class VendorRepositoryFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {

    public final RepositoryModule vendorProvider;

    public VendorRepositoryFactory(RepositoryModule vendorProvider) {
        super(2);
        this.vendorProvider = vendorProvider;
    }

    @Override
    public Object invoke(Scope vendorMWAndroid, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(vendorMWAndroid, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        return new EdgeStore(vendorProvider.provider.getVendorId(),
                (EdgeService) vendorMWAndroid.get(runtime.JvmClassMapping.getKotlinClass(EdgeService.class), null, null),
                CoroutineDispatchers.IO);
    }
}
