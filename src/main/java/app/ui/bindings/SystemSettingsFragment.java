/*
 * Shows system information and actions in a settings screen. After the base class builds and
 * filters the preference tree, onCreate fills in summaries for the ethernet screen or the
 * about-app screen, depending on the root screen's key. onPreferenceTreeClick handles the reboot
 * entry itself. Ethernet addresses come from a NetworkMonitor that is resolved through Koin on
 * first use. onStopHook and onDestroyView are overridden without adding any behaviour.
 */
package app.ui.bindings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.preference.Preference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import kotlin.LazyKt;
import app.device.NetworkMonitor;
import kotlin.Lazy;
import timber.log.Timber;
import kotlin.jvm.JvmClassMappingKt;

import br.umtelecom.playtv.R;

import eu.obvano.tv.player.PlayerFlows;

import java.util.List;

import kotlin.LazyThreadSafetyMode;

public final class SystemSettingsFragment extends SettingsPreferenceFragment {
    /**
     * Resolved on the first getValue, which only the ethernet screen branch in onCreate triggers.
     */
    public final Lazy ethernetModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> {
        return PlayerFlows.koin(this).get(JvmClassMappingKt.getKotlinClass(NetworkMonitor.class), null, null);
    });

    @Override
    public void onStopHook() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Preference screen = getPreferenceScreen();
        Intrinsics.checkNotNullExpressionValue(screen, "preferenceScreen");

        // A null key, or any key other than the two handled below, leaves every summary untouched.
        String screenKey = screen.getKey();
        if (screenKey != null) {
            // The case labels are the String hash codes of the handled keys; equals confirms the
            // match, since different strings can share a hash.
            switch (screenKey.hashCode()) {
            case 660272404:
                if (screenKey.equals("pref_screen_ethernet_settings")) {
                    Preference preference = this.findPreference("prefs_ethernet_summary");
                    if (preference != null) {
                        List<String> ipAddresses = ((NetworkMonitor) this.ethernetModel.getValue()).ethernetIpAddresses;
                        // Lists the addresses one per line with no limit, so entries A and B give
                        // "A", a newline, then "B". An empty list shows the label_none string
                        // instead.
                        preference.setSummary(ipAddresses.isEmpty() ? this.getString(R.string.label_none) : CollectionsKt.joinToString(ipAddresses, "\n", "", "", -1, "...", null));
                    }
                }
                break;
            case 737955064:
                // Fills the fingerprint and incremental-version entries from android.os.Build,
                // skipping any entry the screen lacks.
                if (screenKey.equals("pref_screen_about_app")) {
                    Preference preference = this.findPreference("prefs_app_fingerprint");
                    if (preference != null) {
                        preference.setSummary(Build.FINGERPRINT);
                    }

                    preference = this.findPreference("prefs_app_version_incremental");
                    if (preference != null) {
                        preference.setSummary(Build.VERSION.INCREMENTAL);
                    }
                }
            }
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Clicks on the reboot entry are consumed here and return true whether or not a reboot was
        // attempted; every other key goes to the base handling.
        if (Intrinsics.areEqual(preference.getKey(), "prefs_reboot")) {
            // Without the REBOOT permission granted, the click only logs a warning.
            if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.REBOOT") == 0) {
                Context context = this.requireContext();
                int sdkInt = Build.VERSION.SDK_INT;
                String systemServiceName;
                Object systemService;
                // On API 23 and higher, the PowerManager comes from the class-based
                // getSystemService; below that, its service name is looked up through
                // ContextCompat first.
                if (sdkInt >= 23) {
                    systemService = context.getSystemService(PowerManager.class);
                } else {
                    if (sdkInt >= 23) {
                        systemServiceName = context.getSystemServiceName(PowerManager.class);
                    } else {
                        systemServiceName = ContextCompat.getSystemServiceName(context, PowerManager.class);
                    }

                    systemService = systemServiceName != null ? context.getSystemService(systemServiceName) : null;
                }

                PowerManager powerManager = (PowerManager) systemService;

                if (powerManager != null) {
                    // A null reason requests an ordinary reboot with no special mode.
                    powerManager.reboot(null);
                }
            } else {
                Timber.w("Reboot requested but android.permission.REBOOT not granted.");
            }

            return true;
        } else {
            return super.onPreferenceTreeClick(preference);
        }
    }
}
