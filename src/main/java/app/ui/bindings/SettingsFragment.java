package app.ui.bindings;

import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;

import app.viewmodels.DiagnosticViewModel;

/**
 * Settings screen that shows connectivity diagnostics and lets the user run them again.
 */
public final class SettingsFragment extends SettingsPreferenceFragment {

    public final nc.c_2 settingsViewModel$delegate;

    public SettingsFragment() {
        nc.c_2 delegate;
        delegate = z9.a_2.p(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new SettingsFragment.SettingsViewModelProvider(this, null, null));
        this.settingsViewModel$delegate = delegate;
    }

    @Override
    public void h0(View view, Bundle savedInstanceState) {
        super.h0(view, savedInstanceState);
        // When the view is created, the UI binding is started and one diagnostics refresh begins.
        // Both are scoped to the fragment's lifecycle.
        h.b_2.g(this).h(new ConnectivityDiagnosticsBindUi(this, null));
        h.b_2.g(this).h(new ConnectivityRefreshJob(this, null));
    }

    @Override
    public void W() {
        super.W();
    }

    @Override
    public void onStopHook() {

    }

    @Override
    public boolean l(Preference preference) {
        String key = preference.k;

        // The hashCode check is only a quick filter. equals makes the final decision, so a hash
        // collision cannot match.
        if (key != null && key.hashCode() == -305428080 && key.equals("pref_run_again")) {
            h.b_2.g(this).h(new ConnectivityRefreshJob(this, null));
            // Returning true marks the click as handled, so the default preference handling is
            // skipped.
            return true;
        } else {
            return super.l(preference);
        }
    }

    public static final class SettingsViewModelProvider extends yc.i_2 implements xc.a_2 {

        public final m1.x_2 owner;

        public SettingsViewModelProvider(m1.x_2 owner, we.a_2 qualifier, xc.a_2 parameters) {
            super(0);
            this.owner = owner;
        }

        @Override
        public Object b() {
            return le.a_2.a(owner, null, yc.o_2.a(DiagnosticViewModel.class), null);
        }
    }
}
