/*
 * Provides a Leanback preference fragment that inflates the preference XML named by the
 * pref_res_id argument. If a root argument is given, it narrows the tree to the nested screen with
 * that key, then hides entries the device cannot use. super.onCreate runs onCreatePreferences, so
 * the screen is already set by the time onCreate filters the tree. onViewCreated tints the title
 * bar with the provider colour, and onDestroyView calls the onStopHook extension point for
 * subclasses.
 */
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

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import kotlin.LazyKt;
import app.device.ProviderHolder;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import kotlin.jvm.JvmClassMappingKt;

import br.umtelecom.playtv.R;

import eu.obvano.data.model.Provider;
import eu.obvano.tv.player.PlayerFlows;

import java.util.Collection;

import kotlin.LazyThreadSafetyMode;

public class SettingsPreferenceFragment extends LeanbackPreferenceFragmentCompat {
    public void onStopHook() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onStopHook();
    }

    /**
     * Hides preferences whose intent resolves to no activity, the device-specific
     * entries on devices they do not apply to, and the reboot entry when the reboot
     * permission is missing.
     */
    public final void hideUnsupportedPreferences(PreferenceGroup preferenceGroup) {
        // Recurses into nested groups, so every leaf below the given group is checked; hidden
        // entries stay in the tree with their visibility turned off.
        int count = preferenceGroup.getPreferenceCount();
        for (int i = 0; i < count; i++) {
            Preference p = preferenceGroup.getPreference(i);
            if (p instanceof PreferenceGroup) {
                hideUnsupportedPreferences((PreferenceGroup) p);
            } else {
                Intrinsics.checkNotNullExpressionValue(p, "preference");

                Intent intent = p.getIntent();
                if (intent != null) {
                    PackageManager pm = requireActivity().getPackageManager();
                    // MATCH_DEFAULT_ONLY counts only activities that accept the default category,
                    // which matches how startActivity resolves an implicit intent.
                    Collection activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    Intrinsics.checkNotNullExpressionValue(activities, "requireActivity().packag…nager.MATCH_DEFAULT_ONLY)");

                    // For entries with an intent, no resolving activity hides the entry. The
                    // Bluetooth entry is then kept only when either the manufacturer or the device
                    // name matches. The privacy entry is hidden only when both the manufacturer
                    // and the product match.
                    if (activities.isEmpty()) {
                        p.setVisible(false);
                    } else if (Intrinsics.areEqual(p.getKey(), "prefs_bluetooth_crenova")
                            && !Intrinsics.areEqual(Build.MANUFACTURER, "CreNova") && !Intrinsics.areEqual(Build.DEVICE, "franklin")) {
                        p.setVisible(false);
                    } else if (Intrinsics.areEqual(p.getKey(), "prefs_privacy_settings")
                            && Intrinsics.areEqual(Build.MANUFACTURER, "Hisilicon") && Intrinsics.areEqual(Build.PRODUCT, "Hi3798MV200")) {
                        p.setVisible(false);
                    }
                } else if (Intrinsics.areEqual(p.getKey(), "prefs_reboot") && ContextCompat.checkSelfPermission(requireContext(), "android.permission.REBOOT") != 0) {
                    // Reached only for entries without an intent; the reboot entry is hidden
                    // unless checkSelfPermission returns 0, which means granted.
                    p.setVisible(false);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Filtering runs once per fragment creation, so preferences added to the screen later are
        // not checked.
        PreferenceScreen screen = getPreferenceScreen();
        Intrinsics.checkNotNullExpressionValue(screen, "preferenceScreen");
        hideUnsupportedPreferences(screen);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        // Builds a new lazy and reads it at once, so the provider holder is resolved from Koin on
        // each view creation.
        ProviderHolder providerHolder = (ProviderHolder) LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () ->
                PlayerFlows.koin(this).get(JvmClassMappingKt.getKotlinClass(ProviderHolder.class), null, null)).getValue();
        Provider provider = providerHolder.provider;

        // The title container is tinted only when the provider has a colour and the layout
        // contains decor_title_container.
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
        Bundle args = getArguments();
        // A missing arguments bundle gives resource id 0 and no root key.
        int prefsResId = args != null ? args.getInt("pref_res_id") : 0;
        args = getArguments();
        String scrollToPreference = args != null ? args.getString("root") : null;

        // Without a root key, the whole resource becomes the screen, inflated into any existing
        // screen. With a key, the resource is inflated standalone and the preference with that key
        // must be a PreferenceScreen. Otherwise IllegalArgumentException is thrown, which also
        // happens when no preference has that key, because findPreference then returns null.
        if (scrollToPreference == null) {
            // Top-level preference
            if (getPreferenceManager() == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            } else {
                PreferenceScreen screen = getPreferenceManager().inflateFromResource(getContext(), prefsResId, getPreferenceScreen());
                setPreferenceScreen(screen);
            }
        } else {
            // Nested preference
            if (getPreferenceManager() == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            } else {
                Preference root = getPreferenceManager().inflateFromResource(getContext(), prefsResId, null).findPreference(scrollToPreference);

                if (root instanceof PreferenceScreen) {
                    setPreferenceScreen((PreferenceScreen) root);
                } else {
                    throw new IllegalArgumentException("Preference object with key " + scrollToPreference + " is not a PreferenceScreen");
                }
            }
        }
    }
}
