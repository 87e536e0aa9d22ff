/*
 * Shows the system settings layout and passes each key press to a lazily built AppLauncher as well
 * as to the normal activity key handling. The launcher gets this activity, a fixed code string and
 * an intent for the platform settings screen.
 */
package eu.obvano.tv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.player2.AppLauncher;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

public final class SystemSettingsActivity extends FragmentActivity {
    /**
     * Created on the first key press; LazyKt.lazy without a mode makes that first creation
     * synchronized.
     */
    public final Lazy settingsHelper = LazyKt.lazy(new AppLauncherInitializer());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(br.umtelecom.playtv.R.layout.activity_system_settings);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The | operator is not short-circuit, so super.onKeyDown always runs too, and the result
        // is true when either side returns true.
        return ((AppLauncher) this.settingsHelper.getValue()).handleKey(i) | super.onKeyDown(i, keyEvent);
    }

    public final class AppLauncherInitializer extends Lambda implements Function0 {
        public AppLauncherInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            SystemSettingsActivity activity = SystemSettingsActivity.this;
            return new AppLauncher(activity, "5701", new Intent("android.settings.SETTINGS"));
        }
    }
}
