/*
 * Settings screen that runs connectivity diagnostics. Each time its view is created it binds the
 * diagnostics to the UI and starts one refresh, and the "pref_run_again" preference starts another
 * refresh on demand. The DiagnosticViewModel is obtained lazily through Koin and is scoped to this
 * fragment.
 */
package app.ui.bindings;

import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;

import app.viewmodels.DiagnosticViewModel;

public final class SettingsFragment extends SettingsPreferenceFragment {

    /**
     * Resolved once, on first access, and kept for the life of the fragment. The synchronized mode
     * keeps that single creation even when several threads read it first.
     */
    public final kotlin.Lazy settingsViewModel$delegate;

    public SettingsFragment() {
        kotlin.Lazy delegate;
        delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new SettingsFragment.SettingsViewModelProvider(this, null, null));
        this.settingsViewModel$delegate = delegate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is created, the UI binding is started and one diagnostics refresh begins.
        // The binding is scoped to the view's lifecycle and the refresh to the fragment's lifecycle.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(SettingsScreenJoinsKt.ConnectivityDiagnosticsBindUi(this, null));
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(SettingsScreenJoinsKt.ConnectivityRefreshJob(this, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStopHook() {

    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();

        // The hash check is a cheap filter; equals confirms the key, because different strings can
        // share a hash.
        if (key != null && key.hashCode() == -305428080 && key.equals("pref_run_again")) {
            // Each tap launches a new job on the fragment's scope, and the job waits until the
            // fragment is started. Returning true marks the click as handled, so the base class
            // does not act on it as well.
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(SettingsScreenJoinsKt.ConnectivityRefreshJob(this, null));
            return true;
        } else {
            return super.onPreferenceTreeClick(preference);
        }
    }

    public static final class SettingsViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public final androidx.lifecycle.ViewModelStoreOwner owner;

        public SettingsViewModelProvider(androidx.lifecycle.ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
            super(0);
            this.owner = owner;
        }

        @Override
        public Object invoke() {
            // Koin returns the DiagnosticViewModel held in the owner's ViewModelStore and creates
            // it on the first request.
            return org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt.getViewModel(owner, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiagnosticViewModel.class), null);
        }
    }
}
