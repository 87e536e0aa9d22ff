/*
 * Holds the device's current connectivity state, written by its own NetworkCallbackListener once
 * that listener is registered with ConnectivityManager. Changes to the overall connection and to
 * the ethernet link are published on two shared flows, which emit only when the value flips; the
 * other fields are read directly. Ethernet hardware addresses are computed on the first request
 * and then cached.
 */
package app.device;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import timber.log.Timber;
import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class NetworkMonitor implements KoinComponent {
    public final ConnectivityManager connectivityManager;
    public final WifiManager wifiManager;

    public boolean connected;
    public boolean connectedViaEthernet;
    public boolean connectedViaWifi;
    public boolean connectedToInternet;
    public String wifiSsid;
    /**
     * Both lists start empty and are replaced as whole lists by the callback listener.
     */
    public List<String> ethernetIpAddresses = (List) EmptyList.INSTANCE;
    public List<String> wifiIpAddresses = (List) EmptyList.INSTANCE;

    /**
     * Subscribers are told only about changes, because setConnected emits only when the value
     * differs from the previous one. One buffered value lets tryEmit reach subscribers (with no
     * buffer it fails whenever there are any).
     */
    public final MutableSharedFlow<Boolean> connectedChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final Flow<Boolean> connectedFlow = connectedChannel;
    /**
     * Carries each change of connectedViaEthernet, emitted by setConnectedViaEthernet.
     */
    public final MutableSharedFlow<Boolean> internetChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final Flow<Boolean> internetFlow = internetChannel;

    /**
     * Created with this monitor, so its callbacks write straight into these fields.
     */
    public final NetworkCallbackListener networkCallback = new NetworkCallbackListener(this);

    public NetworkMonitor(ConnectivityManager connectivityManager, WifiManager wifiManager) {
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    public final void setConnected(boolean newValue) {
        boolean oldValue = this.connected;
        Timber.d("isConnected: %b", newValue);
        this.connected = newValue;
        // Emits only on a change, so two calls with true in a row send a single value.
        if (oldValue != newValue) {
            MutableSharedFlow<Boolean> channel = this.connectedChannel;
            channel.tryEmit(newValue);
        }

        // Disconnecting also resets the transport flags. If ethernet was true, this emits false on
        // internetChannel as well. The Wi-Fi flag is cleared directly, without going through
        // setConnectedViaWifi.
        if (!newValue) {
            Timber.d("isConnectedToInternet: %b", false);
            this.setConnectedViaEthernet(false);
            Timber.d("isConnectedViaWifi: %b", false);
            this.connectedViaWifi = false;
        }
    }

    public final void setConnectedViaEthernet(boolean newValue) {
        boolean oldValue = this.connectedViaEthernet;
        Timber.d("isConnectedViaEthernet: %b", newValue);
        this.connectedViaEthernet = newValue;
        if (oldValue != newValue) {
            MutableSharedFlow<Boolean> channel = this.internetChannel;
            channel.tryEmit(newValue);
        }
    }

    /**
     * The Wi-Fi flag has no flow, so a change to it is only logged.
     */
    public static void setConnectedViaWifi(NetworkMonitor monitor, boolean newValue) {
        Timber.d("isConnectedViaWifi: %b", newValue);
        monitor.connectedViaWifi = newValue;
    }

    /**
     * For example, an SSID reported as Home wrapped in quotes is stored as Home; null stays null.
     */
    public static void setWifiSsid(NetworkMonitor monitor, String ssid) {
        Timber.d("wifiSsid: %s", ssid);
        // The system reports the SSID wrapped in quotes.
        monitor.wifiSsid = ssid != null ? kotlin.text.StringsKt.removeSuffix(kotlin.text.StringsKt.removePrefix(ssid, "\""), "\"") : null;
    }

    /**
     * Built on the first getMacAddresses call and cached, so interfaces that appear later are not
     * reflected.
     */
    public final Lazy<List<String>> macAddresses = kotlin.LazyKt.lazy(EthernetMacAddresses.INSTANCE);

    public final List<String> getMacAddresses() {
        return macAddresses.getValue();
    }

    @Override
    public Koin getKoin() {
        // Uses KoinComponent's default lookup. NetworkCallbackListener relies on it to find the
        // OkHttpClients.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
