/*
 * Koin definition that builds a LoginViewModel from the first MAC address reported by
 * NetworkMonitor, three collaborators resolved by type, and the Default dispatcher.
 */
package app.di;

import app.data.repository.SmsRepository;
import app.data.repository.VendorRepository;
import app.device.NetworkMonitor;
import app.device.SessionManager;
import app.viewmodels.LoginViewModel;

public final class ServiceDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ServiceDefinition INSTANCE = new ServiceDefinition();

    public ServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        NetworkMonitor networkMonitor = (NetworkMonitor) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
        // firstOrNull yields null when getMacAddresses is empty, so the view model can receive a
        // null address; when there are several addresses, only the first is used. NetworkMonitor
        // is resolved first, then SmsRepository, VendorRepository and SessionManager in argument
        // order, and any missing unnamed definition throws before the view model is built.
        return new LoginViewModel((String) kotlin.collections.CollectionsKt.firstOrNull(networkMonitor.getMacAddresses()), (SmsRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null), (VendorRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VendorRepository.class), null, null), (SessionManager) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
    }
}
