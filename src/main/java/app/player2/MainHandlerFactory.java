/*
 * Singleton zero-argument function that builds a new main-Looper Handler per invoke. RetryTimer
 * wraps it in a lazy, so each timer gets one.
 */
package app.player2;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final MainHandlerFactory INSTANCE;

    static {
        INSTANCE = new MainHandlerFactory();
    }

    @Override
    public Object invoke() {
        return new Handler(Looper.getMainLooper());
    }

    public MainHandlerFactory() {
        super(0);
    }
}
