package androidx.leanback.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Stand-in for androidx.leanback:leanback-preference's LeanbackSettingsFragmentCompat, which no
 * registry here serves: only the members the app calls, in plain Fragment terms over
 * androidx.preference. It hosts one preference fragment at a time in a child container: the
 * subclass shows the first in onPreferenceStartInitialScreen(), each next one
 * (startPreferenceFragment) replaces it on the back stack, and Back returns to the one before.
 */
public abstract class LeanbackSettingsFragmentCompat extends Fragment
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    private static final String PREFERENCE_FRAGMENT_TAG = "androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT";

    private final int containerId = View.generateViewId();

    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            getChildFragmentManager().popBackStack();
        }
    };

    /** Shows the first preference fragment, with startPreferenceFragment. */
    public abstract void onPreferenceStartInitialScreen();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                backCallback.setEnabled(getChildFragmentManager().getBackStackEntryCount() > 0);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(containerId);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    /** Shows the fragment; one already shown goes on the back stack. */
    public void startPreferenceFragment(Fragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        if (manager.findFragmentByTag(PREFERENCE_FRAGMENT_TAG) != null) {
            manager.beginTransaction().addToBackStack(null).replace(containerId, fragment, PREFERENCE_FRAGMENT_TAG).commit();
        } else {
            manager.beginTransaction().add(containerId, fragment, PREFERENCE_FRAGMENT_TAG).commit();
        }
    }
}
