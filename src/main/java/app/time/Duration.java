package app.time;

import eu.obvano.tv.player.PlayerFlows;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Durations are held as raw nanosecond doubles; convert rescales one into the requested unit.
 */
public final class Duration implements Comparable<Duration> {
    public static final double convert(double value, TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        return PlayerFlows.convert(value, TimeUnit.NANOSECONDS, unit);
    }

    /** A Duration holds no value of its own (the doubles are the durations), so any two are equal. */
    @Override
    public int compareTo(Duration other) {
        return 0;
    }
}
