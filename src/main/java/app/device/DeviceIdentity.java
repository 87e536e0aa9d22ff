/*
 * Supplies two identity strings for this device, each computed on first use and then cached in a
 * Kotlin Lazy. The installation id is read from the current preferences, else taken over from the
 * legacy preferences, else generated, and is then kept in the current preferences so later runs
 * find it first. The device description comes from DeviceInfo.
 */
package app.device;

import android.content.SharedPreferences;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeviceIdentity {
    public final SharedPreferences legacyPreferences;
    public final SharedPreferences preferences;

    public final Lazy<String> installationIdLazy;
    public final Lazy<String> deviceInfoLazy = kotlin.LazyKt.lazy(DeviceInfo.INSTANCE);

    public DeviceIdentity(SharedPreferences legacySharedPreferences, SharedPreferences sharedPreferences) {
        legacyPreferences = legacySharedPreferences;
        preferences = sharedPreferences;

        class InstallationIdLoader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Lookup order is the current "hash" key, then the legacy "installation_uuid" key,
                // then a new random UUID. Whichever value is used when "hash" is absent is written
                // back under "hash".
                String result = preferences.getString("hash", null);
                if (result == null) {
                    result = legacyPreferences.getString("installation_uuid", null);
                    if (result == null) {
                        result = UUID.randomUUID().toString();
                    }
                    SharedPreferences sharedPref = preferences;
                    sharedPref.edit().putString("hash", result).apply();
                }
                return result;
            }
            public InstallationIdLoader() {
                super(0);
            }
        }

        // Kotlin's default lazy is synchronized and caches its result, so the loader runs at most
        // once per instance.
        installationIdLazy = kotlin.LazyKt.lazy(new InstallationIdLoader());

    }
    public final String getInstallationId() {
        return installationIdLazy.getValue();
    }

    public final String getDeviceInfo() {
        return deviceInfoLazy.getValue();
    }

    /** The installation id, sent as the device hash. */
    public final String getHash() {
        return getInstallationId();
    }

    /** The device description, sent as the device identification. */
    public final String getIdentification() {
        return getDeviceInfo();
    }
}
