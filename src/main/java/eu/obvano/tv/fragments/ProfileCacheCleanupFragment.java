/*
 * Shows the profile cache cleanup screen and, once started, runs two coroutines, one named for
 * binding the UI and one for the cleanup. It holds three lazies: the navigation arguments, a
 * SessionManager from Koin and a CleanupViewModel. None of them is resolved until first read.
 */
package eu.obvano.tv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.device.Screen;

import app.ui.bindings.BaseAnalyticsFragment;
import app.ui.bindings.ProfileCacheCleanupBindUiCoroutine;
import app.ui.bindings.ProfileCacheCleanupFragmentArgs;

import br.umtelecom.playtv.R;

import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

import app.viewmodels.CleanupViewModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgsLazy;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.bindings.ProfileCacheCleanupJoinsKt;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.LazyKt;

public final class ProfileCacheCleanupFragment extends BaseAnalyticsFragment {
    public final Screen screen;
    public final Lazy<CleanupViewModel> profileRepository;
    /**
     * Holds the ProfileCacheCleanupFragmentArgs parsed from this fragment's arguments. Reading it
     * while the arguments are null throws.
     */
    public final NavArgsLazy viewModel = new NavArgsLazy<>(JvmClassMappingKt.getKotlinClass(ProfileCacheCleanupFragmentArgs.class),
            new ProfileCacheCleanupArgumentsProvider(this));
    public final Lazy cacheCleaner;

    public ProfileCacheCleanupFragment() {
        // Both lazies use SYNCHRONIZED, so each value is built once even when it is first read
        // from two threads.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // cacheCleaner resolves a SessionManager, and profileRepository resolves a
        // CleanupViewModel tied to this fragment as ViewModelStoreOwner.
        this.cacheCleaner = LazyKt.lazy(mode, new ProfileCacheCleanupSessionProvider(this, null, null));
        this.profileRepository = LazyKt.lazy(mode, new CleanupViewModelProvider(this, null, null));
        this.screen = Screen.ProfileCacheCleanupScreen.INSTANCE;
    }

    @Override
    public Screen getScreenInfo() {
        return this.screen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_cleanup_profile_cache, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both coroutines are launched from onViewCreated and run only while the fragment is at
        // least STARTED.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(ProfileCacheCleanupJoinsKt.ProfileCacheCleanupBindUiCoroutine(this, null));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(ProfileCacheCleanupJoinsKt.ProfileCacheCleanupCoroutine(this, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStopHook() {
    }
}
