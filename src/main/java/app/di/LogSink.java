/*
 * Forwards each OkHttp logging line to Timber at debug level through one shared instance.
 */
package app.di;

import okhttp3.logging.HttpLoggingInterceptor.Logger;
import timber.log.Timber;

public final class LogSink implements Logger {
    public static final LogSink INSTANCE = new LogSink();

    @Override
    public final void log(String str) {
        Timber.d(str);
    }
}
