/*
 * Shows a preference tree loaded from one XML resource. The first screen shows the whole tree.
 * Each nested screen the user opens is started as a new child fragment rooted at that screen's
 * key. Two keys get their own fragment types, and every other key gets a
 * SettingsPreferenceFragment built by newPreferenceFragment.
 */
package eu.obvano.tv.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import app.device.Screen;

import app.ui.bindings.BaseScreenFragment;
import app.ui.bindings.MainFragment2;
import app.ui.bindings.SettingsFragment;
import app.ui.bindings.SettingsPreferenceFragment;

import br.umtelecom.playtv.R;

public final class AppPreferencesFragment extends BaseScreenFragment {
    public final Screen screen = Screen.AppPreferencesScreen.INSTANCE;

    @Override
    public void onPreferenceStartInitialScreen() {
        // A null root makes the child fragment show the tree from its top.
        startPreferenceFragment(newPreferenceFragment(null));
    }

    @Override
    public Screen getScreenInfo() {
        return this.screen;
    }

    /**
     * Packs the XML resource id and the root key into the fragment arguments. For example, the key
     * of a nested screen yields a fragment that shows only that screen and its children.
     */
    public final SettingsPreferenceFragment newPreferenceFragment(String str) {
        SettingsPreferenceFragment appPrefsFragment = new SettingsPreferenceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pref_res_id", R.xml.app_preferences);
        bundle.putString("root", str);
        appPrefsFragment.setArguments(bundle);
        return appPrefsFragment;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen) {
        String key = preferenceScreen != null ? preferenceScreen.getKey() : null;
        Fragment fragment = null;
        if (key != null) {
            // Matching on hashCode first and then on equals picks the case cheaply. The equals
            // check stops a hash collision from choosing the wrong fragment.
            switch (key.hashCode()) {
                case -507944177:
                    if (key.equals("prefs_supported_decoders")) {
                        String key2 = preferenceScreen.getKey();
                        fragment = new MainFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putInt("pref_res_id", R.xml.app_preferences);
                        bundle.putString("root", key2);
                        fragment.setArguments(bundle);
                    }
                    break;
                case 1376145466:
                    if (key.equals("prefs_connection_diagnostics")) {
                        String key3 = preferenceScreen.getKey();
                        fragment = new SettingsFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("pref_res_id", R.xml.app_preferences);
                        bundle2.putString("root", key3);
                        fragment.setArguments(bundle2);
                    }
                    break;
            }
        }
        // Reached for any other key, for a null key, and for a null screen. The null cases open
        // the whole tree.
        if (fragment == null) {
            fragment = newPreferenceFragment(preferenceScreen != null ? preferenceScreen.getKey() : null);
        }
        startPreferenceFragment(fragment);
        // Always reports the screen change as handled.
        return true;
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat preferenceFragmentCompat, Preference preference) {
        // Reports any fragment-typed preference as handled without opening anything.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onScreenStarted() {
    }
}
