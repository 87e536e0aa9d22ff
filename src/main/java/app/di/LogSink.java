package app.di;

import callbacks.LogCallback;
import logging.Logger;

/**
 * Stateless callback that forwards each message unchanged to Logger.
 */
public final class LogSink implements LogCallback {
    public static final LogSink INSTANCE = new LogSink();

    @Override
    public final void log(String str) {
        Logger.log(str);
    }
}
