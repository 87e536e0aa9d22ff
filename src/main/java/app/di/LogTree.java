/*
 * Forwards each line from OkHttp's logging interceptor to Timber at debug level.
 */
package app.di;

public final class LogTree implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    public static final LogTree INSTANCE = new LogTree();

    @Override
    public final void log(final String s) {
        timber.log.Timber.d(s);
    }
}
