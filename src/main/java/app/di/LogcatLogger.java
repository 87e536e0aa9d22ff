/*
 * Adapts OkHttp's logging interface to Timber, forwarding each log line at debug level through a
 * stateless shared INSTANCE.
 */
package app.di;

import timber.log.Timber;

public final class LogcatLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    public static final LogcatLogger INSTANCE = new LogcatLogger();

    @Override
    public final void log(String it) {
        Timber.d(it);
    }
}
