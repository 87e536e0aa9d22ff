package app.ui.bindings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import app.checks.Intrinsics;
import app.compat.ContextChecks;
import app.delegates.LazyFactory;
import app.device.ProviderHolder;
import app.preference.PreferenceFragmentBase;
import app.reflect.JvmClassMapping;

import br.umtelecom.playtv.R;

import eu.obvano.data.model.Provider;
import eu.obvano.tv.player.PlayerFlows;

import java.util.Collection;

import kotlin.LazyThreadSafetyMode;

/**
 * Preference fragment that hides entries the device cannot use and tints the title bar with the
 * provider colour.
 */
public class SettingsPreferenceFragment extends PreferenceFragmentBase {
    public void onStopHook() {
    }

    @Override
    public void W() {
        super.W();
        onStopHook();
    }

    /**
     * Hides preferences whose intent resolves to no activity, the device-specific
     * entries on devices they do not apply to, and the reboot entry when the reboot
     * permission is missing.
     */
    public final void hideUnsupportedPreferences(PreferenceGroup preferenceGroup) {
        // Walks the tree depth-first; groups are not hidden themselves, only their leaf entries.
        int count = preferenceGroup.X();
        for (int i = 0; i < count; i++) {
            Preference p = preferenceGroup.W(i);
            if (p instanceof PreferenceGroup) {
                hideUnsupportedPreferences((PreferenceGroup) p);
            } else {
                Intrinsics.checkValue(p, "preference");

                Intent intent = p.l;
                if (intent != null) {
                    PackageManager pm = x0().getPackageManager();
                    Collection activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    Intrinsics.checkValue(activities, "requireActivity().packag…nager.MATCH_DEFAULT_ONLY)");

                    // An entry whose intent resolves to no activity would do nothing on click, so
                    // it is hidden.
                    if (activities.isEmpty()) {
                        p.Q(false);
                    } else if (Intrinsics.areEqual(p.k, "prefs_bluetooth_crenova")
                            && !Intrinsics.areEqual(Build.MANUFACTURER, "CreNova") && !Intrinsics.areEqual(Build.DEVICE, "franklin")) {
                        p.Q(false);
                    } else if (Intrinsics.areEqual(p.k, "prefs_privacy_settings")
                            && Intrinsics.areEqual(Build.MANUFACTURER, "Hisilicon") && Intrinsics.areEqual(Build.PRODUCT, "Hi3798MV200")) {
                        p.Q(false);
                    }
                } else if (Intrinsics.areEqual(p.k, "prefs_reboot") && ContextChecks.checkSelfPermission(y0(), "android.permission.REBOOT") != 0) {
                    p.Q(false);
                }
            }
        }
    }

    @Override
    public void T(Bundle savedInstanceState) {
        super.T(savedInstanceState);

        PreferenceScreen screen = this.preferenceManager.g;
        Intrinsics.checkValue(screen, "preferenceScreen");
        // Runs after super.T so the preference screen has been built.
        hideUnsupportedPreferences(screen);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        ProviderHolder providerHolder = (ProviderHolder) LazyFactory.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () ->
                PlayerFlows.koin(this).get(JvmClassMapping.kotlinClass(ProviderHolder.class), null, null)).getValue();
        Provider provider = providerHolder.provider;

        if (provider != null && provider.getColor() != null) {
            int tint = provider.getColor();
            View titleContainer = view.findViewById(R.id.decor_title_container);
            if (titleContainer != null) {
                titleContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Bundle args = this.mArguments;
        // A missing pref_res_id argument gives resource id 0.
        int prefsResId = args != null ? args.getInt("pref_res_id") : 0;
        args = this.mArguments;
        // A root key selects a nested screen from the same resource; without one, the whole
        // resource becomes the screen.
        String scrollToPreference = args != null ? args.getString("root") : null;

        if (scrollToPreference == null) {
            // Top-level preference
            if (this.preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            } else {
                PreferenceScreen screen = this.preferenceManager.c(v(), prefsResId, this.preferenceManager.g);
                setPreferenceScreen(screen);
            }
        } else {
            // Nested preference
            if (this.preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            } else {
                Preference root = this.preferenceManager.c(v(), prefsResId, null).V(scrollToPreference);

                if (root instanceof PreferenceScreen) {
                    setPreferenceScreen((PreferenceScreen) root);
                } else {
                    // The key must name a PreferenceScreen, either missing or naming another type
                    // fails here.
                    throw new IllegalArgumentException("Preference object with key " + scrollToPreference + " is not a PreferenceScreen");
                }
            }
        }
    }
}
