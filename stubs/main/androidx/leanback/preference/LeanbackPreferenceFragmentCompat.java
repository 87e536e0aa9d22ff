package androidx.leanback.preference;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Stand-in for androidx.leanback:leanback-preference's LeanbackPreferenceFragmentCompat, which no
 * registry here serves: a plain androidx.preference page whose nested screens, fragments and
 * dialogs are handed to the settings fragment it is shown in (LeanbackSettingsFragmentCompat).
 */
public abstract class LeanbackPreferenceFragmentCompat extends PreferenceFragmentCompat {
    @Override
    public Fragment getCallbackFragment() {
        return getParentFragment();
    }
}
