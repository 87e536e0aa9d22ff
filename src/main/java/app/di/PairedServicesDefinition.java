package app.di;

import app.data.api.ProviderSearchService;
import app.data.api.ProviderService;
import app.data.repository.NetworkSourceRepository;
import app.device.NetworkMonitor;
import checks.Intrinsics;
import collections.CollectionsKt;
import coroutines.CoroutineDispatchers;
import functions.Function0;
import functions.Function2;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import qualifier.Qualifier;
import scope.Scope;

/**
 * Factory for NetworkSourceRepository, run on the IO dispatcher.
 */
public final class PairedServicesDefinition extends Definition implements Function2 {
    public static final PairedServicesDefinition INSTANCE = new PairedServicesDefinition();

    public PairedServicesDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Intrinsics.checkNotNullParameter((Scope) receiver, "$receiver");
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        // The MAC address list is a snapshot taken at creation. Both services are resolved from
        // the scope without a qualifier.
        return new NetworkSourceRepository(CollectionsKt.toList(((NetworkMonitor) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(NetworkMonitor.class), (Qualifier) null,
                (Function0) null)).getMacAddresses()), (ProviderService) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(ProviderService.class), (Qualifier) null,
                (Function0) null), (ProviderSearchService) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(ProviderSearchService.class), (Qualifier) null,
                (Function0) null), CoroutineDispatchers.IO);
    }
}
