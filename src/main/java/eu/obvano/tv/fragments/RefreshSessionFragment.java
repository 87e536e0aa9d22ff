package eu.obvano.tv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.device.Screen;

import app.ui.bindings.BaseAnalyticsFragment;
import app.ui.bindings.RefreshSessionCollector;

import br.umtelecom.playtv.R;

import kotlin.LazyThreadSafetyMode;

import core.Lazy;

import checks.NullChecks;

import support.TraceUtils;

import utils.ErrorMessages;

public final class RefreshSessionFragment extends BaseAnalyticsFragment {
    /**
     * The SmsViewModel is resolved lazily, once, under SYNCHRONIZED.
     */
    public final Lazy viewModel = ErrorMessages.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SmsViewModelProvider(this, null, null));
    public final Screen screen = Screen.RefreshSessionScreen.INSTANCE;

    @Override
    public Screen getScreenInfo() {
        return this.screen;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkNotNullParameter(layoutInflater, "inflater");
        // Reuses the profile-cache cleanup layout rather than a layout of its own.
        return layoutInflater.inflate(R.layout.fragment_cleanup_profile_cache, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        NullChecks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The collector is tied to the lifecycle scope and stops when the fragment does.
        TraceUtils.getOrCreateLifecycleScope(this).h(new RefreshSessionCollector(this, null));
    }

    @Override
    public void W() {
        super.W();
    }

    @Override
    public void onStopHook() {
    }
}
