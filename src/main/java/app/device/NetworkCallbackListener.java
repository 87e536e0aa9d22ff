/*
 * Turns ConnectivityManager network callbacks into state on the shared NetworkMonitor: connection
 * and transport flags, per-transport IP address lists and the Wi-Fi SSID. Capability changes
 * decide which transport is in use, and link-property changes then fill the matching address list,
 * so the flags must be set before addresses arrive. When a network becomes available, the idle
 * connections of five named OkHttpClients from Koin are dropped so later requests open fresh ones.
 * Losing a network only clears the flags, through NetworkMonitor.setConnected.
 */
package app.device;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.os.Build;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.StringQualifier;
import timber.log.Timber;

public final class NetworkCallbackListener extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;

    public NetworkCallbackListener(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        Timber.d("onAvailable(network: %s)", network);
        monitor.setConnected(true);
        // On API 26 and later the system follows onAvailable with onCapabilitiesChanged and then
        // onLinkPropertiesChanged. This block therefore repeats their work only on older releases,
        // where that sequence is not guaranteed.
        if (Build.VERSION.SDK_INT < 26) {
            // Transport 3 is ethernet, transport 1 is Wi-Fi, capability 12 is internet access.
            NetworkCapabilities capabilities = monitor.connectivityManager.getNetworkCapabilities(network);
            Timber.d("onAvailable().capabilities: %s", capabilities);
            // Null capabilities count as neither ethernet nor Wi-Fi.
            monitor.setConnectedViaEthernet(capabilities != null ? capabilities.hasTransport(3) : false);
            NetworkMonitor.setConnectedViaWifi(monitor, capabilities != null ? capabilities.hasTransport(1) : false);
            boolean connectedToInternet = capabilities != null ? capabilities.hasCapability(12) : false;
            Timber.d("isConnectedToInternet: %b", connectedToInternet);
            LinkProperties properties = monitor.connectivityManager.getLinkProperties(network);
            Timber.d("onAvailable().linkProperties: %s", properties);

            // Both address lists are built from the same link addresses. The transport flags just
            // set decide which list is filled, and the other stays empty. Each list replaces the
            // previous one as a whole.
            List ethernetAddresses = (List) EmptyList.INSTANCE;
            if (monitor.connectedViaEthernet && properties != null) {
                List<LinkAddress> linkAddresses = properties.getLinkAddresses();
                if (linkAddresses != null) {
                    // collectionSizeOrDefault returns the size of linkAddresses, so the list gets
                    // exactly that capacity; the 10 applies only to an iterable that is not a
                    // collection.
                    ArrayList<String> hostAddresses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(linkAddresses, 10));
                    for (LinkAddress address : linkAddresses) {
                        InetAddress inetAddress = address.getAddress();
                        // getHostAddress gives the plain textual IP, without the prefix length
                        // that LinkAddress carries.
                        hostAddresses.add(inetAddress.getHostAddress());
                    }
                    ethernetAddresses = hostAddresses;
                }
            }
            Timber.d("ethernetIpAddress: %s", ethernetAddresses);
            monitor.ethernetIpAddresses = ethernetAddresses;

            List wifiAddresses = (List) EmptyList.INSTANCE;
            if (monitor.connectedViaWifi && properties != null) {
                List<LinkAddress> linkAddresses = properties.getLinkAddresses();
                if (linkAddresses != null) {
                    ArrayList<String> hostAddresses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(linkAddresses, 10));
                    for (LinkAddress address : linkAddresses) {
                        InetAddress inetAddress = address.getAddress();
                        hostAddresses.add(inetAddress.getHostAddress());
                    }
                    wifiAddresses = hostAddresses;
                }
            }
            Timber.d("wifiIpAddress: %s", wifiAddresses);
            monitor.wifiIpAddresses = wifiAddresses;

            WifiInfo connectionInfo;
            String ssid;
            // The SSID is read only while on Wi-Fi and connection info is available. Otherwise
            // null is stored, so an old network name does not linger.
            if (monitor.connectedViaWifi && (connectionInfo = monitor.wifiManager.getConnectionInfo()) != null) {
                ssid = connectionInfo.getSSID();
            } else {
                ssid = null;
            }
            NetworkMonitor.setWifiSsid(monitor, ssid);
        }

        // Each of the five blocks below looks up an OkHttpClient by its string qualifier in Koin's
        // root scope. getOrNull returns null when no such client is defined, so that qualifier is
        // skipped. evictAll closes the pool's idle connections, so requests after a network switch
        // open new sockets instead of reusing ones made on the previous network. This part runs on
        // every API level.
        KoinComponent koin = monitor;
        Koin koin2 = koin.getKoin();
        StringQualifier name = new StringQualifier("Provider");
        Object instance = koin2.getScopeRegistry().getRootScope().getOrNull(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class), name, null);
        OkHttpClient instance2 = (OkHttpClient) instance;
        if (instance2 != null) {
            ConnectionPool client = instance2.connectionPool();
            if (client != null) {
                client.evictAll();
            }
        }


        koin = monitor;
        koin2 = koin.getKoin();
        name = new StringQualifier("MwProvider");
        instance = koin2.getScopeRegistry().getRootScope().getOrNull(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class), name, null);
        instance2 = (OkHttpClient) instance;
        if (instance2 != null) {
            ConnectionPool client = instance2.connectionPool();
            if (client != null) {
                client.evictAll();
            }
        }


        koin = monitor;
        koin2 = koin.getKoin();
        name = new StringQualifier("Sms");
        instance = koin2.getScopeRegistry().getRootScope().getOrNull(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class), name, null);
        instance2 = (OkHttpClient) instance;
        if (instance2 != null) {
            ConnectionPool client = instance2.connectionPool();
            if (client != null) {
                client.evictAll();
            }
        }


        koin = monitor;
        koin2 = koin.getKoin();
        name = new StringQualifier("Mw");
        instance = koin2.getScopeRegistry().getRootScope().getOrNull(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class), name, null);
        instance2 = (OkHttpClient) instance;
        if (instance2 != null) {
            ConnectionPool client = instance2.connectionPool();
            if (client != null) {
                client.evictAll();
            }
        }


        koin = monitor;
        koin2 = koin.getKoin();
        name = new StringQualifier("WidevineProxy");
        instance = koin2.getScopeRegistry().getRootScope().getOrNull(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class), name, null);
        instance2 = (OkHttpClient) instance;
        if (instance2 != null) {
            ConnectionPool client = instance2.connectionPool();
            if (client != null) {
                client.evictAll();
            }
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Timber.d("onCapabilitiesChanged(network: %s, networkCapabilities: %s)", network, networkCapabilities);
        // Transport flags are refreshed on every capability change. setConnectedViaEthernet emits
        // on NetworkMonitor's internet flow only when the ethernet value actually flips.
        monitor.setConnectedViaEthernet(networkCapabilities.hasTransport(3));
        NetworkMonitor.setConnectedViaWifi(monitor, networkCapabilities.hasTransport(1));
        boolean connectedToInternet = networkCapabilities.hasCapability(12);
        Timber.d("isConnectedToInternet: %b", connectedToInternet);
    }


    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties properties) {
        Timber.d("onLinkPropertiesChanged(network: %s, linkProperties: %s)", network, properties);

        List ethernetAddresses;
        // This relies on the transport flags being current, which onCapabilitiesChanged arriving
        // first guarantees on API 26 and later. If neither flag is set, both lists become empty.
        if (monitor.connectedViaEthernet) {
            List<LinkAddress> linkAddresses = properties.getLinkAddresses();
            ArrayList<String> hostAddresses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(linkAddresses, 10));
            for (LinkAddress address : linkAddresses) {
                InetAddress inetAddress = address.getAddress();
                hostAddresses.add(inetAddress.getHostAddress());
            }
            ethernetAddresses = hostAddresses;
        } else {
            ethernetAddresses = (List) EmptyList.INSTANCE;
        }
        Timber.d("ethernetIpAddress: %s", ethernetAddresses);
        monitor.ethernetIpAddresses = ethernetAddresses;

        List wifiAddresses;
        if (monitor.connectedViaWifi) {
            List<LinkAddress> linkAddresses = properties.getLinkAddresses();
            ArrayList<String> hostAddresses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(linkAddresses, 10));
            for (LinkAddress address : linkAddresses) {
                InetAddress inetAddress = address.getAddress();
                hostAddresses.add(inetAddress.getHostAddress());
            }
            wifiAddresses = hostAddresses;
        } else {
            wifiAddresses = (List) EmptyList.INSTANCE;
        }
        Timber.d("wifiIpAddress: %s", wifiAddresses);
        monitor.wifiIpAddresses = wifiAddresses;

        // The same SSID rule as in onAvailable: null unless on Wi-Fi with connection info
        // available.
        String ssid = null;
        if (monitor.connectedViaWifi) {
            WifiInfo connectionInfo = monitor.wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                ssid = connectionInfo.getSSID();
            }
        }
        NetworkMonitor.setWifiSsid(monitor, ssid);
    }

    @Override
    public void onLost(Network network) {
        Timber.d("onLost(network: %s)", network);
        // setConnected(false) also clears the ethernet and Wi-Fi flags. The address lists and SSID
        // keep their last values until a later callback fills them.
        monitor.setConnected(false);
    }

    @Override
    public void onUnavailable() {
        Timber.d("onUnavailable()");
        // Treated the same as onLost.
        monitor.setConnected(false);
    }
}
