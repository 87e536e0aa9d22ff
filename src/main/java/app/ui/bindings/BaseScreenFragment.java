package app.ui.bindings;

import android.content.ComponentCallbacks;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.device.Screen;
import app.device.SessionManager;
import eu.obvano.data.model.Profile;
import eu.obvano.tv.player.KoinAccessor;

/**
 * Base fragment that logs a "screen_view" analytics event each time it resumes, when
 * trackScreenView is set.
 */
public abstract class BaseScreenFragment extends f1.f_2 {

    public final String screenClass;
    public FirebaseAnalytics analytics;
    public final boolean trackScreenView = true;
    public final nc.c_2 profileModel$delegate;

    public BaseScreenFragment() {
        nc.c_2 delegate;
        // The runtime subclass name is used as screen_class, so each subclass reports itself.
        this.screenClass = this.getClass().getSimpleName();
        // SessionManager is resolved lazily through Koin on first use, with synchronized
        // initialisation.
        delegate = z9.a_2.p(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new BaseScreenFragment.ProfileProvider(this, null, null));
        this.profileModel$delegate = delegate;
    }

    @Override
    public void T(Bundle savedInstanceState) {
        super.T(savedInstanceState);
        // Analytics is obtained in the create step, which runs before the resume step that uses
        // it.
        this.analytics = m8.a_2.a(q9.a_2.a);
    }

    @Override
    public void d0() {
        super.d0();
        if (this.trackScreenView) {
            FirebaseAnalytics analytics = this.analytics;

            t9.d_2 params = new t9.d_2(14);
            params.O("screen_name", this.getScreenInfo().name);
            String screenClass = this.screenClass;
            params.O("screen_class", screenClass);
            Profile profile = ((SessionManager) this.profileModel$delegate.getValue()).profile;
            // profiles_id is attached only when a profile is set; otherwise the event goes out
            // without it.
            if (profile != null) {
                params.N("profiles_id", Long.valueOf(profile.getId()));
            }
            analytics.logEvent("screen_view", (Bundle) params.b);
        }
    }

    public void onScreenStarted() {
    }

    public abstract Screen getScreenInfo();

    @Override
    public void W() {
        super.W();
        // Subclasses hook in here after the base class has stopped.
        this.onScreenStarted();
    }

    public static final class ProfileProvider extends yc.i_2 implements xc.a_2 {

        public final ComponentCallbacks callbacks;

        public ProfileProvider(ComponentCallbacks callbacks, we.a_2 qualifier, xc.a_2 parameters) {
            super(0);
            this.callbacks = callbacks;
        }

        @Override
        public final Object b() {
            return KoinAccessor.koinOf(callbacks).a(yc.o_2.a(SessionManager.class), null, null);
        }
    }
}
