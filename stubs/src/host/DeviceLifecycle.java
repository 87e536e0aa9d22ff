package host;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * What the device has before the app's process starts, for each run under Robolectric (a test or
 * the start command; Robolectric loads this through META-INF/services): the key store, and no
 * Koin left from an earlier run, as a new process has none (MainApp starts Koin once per process).
 */
public final class DeviceLifecycle implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        DeviceKeyStore.install();
        GlobalContext.INSTANCE.stopKoin();
    }
}
