package app.device;

public final class FilteredLogTree extends cf.a_2.b_2 {
    @Override
    public void g(int priority, String tag, String message, Throwable throwable) {
        // Only warnings and more severe messages are logged.
        if (priority >= 5) {
            super.g(priority, tag, message, throwable);
        }
    }
}
