/*
 * Singleton facade whose markNow always delegates to the shared MonotonicTimeSource instance, so
 * each mark it returns comes from that one source.
 */
package app.time;

import java.util.Objects;

public final class TimeSources {
    public static final TimeSources INSTANCE = new TimeSources();
    public final MonotonicTimeSource source = MonotonicTimeSource.INSTANCE;

    @Override
    public String toString() {
        Objects.requireNonNull(MonotonicTimeSource.INSTANCE);
        return "TimeSource(System.nanoTime())";
    }

    public TimeMark markNow() {
        return source.markNow();
    }
}
