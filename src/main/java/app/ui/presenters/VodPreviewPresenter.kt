/*
 * Plays a short, DRM-protected DASH preview inside a details header after one of its children has
 * held focus for a second. It stops the preview when focus leaves, playback ends or the player
 * reports an error. On bind, the presenter gives each PreviewViewHolder a shared player, a suspend
 * loader that fetches the preview stream and tunes track selection, and a factory that turns that
 * stream into a media source. The holder's focus listener posts a delayed runnable that starts a
 * coroutine, which wires the surface and listeners to the player. stopPreview undoes that wiring,
 * and unbind calls it before dropping the references it needs.
 */
package app.ui.presenters

import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.leanback.widget.Presenter
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.data.repository.RecommendationRepository
import app.model.VodDetailModel
import app.tvui.DetailsHeaderView
import br.umtelecom.playtv.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.video.VideoListener
import eu.obvano.data.model.RecommendationType
import eu.obvano.data.model.Stream
import eu.obvano.tv.player.WidevineProxyCallback
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

class VodPreviewPresenter(
    glide: com.bumptech.glide.RequestManager,
    isPreview: Boolean,
    progressColor: Int?,
    private val dataSourceFactory: DataSource.Factory,
    private val player: SimpleExoPlayer,
    private val recommendationRepository: RecommendationRepository,
    private val streamInfoUpdater: DefaultTrackSelector,
    private val drmCallback: WidevineProxyCallback
) : DetailPresenter(glide, isPreview, progressColor) {
    override fun onBindViewHolder(vh: Presenter.ViewHolder, item: Any) {
        super.onBindViewHolder(vh, item)

        if (vh is PreviewViewHolder && item is VodDetailModel) {
            // Fetches the preview and sets the track parameters on the shared selector before
            // returning, so they already hold when the player is prepared. If no audio is flagged
            // default, the preferred language is null.
            val loader: (suspend () -> Stream) = {
                val stream =
                    recommendationRepository.getPreview(item.vod.id, RecommendationType.VOD)
                val params = streamInfoUpdater.buildUponParameters().apply {
                    setMaxVideoSize(stream.maxResolution.width, stream.maxResolution.height)
                    setPreferredAudioLanguage(stream.audios.firstOrNull { it.isDefault }?.language)
                }
                streamInfoUpdater.setParameters(params)
                stream
            }
            // Returns null when the stream has no url, which makes the preview coroutine throw and
            // log instead of playing.
            val mediaSourceFactory: ((Stream) -> MediaSource?) = { stream ->
                stream.url?.let { url ->
                    val uri = Uri.parse(url)
                    val mediaSource = DashMediaSource.Factory(dataSourceFactory).apply {
                        // The DRM callback is shared and changed in place, so widevineDrm must be
                        // non-null whenever a url is present.
                        drmCallback.offlineMode = true
                        drmCallback.updateBaseUrl(stream.widevineDrm!!)
                        val drmSessionManager = DefaultDrmSessionManager.Builder()
                            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                            .setMultiSession(true)
                            .build(drmCallback)
                        setDrmSessionManager(drmSessionManager)
                        // The true flag makes this delay override the one in the manifest; a zero
                        // or negative window keeps the manifest value.
                        if (stream.seekWindowMs > 0) {
                            setLivePresentationDelayMs(stream.seekWindowMs, true)
                        }
                    }.createMediaSource(uri)

                    // For example, previewEndMs 30000 becomes 30,000,000 µs, so playback is cut at
                    // 30 s. A null or zero end leaves the source unclipped.
                    stream.previewEndMs?.takeIf { it > 0 }?.let { previewEnd ->
                        val clippingDurationUs = TimeUnit.MILLISECONDS.toMicros(previewEnd)
                        ClippingMediaSource(mediaSource, clippingDurationUs)
                    } ?: mediaSource
                }
            }

            vh.mediaSourceFactory = mediaSourceFactory
            vh.player = player
            vh.streamLoader = loader
            // The listener is set last, so a focus event never runs the preview before the loader
            // and factory are in place.
            vh.contentView.setSelectedListener(vh.focusListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return PreviewViewHolder(DetailsHeaderView(parent.context))
    }

    override fun onUnbindViewHolder(vh: Presenter.ViewHolder) {
        super.onUnbindViewHolder(vh)
        if (vh is PreviewViewHolder) {
            vh.contentView.setSelectedListener(null)
            // This must run before player is nulled, because stopPreview reaches the player
            // through that field.
            vh.stopPreview()
            vh.mediaSourceFactory = null
            vh.player = null
            vh.streamLoader = null
        }
    }

    class PreviewViewHolder(contentView: DetailsHeaderView) : DetailPresenter.DetailViewHolder(contentView) {
        /**
         * Set true only once the player is prepared. A stop that comes earlier just cancels the
         * job and leaves the views and listeners alone.
         */
        var previewing: Boolean = false
        var player: SimpleExoPlayer? = null
        var previewJob: Job? = null
        var streamLoader: (suspend () -> Stream)? = null
        var mediaSourceFactory: ((Stream) -> MediaSource?)? = null

        /**
         * The job is cancelled first, so a loader still suspended cannot attach the player after
         * the stop.
         */
        fun stopPreview() {
            previewJob?.cancel()
            previewJob = null

            if (previewing) {
                previewing = false

                // With false, playback halts without resetting the player.
                player?.stop(false)

                // Remove surface from player
                player?.setVideoSurfaceView(null)

                // Remove aspect ratio listener
                player?.removeVideoListener(aspectRatioListener)

                // Remove player event listener
                player?.removeListener(playerListener)

                // Hide video preview surface
                contentView.findViewById<SurfaceView>(R.id.card_surface_view).apply {
                    visibility = View.GONE
                }

                // Crossfade video player => poster image
                contentView.findViewById<ImageView>(R.id.imageViewPoster).animate().alpha(1.0f)
                    .setInterpolator(AccelerateInterpolator()).start()
            }
        }

        /**
         * Sizes the frame to the video's shape, e.g. 1920×1080 gives an aspect ratio of about
         * 1.78.
         */
        val aspectRatioListener = object : VideoListener {
            override fun onVideoSizeChanged(w: Int, h: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                contentView.findViewById<AspectRatioFrameLayout>(R.id.card_arfl)
                    .setAspectRatio(w.toFloat() / h.toFloat())
            }
        }
        val playerListener = object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // With a clipped source this fires at the preview end, which triggers the same
                // teardown as losing focus.
                if (playbackState == Player.STATE_ENDED) {
                    stopPreview()
                }
            }

            // Only fades the poster out. It is faded back in by stopPreview, not when loading
            // turns false.
            override fun onLoadingChanged(isSpinning: Boolean) {
                if (isSpinning) {
                    contentView.findViewById<ImageView>(R.id.imageViewPoster).animate().alpha(0.0f)
                        .setInterpolator(DecelerateInterpolator()).start()
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                stopPreview()
            }
        }

        /**
         * Does nothing if the holder is unbound (player or loader null) or the view has no
         * lifecycle owner. launchWhenStarted holds the work until that owner reaches STARTED.
         */
        val previewRunnable = Runnable {
            player?.let { player ->
                streamLoader?.let { streamLoader ->
                    val scope = contentView.findViewTreeLifecycleOwner()?.lifecycleScope
                    previewJob = scope?.launchWhenStarted {
                        try {
                            val stream = streamLoader()
                            val mediaSource = mediaSourceFactory?.invoke(stream) ?: throw IllegalStateException("Unable to create media source")
                            contentView.findViewById<SurfaceView>(R.id.card_surface_view).apply {
                                visibility = View.VISIBLE
                            }.also {
                                player.addListener(playerListener)
                                player.addVideoListener(aspectRatioListener)
                                player.setVideoSurfaceView(it)
                                player.prepare(mediaSource)
                                // The offset is measured from the source start, as the clip end
                                // is. With offset 10000 and end 30000, about 20 s play.
                                player.seekTo(stream.previewOffsetMs)
                                player.setPlayWhenReady(true)
                                previewing = true
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        val focusListener = DetailsHeaderView.OnChildFocusListener { view, hasFocus ->
            contentView.removeCallbacks(previewRunnable)
            if (hasFocus) {
                contentView.postDelayed(previewRunnable, 1000)
            } else {
                stopPreview()
            }
        }
    }
}
