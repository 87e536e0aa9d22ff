/*
 * Sends every line handed over by HttpLoggingInterceptor to Timber as a debug message.
 */
package app.di;

public final class LogTreeAlt implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    public static final LogTreeAlt INSTANCE = new LogTreeAlt();

    @Override
    public final void log(final String s) {
        timber.log.Timber.d(s);
    }
}
