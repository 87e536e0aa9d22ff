/*
 * Koin definition for NetworkSourceRepository. It passes the MAC addresses reported by
 * NetworkMonitor as a List, together with the ProviderService and ProviderSearchService bindings
 * and the IO dispatcher.
 */
package app.di;

import app.data.api.ProviderSearchService;
import app.data.api.ProviderService;
import app.data.repository.NetworkSourceRepository;
import app.device.NetworkMonitor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class PairedServicesDefinition extends Lambda implements Function2 {
    public static final PairedServicesDefinition INSTANCE = new PairedServicesDefinition();

    public PairedServicesDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Intrinsics.checkNotNullParameter((Scope) receiver, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");
        // getMacAddresses is read once, when this definition runs, and toList turns the result
        // into a List in the same order. The scope lookups run left to right, so a missing
        // NetworkMonitor binding fails before either service is resolved.
        return new NetworkSourceRepository(CollectionsKt.toList(((NetworkMonitor) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(NetworkMonitor.class), (Qualifier) null,
                (Function0) null)).getMacAddresses()), (ProviderService) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(ProviderService.class), (Qualifier) null,
                (Function0) null), (ProviderSearchService) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(ProviderSearchService.class), (Qualifier) null,
                (Function0) null), Dispatchers.getIO());
    }
}
