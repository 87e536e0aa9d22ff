/*
 * Forwards each line from OkHttp's logging interceptor to Timber at debug level, unchanged.
 */
package app.di;

public final class LogcatLogger2 implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    public static final LogcatLogger2 INSTANCE = new LogcatLogger2();

    public LogcatLogger2() {
    }

    @Override
    public final void log(String message) {
        timber.log.Timber.d(message);
    }
}
