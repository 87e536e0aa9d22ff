/*
 * Provides a time source whose marks record System.nanoTime() when they are taken. A mark's
 * elapsedNow passes the nanoseconds since that start, with the source's unit, through
 * PlayerFlows.convertDuration, then subtracts the mark's offset.
 */
package app.time

import eu.obvano.tv.player.PlayerFlows
import java.util.concurrent.TimeUnit

/**
 * 时间源
 */
public abstract class TimeSource(public val unit: TimeUnit) {


    /**
     * Captures the current reading of this source's time.
     */
    public open fun markNow(): TimeMark = ElapsedMark(System.nanoTime(), this)

    /**
     * The moment of time measured by [markNow][TimeSource.markNow].
     */
    private class ElapsedMark(
        private val startedAt: Long,
        private val timeSource: TimeSource,
        private val offset: Double = 0.0,
    ) : TimeMark() {

        override fun elapsedNow(): Double {
            (timeSource as MonotonicTimeSource)
            val currentNs =
                PlayerFlows.convertDuration(
                    System.nanoTime() - startedAt,
                    (timeSource).unit,
                    (TimeUnit.NANOSECONDS)
                )
            // offset defaults to 0.0, so marks from markNow return the converted value unchanged.
            return currentNs - offset
        }
    }
}
