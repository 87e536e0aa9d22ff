package app.di;

import dao.ChannelDao;
import app.data.repository.ChannelRepository;
import service.ChannelService;
import app.device.BroadcastSession;
import app.device.DeviceIdentity;
import app.device.EdgeSession;
import app.device.NetworkMonitor;
import util.PlayerLookup;

/**
 * Builds the ChannelRepository. It combines a player-lookup flag with the channel dao and service,
 * and with the session, network and identity objects.
 */
public final class RepositoryBundleDefinition extends yc.i_2 implements xc.p_2 {
    public static final RepositoryBundleDefinition INSTANCE = new RepositoryBundleDefinition();

    public RepositoryBundleDefinition() {
        super(2);
    }

    @Override
    public Object j(Object receiver, Object parameters) {
        xe.a_2 scope = (xe.a_2) receiver;
        PlayerLookup playerLookup = PlayerLookup.INSTANCE;
        // The flag is true only when PlayerLookup.find returns non-null. It is computed again on
        // every resolution, not cached.
        boolean isProviderAvailable = PlayerLookup.find(kd.n_2.b(scope)) != null;
        ChannelDao channelDao = (ChannelDao) scope.a(yc.o_2.a(ChannelDao.class), null, null);
        ChannelService channelService = (ChannelService) scope.a(yc.o_2.a(ChannelService.class), null, null);
        BroadcastSession broadcastSession = (BroadcastSession) scope.a(yc.o_2.a(BroadcastSession.class), null, null);
        NetworkMonitor networkMonitor = (NetworkMonitor) scope.a(yc.o_2.a(NetworkMonitor.class), null, null);
        DeviceIdentity deviceIdentity = (DeviceIdentity) scope.a(yc.o_2.a(DeviceIdentity.class), null, null);
        EdgeSession edgeSession = (EdgeSession) scope.a(yc.o_2.a(EdgeSession.class), null, null);
        // Arguments are positional: the flag comes first and the fixed hd.m0_2.b comes last. Keep
        // this order in step with the ChannelRepository constructor.
        return new ChannelRepository(isProviderAvailable, channelDao, channelService, broadcastSession, networkMonitor, deviceIdentity, edgeSession, hd.m0_2.b);
    }
}
