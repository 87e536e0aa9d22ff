/*
 * Shows the session refresh screen and, once started, runs one collector coroutine. A SmsViewModel
 * is resolved lazily from Koin for this fragment.
 */
package eu.obvano.tv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.device.Screen;

import app.ui.bindings.BaseAnalyticsFragment;
import app.ui.bindings.RefreshSessionJoinsKt;

import br.umtelecom.playtv.R;

import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.LazyKt;

public final class RefreshSessionFragment extends BaseAnalyticsFragment {
    /**
     * SYNCHRONIZED lazy: the SmsViewModel is built on first read and reused after that.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SmsViewModelProvider(this, null, null));
    public final Screen screen = Screen.RefreshSessionScreen.INSTANCE;

    @Override
    public Screen getScreenInfo() {
        return this.screen;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates the same layout that ProfileCacheCleanupFragment uses.
        return layoutInflater.inflate(R.layout.fragment_cleanup_profile_cache, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs only while the fragment is at least STARTED and is cancelled when its lifecycle is
        // destroyed.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(RefreshSessionJoinsKt.RefreshSessionCollector(this, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStopHook() {
    }
}
