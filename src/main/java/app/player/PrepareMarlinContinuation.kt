/*
 * Prepares an ExoPlayer adapter for a Marlin-protected stream in three gated steps: initialize the
 * Marlin runtime, load the license token for the device, then build and prepare the media source.
 * The two runtime calls run on Dispatchers.Default inside withContext, and each later step runs
 * only if the earlier one succeeded, with the last failure kept in thrown. With a license loaded,
 * the stream source is optionally wrapped in an ad source before player.prepare; otherwise the
 * failure is recorded and reported through the adapter callback.
 */
package app.player

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.obvano.tv.player.MarlinUdpDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val prepareMarlin: suspend (ExoPlayerAdapter, String, String, String, String?, Boolean) -> Unit = { adapter, deviceId, licResponse, streamUrl, adTagUrl, isHwsec ->
    with(adapter) {
        // Buffering is reported before the background steps start.
        callback?.onBufferingStateChanged(this, true)

        var prepared = false
        var licenseLoaded = false
        var thrown: Throwable? = null
        withContext(Dispatchers.Default) {
            try {
                marlinRuntime.initialize()
                prepared = true
            } catch (ex: Throwable) {
                ex.printStackTrace()
                thrown = ex
            }
        }
        // A failed initialize skips token processing, so thrown then holds the initialize error.
        if (prepared) {
            withContext(Dispatchers.Default) {
                try {
                    marlinRuntime.processToken(deviceId, licResponse)
                    licenseLoaded = true
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    thrown = ex
                }
            }
        }
        if (licenseLoaded) {
            var source: MediaSource =
                ProgressiveMediaSource.Factory(
                    MarlinUdpDataSource.MarlinDataSourceFactory(null, deviceId),
                    MarlinDrmSessionFactory(isHwsec)
                ).createMediaSource(MediaItem.fromUri(Uri.parse(streamUrl)))
            // With an ad tag, the ads loader gets this player and the ad event listener, and the
            // Marlin source becomes the content of an AdsMediaSource for that tag.
            if (adTagUrl != null) {
                source = adsLoaderBuilder.apply {
                    setAdEventListener(surfaceListener)
                }.buildForAdTag(Uri.parse(adTagUrl)).apply {
                    setPlayer(player)
                }.let {
                    @Suppress("DEPRECATION")
                    AdsMediaSource(source, DataSpec(Uri.parse(adTagUrl)), Uri.parse(adTagUrl), DefaultMediaSourceFactory(dataSourceFactory), it, adViewProvider)
                }
            }

            // Runs back on the caller's dispatcher, since both withContext blocks have returned.
            player.prepare(source)
        } else {
            thrown?.let {
                FirebaseCrashlytics.getInstance().recordException(it)
                // Errors reach the callback with code 0 and the throwable's localized message; if
                // nothing was thrown, nothing is reported.
                callback?.onError(adapter, 0, it.localizedMessage)
            }
        }
    }
}
