package app.player

import android.net.Uri
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import eu.obvano.tv.player.MarlinUdpDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Prepares a Marlin-protected multicast stream on [adapter]'s player (the coroutine block
 * StreamPlayer launches): initializes the Marlin runtime and processes the stream's token for its
 * content id off the main thread, then plays the stream through the Marlin data source, wrapped
 * for ads when there is an ad tag. A failure is reported to the adapter's callback as an error.
 */
class PrepareMarlinTask(
    private val adapter: ExoPlayerAdapter,
    private val contentId: String,
    private val token: String,
    private val streamUrl: String,
    private val adTagUrl: String?,
    private val hasCeaCaptions: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        suspend { prepare() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun prepare() {
        adapter.callback?.onBufferingStateChanged(adapter, true)
        val runtime = adapter.marlinRuntime
        val thrown: Throwable? = withContext(Dispatchers.Default) {
            try {
                runtime.initialize()
                runtime.processToken(contentId, token)
                null
            } catch (ex: Throwable) {
                ex.printStackTrace()
                ex
            }
        }
        if (thrown != null) {
            adapter.callback?.onError(adapter, 0, thrown.localizedMessage)
            return
        }
        var source: MediaSource = ProgressiveMediaSource.Factory(
            MarlinUdpDataSource.MarlinDataSourceFactory(null, contentId),
            MarlinDrmSessionFactory(hasCeaCaptions)
        ).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(streamUrl)))
        if (adTagUrl != null) {
            val adTagUri = Uri.parse(adTagUrl)
            (adapter as? StreamPlayer)?.multicastAdsLoader?.release()
            val adsLoader = adapter.adsLoaderBuilder.setAdEventListener(adapter.surfaceListener).buildForAdTag(adTagUri)
            adsLoader.setPlayer(adapter.player)
            (adapter as? StreamPlayer)?.multicastAdsLoader = adsLoader
            source = AdsMediaSource(
                source, DataSpec(adTagUri), adTagUri, DefaultMediaSourceFactory(adapter.dataSourceFactory),
                adsLoader, adapter.adViewProvider
            )
        }
        adapter.player.prepare(source)
    }
}
