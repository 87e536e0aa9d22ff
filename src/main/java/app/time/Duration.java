package app.time;

import eu.obvano.tv.player.PlayerFlows;
import java.util.concurrent.TimeUnit;
import runtime.Intrinsics;

/**
 * Durations are held as raw nanosecond doubles; convert rescales one into the requested unit.
 */
public final class Duration implements Comparable<Duration> {
    public static final double convert(double value, TimeUnit unit) {
        Intrinsics.j(unit, "unit");
        return PlayerFlows.convert(value, TimeUnit.NANOSECONDS, unit);
    }
}
