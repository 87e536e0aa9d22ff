package app.ui.bindings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.preference.Preference;

import app.checks.Intrinsics;
import app.collections.CollectionsKt;
import app.compat.ContextChecks;
import app.delegates.LazyFactory;
import app.device.NetworkMonitor;
import app.lazy.Lazy;
import app.logging.Logger;
import app.reflect.JvmClassMapping;

import br.umtelecom.playtv.R;

import eu.obvano.tv.player.PlayerFlows;

import java.util.List;

import kotlin.LazyThreadSafetyMode;

/**
 * System settings screen that fills in ethernet addresses and build details, and handles the
 * reboot entry.
 */
public final class SystemSettingsFragment extends SettingsPreferenceFragment {
    public final Lazy ethernetModel = LazyFactory.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> {
        return PlayerFlows.koin(this).get(JvmClassMapping.kotlinClass(NetworkMonitor.class), null, null);
    });

    @Override
    public void onStopHook() {
    }

    @Override
    public void W() {
        super.W();
    }

    @Override
    public void T(Bundle savedInstanceState) {
        super.T(savedInstanceState);

        Preference screen = this.preferenceManager.g;
        Intrinsics.checkValue(screen, "preferenceScreen");

        String screenKey = screen.k;
        if (screenKey != null) {
            // Switch on the string hash; the equals check guards against a hash collision with
            // another key.
            switch (screenKey.hashCode()) {
            case 660272404:
                if (screenKey.equals("pref_screen_ethernet_settings")) {
                    Preference preference = this.findPreference("prefs_ethernet_summary");
                    if (preference != null) {
                        List<String> ipAddresses = ((NetworkMonitor) this.ethernetModel.getValue()).ethernetIpAddresses;
                        // Addresses are listed one per line; an empty list shows the none label.
                        preference.N(ipAddresses.isEmpty() ? this.I(R.string.label_none) : CollectionsKt.joinToString(ipAddresses, "\n", null, null, 0, null, null, 62));
                    }
                }
                break;
            case 737955064:
                if (screenKey.equals("pref_screen_about_app")) {
                    Preference preference = this.findPreference("prefs_app_fingerprint");
                    if (preference != null) {
                        preference.N(Build.FINGERPRINT);
                    }

                    preference = this.findPreference("prefs_app_version_incremental");
                    if (preference != null) {
                        preference.N(Build.VERSION.INCREMENTAL);
                    }
                }
            }
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Clicks on the reboot entry are always consumed, even when the permission is missing and
        // nothing happens.
        if (Intrinsics.areEqual(preference.k, "prefs_reboot")) {
            if (ContextChecks.checkSelfPermission(this.y0(), "android.permission.REBOOT") == 0) {
                Context context = this.y0();
                int sdkInt = Build.VERSION.SDK_INT;
                String systemServiceName;
                Object systemService;
                if (sdkInt >= 23) {
                    systemService = context.getSystemService(PowerManager.class);
                } else {
                    if (sdkInt >= 23) {
                        systemServiceName = context.getSystemServiceName(PowerManager.class);
                    } else {
                        systemServiceName = ContextChecks.ServiceNames.SERVICES.get(PowerManager.class);
                    }

                    systemService = systemServiceName != null ? context.getSystemService(systemServiceName) : null;
                }

                PowerManager powerManager = (PowerManager) systemService;

                // A missing PowerManager skips the reboot without an error.
                if (powerManager != null) {
                    powerManager.reboot(null);
                }
            } else {
                Logger.log("Reboot requested but android.permission.REBOOT not granted.");
            }

            return true;
        } else {
            return super.onPreferenceTreeClick(preference);
        }
    }
}
