package app.di;

import api.HeartbeatService;
import coroutines.CoroutineDispatchers;
import app.device.DeviceIdentity;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import params.ParametersHolder;
import app.player.ChannelHeartbeat;
import app.player.PlayerAdapter;
import scopes.Scope;

/**
 * Creates a ChannelHeartbeat for a given PlayerAdapter, which the caller must pass as parameter 0;
 * network work uses the IO dispatcher.
 */
public final class SettingsRepositoryFactory extends Lambda implements Function2 {
    public static final SettingsRepositoryFactory INSTANCE = new SettingsRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope $receiver = (Scope) receiver;
        PlayerAdapter playerAdapter = (PlayerAdapter) ScopeLookup.resolve($receiver, "$receiver", (ParametersHolder) args, "<name for destructuring parameter 0>", PlayerAdapter.class, 0);
        return new ChannelHeartbeat((DeviceIdentity) $receiver.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null), (HeartbeatService) $receiver.get(Reflection.getOrCreateKotlinClass(HeartbeatService.class), null, null), playerAdapter, CoroutineDispatchers.ioDispatcher);
    }

    public SettingsRepositoryFactory() {
        super(2);
    }
}
