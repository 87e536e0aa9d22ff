/*
 * Creates a ChannelHeartbeat for the PlayerAdapter given as definition parameter 0. It combines
 * that adapter with the device identity and heartbeat service from the Koin scope and the IO
 * coroutine dispatcher. A separate heartbeat object is made per call, so each adapter passed in
 * gets its own instance.
 */
package app.di;

import api.HeartbeatService;
import kotlinx.coroutines.Dispatchers;
import app.device.DeviceIdentity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import app.player.ChannelHeartbeat;
import app.player.PlayerAdapter;
import org.koin.core.scope.Scope;

public final class SettingsRepositoryFactory extends Lambda implements Function2 {
    public static final SettingsRepositoryFactory INSTANCE = new SettingsRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope $receiver = (Scope) receiver;
        PlayerAdapter playerAdapter = (PlayerAdapter) ScopeLookup.getParameter($receiver, "$receiver", (DefinitionParameters) args, "<name for destructuring parameter 0>", PlayerAdapter.class, 0);
        return new ChannelHeartbeat((DeviceIdentity) $receiver.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null), (HeartbeatService) $receiver.get(Reflection.getOrCreateKotlinClass(HeartbeatService.class), null, null), playerAdapter, Dispatchers.getIO());
    }

    public SettingsRepositoryFactory() {
        super(2);
    }
}
