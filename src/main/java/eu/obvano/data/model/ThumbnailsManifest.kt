/*
 * Moshi JSON model locating thumbnails by folder URL and formula. The timestamp is transient and
 * set at construction, so elapsed time can be added to the server-reported uptime.
 */
package eu.obvano.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class ThumbnailsManifest(
    @Json(name = "url")
    @JvmField
    val folderUrl: String,
    @JvmField
    val formula: ThumbnailsManifestFormula,
    @Transient
    @JvmField
    val timestamp: Long = System.currentTimeMillis(),
    @JvmField
    val uptime: Long = 0
) {

    /**
     * An uptime of 100 read 2.5 seconds ago returns 102, because elapsed time is truncated to
     * whole seconds. An uptime of zero or below returns 0.
     */
    fun getCurrentUptime(): Long {
        if (uptime > 0) {
            val elapsed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - timestamp)
            return uptime + elapsed
        } else return 0
    }
}
