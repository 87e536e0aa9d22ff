/*
 * Singleton time source set to nanoseconds through its superclass constructor; its string form
 * names System.nanoTime() as the clock.
 */
package app.time;

import java.util.concurrent.TimeUnit;

public final class MonotonicTimeSource extends TimeSource {
    public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();

    @Override
    public String toString() {
        return "TimeSource(" + "System.nanoTime()" + ')';
    }

    public MonotonicTimeSource() {
        super(TimeUnit.NANOSECONDS);
    }
}
