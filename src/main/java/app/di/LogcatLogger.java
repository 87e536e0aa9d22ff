package app.di;

import debug.DebugLog;

public final class LogcatLogger implements httplog.Logger {
    public static final LogcatLogger INSTANCE = new LogcatLogger();

    @Override
    public final void log(String it) {
        DebugLog.log(it);
    }
}
