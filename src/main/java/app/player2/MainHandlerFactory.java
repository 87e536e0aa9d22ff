package app.player2;

import android.os.Handler;
import android.os.Looper;

/**
 * Builds a Handler bound to the main looper. RetryTimer creates it lazily through this factory.
 */
public final class MainHandlerFactory extends yc.i_2 implements xc.a_2 {
    public static final MainHandlerFactory INSTANCE;

    static {
        INSTANCE = new MainHandlerFactory();
    }

    @Override
    public Object b() {
        return new Handler(Looper.getMainLooper());
    }

    public MainHandlerFactory() {
        super(0);
    }
}
