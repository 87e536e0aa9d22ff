/*
 * Koin definition lambda that builds the ChannelRepository. It checks the Android context for a
 * known TV input, then resolves the channel DAO, the channel service and four device-side objects
 * from the scope. It passes all of them, with the IO dispatcher, to the constructor. The TV input
 * check is repeated on every run of the lambda, so its result reflects the device state when the
 * repository is created.
 */
package app.di;

import dao.ChannelDao;
import app.data.repository.ChannelRepository;
import api.ChannelService;
import app.device.BroadcastSession;
import app.device.DeviceIdentity;
import app.device.EdgeSession;
import app.device.NetworkMonitor;
import app.player.TvInputLookup;

public final class RepositoryBundleDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final RepositoryBundleDefinition INSTANCE = new RepositoryBundleDefinition();

    public RepositoryBundleDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        TvInputLookup playerLookup = TvInputLookup.placeholder;
        // True only when findKnownTvInputId returns a non-null id for this context. The id itself
        // is dropped, and only its presence reaches the repository as the first argument.
        boolean isProviderAvailable = TvInputLookup.findKnownTvInputId(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope)) != null;
        // Each get below needs a binding for its type, so one missing binding makes the whole
        // definition throw before the repository exists.
        ChannelDao channelDao = (ChannelDao) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelDao.class), null, null);
        ChannelService channelService = (ChannelService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelService.class), null, null);
        BroadcastSession broadcastSession = (BroadcastSession) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BroadcastSession.class), null, null);
        NetworkMonitor networkMonitor = (NetworkMonitor) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
        DeviceIdentity deviceIdentity = (DeviceIdentity) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null);
        EdgeSession edgeSession = (EdgeSession) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EdgeSession.class), null, null);
        return new ChannelRepository(isProviderAvailable, channelDao, channelService, broadcastSession, networkMonitor, deviceIdentity, edgeSession, kotlinx.coroutines.Dispatchers.getIO());
    }
}
