/*
 * Sets up the Marlin DRM runtime once per instance and feeds it service tokens, skipping any
 * content id whose token was handled within the last fourteen days. initialize points the runtime
 * at the app's private wasabi directory and personalizes it when needed. processToken does not
 * check the initialized flag. Last-processed times per content id are kept in a lazily opened
 * private SharedPreferences file, so the throttle survives restarts. Each step logs to
 * Crashlytics, and any failure is thrown on unchanged through rethrow.
 */
package eu.obvano.tv.player;

import android.content.Context;
import android.content.SharedPreferences;

import com.intertrust.wasabi.Runtime;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class MarlinRuntime {
    /**
     * Zero, the same value as Context.MODE_PRIVATE.
     */
    public static final int privateMode;
    // A token processed for a content id is not processed again within this period.
    public static final long tokenTtlMillis;
    public final Context applicationContext;
    public boolean initialized;
    /**
     * Opened on the first getValue call, so the constructor does no disk access. processToken
     * reads and writes through this delegate.
     */
    public final kotlin.Lazy preferences$delegate;

    static {
        privateMode = 0;
        // Fourteen days is 1,209,600,000 milliseconds.
        tokenTtlMillis = TimeUnit.DAYS.toMillis(14L);
    }

    public MarlinRuntime(Context context) {
        Intrinsics.checkNotNullParameter(context, "applicationContext");
        this.applicationContext = context;
        // Deferred initializer for the lazy delegate. It captures the outer instance to reach
        // applicationContext.
        final class PreferencesInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return MarlinRuntime.this.applicationContext.getSharedPreferences("marlin_bb_cache", 0);
            }

            public PreferencesInitializer() {
                super(0);
            }
        }
        this.preferences$delegate = kotlin.LazyKt.lazy(new PreferencesInitializer());
    }

    public final void initialize() throws RuntimeException, IOException {
        try {
            // A repeat call only logs. The flag is set only after personalization, so a failure
            // partway leaves it false and the next call runs the whole sequence again.
            if (this.initialized) {
                FirebaseCrashlytics.getInstance().log("Marlin runtime already initialized");
            } else {
                FirebaseCrashlytics.getInstance().log("Initializing Marlin runtime");
                Runtime.setProperty(Runtime.Property.ROOTED_OK, Boolean.TRUE);
                File dir = this.applicationContext.getDir("wasabi", 0);
                Intrinsics.checkNotNullExpressionValue(dir, "applicationContext.getDi…i\", Context.MODE_PRIVATE)");
                Runtime.initialize(dir.getAbsolutePath());
                // Personalization is requested only when the runtime reports it has not been done
                // yet.
                if (!Runtime.isPersonalized()) {
                    Runtime.personalize();
                }
                this.initialized = true;
                FirebaseCrashlytics.getInstance().log("Marlin runtime initialized");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void processToken(String contentId, String token) throws RuntimeException, IOException {
        try {
            Intrinsics.checkNotNullParameter(contentId, "contentId");
            Intrinsics.checkNotNullParameter(token, "token");
            // A missing key reads as 0, so a content id never seen before always passes the age
            // check below.
            long lastProcessed = ((SharedPreferences) this.preferences$delegate.getValue()).getLong(contentId, 0L);
            // For example, a token processed at time T is skipped for a call at T plus 13 days and
            // processed again at T plus 15 days.
            if (System.currentTimeMillis() - lastProcessed > tokenTtlMillis) {
                FirebaseCrashlytics.getInstance().log("Processing Marlin token");
                Runtime.processServiceToken(token);
                ((SharedPreferences) this.preferences$delegate.getValue()).edit().putLong(contentId, System.currentTimeMillis()).apply();
                FirebaseCrashlytics.getInstance().log("Marlin token processed");
            } else {
                FirebaseCrashlytics.getInstance().log("Marlin token already processed");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
