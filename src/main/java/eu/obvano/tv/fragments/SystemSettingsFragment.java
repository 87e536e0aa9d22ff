/*
 * Hosts the system settings as a preference-fragment host. Each screen, initial or nested, is a
 * new app.ui.bindings.SystemSettingsFragment loaded from the system_settings XML and told which
 * preference screen to start at. The initial screen gets a null root, and opening a nested
 * PreferenceScreen pushes a fragment rooted at that screen's key. The fully qualified name is
 * needed because the created class shares this class's simple name.
 */
package eu.obvano.tv.fragments;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import br.umtelecom.playtv.R;

import app.device.Screen;

import app.ui.bindings.BaseScreenFragment;
import app.ui.bindings.SettingsPreferenceFragment;

public final class SystemSettingsFragment extends BaseScreenFragment {

    public final Screen screenInfo = Screen.SystemSettingsScreen.INSTANCE;

    /**
     * The arguments carry the XML resource id under "pref_res_id" and the root key under "root";
     * the initial screen passes null for root.
     */
    public final SettingsPreferenceFragment newSettingsFragment(String root) {
        app.ui.bindings.SystemSettingsFragment fragment = new app.ui.bindings.SystemSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pref_res_id", R.xml.system_settings);
        bundle.putString("root", root);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        return true;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {
        // A null preference screen gives a null root, the same as the initial screen. Returning
        // true tells the preference framework that this host handled the navigation.
        startPreferenceFragment(newSettingsFragment(preferenceScreen != null ? preferenceScreen.getKey() : null));
        return true;
    }

    @Override
    public void onScreenStarted() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPreferenceStartInitialScreen() {
        startPreferenceFragment(newSettingsFragment(null));
    }

    @Override
    public Screen getScreenInfo() {
        return screenInfo;
    }
}
