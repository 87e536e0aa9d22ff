/*
 * Sends a Firebase "screen_view" event each time the screen resumes. The event names the screen by
 * getScreenInfo's title and by the runtime class name, and it adds the current profile id from the
 * SessionManager when one is set. The SessionManager is found through Koin lazily, on first use in
 * onResume.
 */
package app.ui.bindings;

import android.content.ComponentCallbacks;
import android.os.Bundle;

import androidx.leanback.preference.LeanbackSettingsFragmentCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.device.Screen;
import app.device.SessionManager;
import eu.obvano.data.model.Profile;
import eu.obvano.tv.player.PlayerFlows;

public abstract class BaseScreenFragment extends LeanbackSettingsFragmentCompat {

    public final String screenClass;
    public FirebaseAnalytics analytics;
    public final boolean trackScreenView = true;
    public final kotlin.Lazy profileModel$delegate;

    public BaseScreenFragment() {
        kotlin.Lazy delegate;
        // Taken from the runtime class, so each subclass reports its own simple name and not the
        // name of this base class.
        this.screenClass = this.getClass().getSimpleName();
        // The synchronized lazy resolves the SessionManager at most once, even if it is first read
        // from several threads.
        delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new BaseScreenFragment.ProfileProvider(this, null, null));
        this.profileModel$delegate = delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which the fragment lifecycle runs before onResume reads it.
        this.analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.trackScreenView) {
            FirebaseAnalytics analytics = this.analytics;

            Bundle params = new Bundle();
            params.putString("screen_name", this.getScreenInfo().getTitle());
            String screenClass = this.screenClass;
            params.putString("screen_class", screenClass);
            Profile profile = ((SessionManager) this.profileModel$delegate.getValue()).profile;
            // When the session has no profile the event is still sent, just without profiles_id.
            if (profile != null) {
                params.putLong("profiles_id", profile.getId());
            }
            analytics.logEvent("screen_view", params);
        }
    }

    public void onScreenStarted() {
    }

    public abstract Screen getScreenInfo();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empty hook run at view teardown, for subclasses to override.
        this.onScreenStarted();
    }

    public static final class ProfileProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public final ComponentCallbacks callbacks;

        public ProfileProvider(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
            super(0);
            this.callbacks = callbacks;
        }

        @Override
        public final Object invoke() {
            // Looks up the SessionManager in the Koin container reached from the given callbacks,
            // with no qualifier and no parameters.
            return PlayerFlows.koinOf(callbacks).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        }
    }
}
