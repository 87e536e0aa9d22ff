package app.device;

public final class FilteredLogTree extends timber.log.Timber.DebugTree {
    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        // Only warnings and more severe messages are logged.
        if (priority >= 5) {
            super.log(priority, tag, message, throwable);
        }
    }
}
