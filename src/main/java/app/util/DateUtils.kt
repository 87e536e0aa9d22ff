@file:JvmName("DateUtils")

package app.util

import java.util.Date

/**
 * Cache-age checks against the current wall-clock time. A timestamp in the future counts as fresh.
 */
fun isWithin(timestamp: Date, durationMillis: Long): Boolean =
    System.currentTimeMillis() - timestamp.time < durationMillis

fun Date.isOlderThan(durationMillis: Long): Boolean = !isWithin(this, durationMillis)
