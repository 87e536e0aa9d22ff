/*
 * Shows the MAC-address login screen. After inflating its layout, it launches four coroutines from
 * the fragment's lifecycle scope. A LoginViewModel is resolved lazily through Koin and exposed
 * statically by viewModelOf. View lookups go through findViewByIdCached, whose per-id cache is
 * emptied when the view is destroyed and on the stop hook.
 */
package eu.obvano.tv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.device.Screen;

import app.ui.bindings.BaseAnalyticsFragment;
import app.ui.bindings.MacLoginBinder;
import app.ui.bindings.MacLoginMacAddressCollector;
import app.ui.bindings.MacLoginMessageBinder;

import app.viewmodels.LoginViewModel;

import br.umtelecom.playtv.R;

import java.util.HashMap;

import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.bindings.MacLoginJoinsKt;

import kotlin.LazyKt;

public final class MacLoginFragment extends BaseAnalyticsFragment {
    public HashMap viewCache;
    /**
     * SYNCHRONIZED means the first getValue, from any thread, builds the view model once, and
     * later calls return that same instance.
     */
    public final Lazy<LoginViewModel> viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LoginViewModelProvider(this, null, null));

    public final Screen screen = Screen.MacAddressLoginScreen.INSTANCE;

    public static final LoginViewModel viewModelOf(MacLoginFragment fragment) {
        return (LoginViewModel) fragment.viewModelLazy.getValue();
    }

    @Override
    public Screen getScreenInfo() {
        return this.screen;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_login_mac, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // launchWhenStarted suspends each block while the fragment is below STARTED and cancels it
        // when the lifecycle is destroyed.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(MacLoginJoinsKt.MacLoginBinder(this, null));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(MacLoginJoinsKt.MacLoginMacAddressCollector(this, null));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(MacLoginJoinsKt.MacLoginMessageBinder(this, null));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(MacLoginJoinsKt.MacLoginBindUiContinuation(this, null));
    }

    /**
     * Looks a view up by id in the current root view once and then caches it. With no root view it
     * returns null without caching, so a call made after the view exists still succeeds. A lookup
     * that found nothing stores null, which the next call treats as a miss and retries.
     */
    public View findViewByIdCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStopHook() {
        // Clearing here too makes lookups after a restart go to the view again instead of to the
        // old cache.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
