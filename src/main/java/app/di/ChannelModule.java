/*
 * Koin definition lambda that builds an SmsViewModel from four beans, each resolved without a
 * qualifier from the calling scope, plus the default coroutine dispatcher. Its first argument is
 * the first MAC address that NetworkMonitor reports, and SmsRepository is the single registered by
 * RepositoryModule.
 */
package app.di;

import app.data.repository.SmsRepository;
import app.device.NetworkMonitor;
import app.device.SessionManager;
import app.viewmodels.SmsViewModel;
import vb.ProfileService;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ChannelModule extends Lambda implements Function2 {
    public static final ChannelModule instance = new ChannelModule();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters paramsHolder = (DefinitionParameters) params;
        // Both checks throw before any lookup if Koin passes a null scope or parameter holder; the
        // strings are only the names used in the error.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramsHolder, "it");
        // firstOrNull yields null when getMacAddresses() returns an empty list, so SmsViewModel
        // then receives null; with two addresses, only the first is passed.
        return new SmsViewModel(
                (String) kotlin.collections.CollectionsKt.firstOrNull(((NetworkMonitor) scope.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null)).getMacAddresses()),
                (ProfileService) scope.get(Reflection.getOrCreateKotlinClass(ProfileService.class), null, null),
                (SmsRepository) scope.get(Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null),
                (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null),
                kotlinx.coroutines.Dispatchers.getDefault());
    }

    public ChannelModule() {
        super(2);
    }
}
