package app.device;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import java.util.List;

import kd.c0_2;
import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Holds the latest connectivity state as reported by NetworkCallbackListener; the fields are plain
 * values overwritten on each callback, and only connectedFlow and internetFlow announce changes.
 */
public final class NetworkMonitor implements pe.a_2 {
    public final ConnectivityManager connectivityManager;
    public final WifiManager wifiManager;

    public boolean connected;
    public boolean connectedViaEthernet;
    public boolean connectedViaWifi;
    public boolean connectedToInternet;
    public String wifiSsid;
    public List<String> ethernetIpAddresses = (List) EmptyList.INSTANCE;
    public List<String> wifiIpAddresses = (List) EmptyList.INSTANCE;

    /**
     * Subscribers are told only about changes, because setConnected emits only when the value
     * differs from the previous one.
     */
    public final MutableSharedFlow<Boolean> connectedChannel = c0_2.a(0, 0, null, 7);
    public final Flow<Boolean> connectedFlow = connectedChannel;
    public final MutableSharedFlow<Boolean> internetChannel = c0_2.a(0, 0, null, 7);
    public final Flow<Boolean> internetFlow = internetChannel;

    public final NetworkCallbackListener networkCallback = new NetworkCallbackListener(this);

    public NetworkMonitor(ConnectivityManager connectivityManager, WifiManager wifiManager) {
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    /**
     * Losing the connection also clears the ethernet and Wi-Fi flags, so no transport flag stays
     * true after a network is lost.
     */
    public final void setConnected(boolean newValue) {
        boolean oldValue = this.connected;
        cf.a_2.a("isConnected: %b", newValue);
        this.connected = newValue;
        if (oldValue != newValue) {
            MutableSharedFlow<Boolean> channel = this.connectedChannel;
            channel.tryEmit(newValue);
        }

        if (!newValue) {
            cf.a_2.a("isConnectedToInternet: %b", false);
            // Routed through the setter rather than the field so that internetFlow sees the drop
            // to false.
            this.setConnectedViaEthernet(false);
            cf.a_2.a("isConnectedViaWifi: %b", false);
            // Set directly because the Wi-Fi flag has no flow to notify.
            this.connectedViaWifi = false;
        }
    }

    public final void setConnectedViaEthernet(boolean newValue) {
        boolean oldValue = this.connectedViaEthernet;
        cf.a_2.a("isConnectedViaEthernet: %b", newValue);
        this.connectedViaEthernet = newValue;
        // internetFlow follows the ethernet flag, not the internet capability.
        if (oldValue != newValue) {
            MutableSharedFlow<Boolean> channel = this.internetChannel;
            channel.tryEmit(newValue);
        }
    }

    public static void setConnectedViaWifi(NetworkMonitor monitor, boolean newValue) {
        cf.a_2.a("isConnectedViaWifi: %b", newValue);
        monitor.connectedViaWifi = newValue;
    }

    public static void setWifiSsid(NetworkMonitor monitor, String ssid) {
        cf.a_2.a("wifiSsid: %s", ssid);
        // The system reports the SSID wrapped in quotes.
        monitor.wifiSsid = ssid != null ? fd.l_2.i0(fd.l_2.h0(ssid, "\""), "\"") : null;
    }

    /**
     * The interface scan runs once, on first access, and the result is cached for the life of this
     * monitor.
     */
    public final Lazy<List<String>> macAddresses = z9.a_2.q(EthernetMacAddresses.INSTANCE);

    public final List<String> getMacAddresses() {
        return macAddresses.getValue();
    }

    @Override
    public s2.g_2 b() {
        return pe.a_2.a_3.a();
    }
}
