/*
 * Shows a short video preview inside a recording's details card once the card has held focus for a
 * second. Binding gives the view holder a shared player and two closures. One fetches the preview
 * stream and narrows track selection to it. The other turns the stream into a Widevine-protected
 * DASH source, clipped at the preview end when one is set. The holder's focus listener posts a
 * runnable that loads the stream in the view's lifecycle scope, attaches listeners and the surface
 * to the player, and starts playback at the preview offset. Losing focus, the end of playback, a
 * player error and unbinding all go through releasePreview, which detaches the player and brings
 * the poster back.
 */
package app.ui.presenters

import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.net.toUri
import androidx.leanback.widget.Presenter
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.data.repository.RecommendationRepository
import app.model.RecordingDetailModel
import app.tvui.DetailsHeaderView
import br.umtelecom.playtv.R
import com.bumptech.glide.RequestManager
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

/**
 * The player, track selector and DRM callback are handed to every view holder this presenter
 * binds, so all cards drive the same instances.
 */
class RecordingPreviewPresenter(
        glide: RequestManager,
        isReadOnly: Boolean,
        progressTintColor: Int?,
        private val dataSourceFactory: DataSource.Factory,
        private val player: SimpleExoPlayer,
        private val recommendationRepository: RecommendationRepository,
        private val trackSelector: DefaultTrackSelector,
        private val widevineProxyCallback: WidevineProxyCallback
) : DetailsPresenter(glide, isReadOnly, progressTintColor) {

    class ViewHolder(detailsView: DetailsHeaderView) : DetailsViewHolder(detailsView) {
        /**
         * Set only after the player has been prepared, so a load that failed or was cancelled
         * leaves releasePreview's player teardown skipped.
         */
        var previewActive = false
        var player: SimpleExoPlayer? = null
        var mediaSourceFactory: ((Stream) -> MediaSource?)? = null
        var streamLoader: (suspend () -> Stream)? = null
        /**
         * Coroutine that loads the stream; cancelling it on release keeps a late load from
         * starting playback on a card that has lost focus.
         */
        var previewJob: Job? = null

        val focusChangeListener = object : DetailsHeaderView.OnChildFocusListener {
            override fun onChildFocusChanged(view: DetailsHeaderView, hasFocus: Boolean) {
                // Any pending start is dropped first, so quick focus changes never queue more than
                // one preview.
                detailsView.removeCallbacks(previewRunnable)
                if (hasFocus) {
                    // The preview starts only after the card has kept the focus for a second
                    detailsView.postDelayed(previewRunnable, 1000)
                } else {
                    releasePreview()
                }
            }
        }

        val playerListener = PlayerEventListener(this, detailsView)
        val videoSizeListener = VideoSizeListener(detailsView)
        val previewRunnable = PreviewRunnable(this, detailsView)

        /**
         * Can be called repeatedly: the job is cancelled every time, while the player teardown and
         * poster fade-in run only when a preview is active.
         */
        fun releasePreview() {
            previewJob?.cancel()
            previewJob = null
            if (previewActive) {
                previewActive = false
                player?.let {
                    // Passing false halts playback without resetting the player; the next preview
                    // replaces the source through prepare.
                    it.stop(false)
                    it.setVideoSurfaceView(null)
                    it.removeVideoListener(videoSizeListener)
                    it.removeListener(playerListener)
                }
                cardView.findViewById<SurfaceView>(R.id.card_surface_view).visibility = View.GONE
                cardView.findViewById<ImageView>(R.id.imageViewPoster).animate().alpha(1f).setInterpolator(AccelerateInterpolator()).start()
            }
        }

        class PreviewRunnable(private val holder: ViewHolder, private val detailsView: DetailsHeaderView) : Runnable {
            override fun run() {
                holder.player?.let { player ->
                    holder.streamLoader?.let { streamLoader ->
                        holder.previewJob = detailsView.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
                            try {
                                val stream = streamLoader()
                                // A null source (stream without URL) throws into the catch below,
                                // so the surface stays hidden and previewActive stays false.
                                val mediaSource = holder.mediaSourceFactory?.invoke(stream) ?: throw IllegalStateException("Unable to create media source")

                                detailsView.findViewById<SurfaceView>(R.id.card_surface_view).visibility = View.VISIBLE

                                // Listeners and the surface are attached only after the stream has
                                // loaded, so a failed load leaves nothing on the shared player.
                                player.addListener(holder.playerListener)
                                player.addVideoListener(holder.videoSizeListener)
                                player.setVideoSurfaceView(detailsView.findViewById<SurfaceView>(R.id.card_surface_view))
                                player.prepare(mediaSource)
                                // Seeking right after prepare starts the preview at the stream's
                                // offset rather than at the start of the recording.
                                player.seekTo(stream.previewOffsetMs)
                                player.setPlayWhenReady(true)

                                holder.previewActive = true
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        class PlayerEventListener(private val holder: ViewHolder, private val detailsView: DetailsHeaderView) : Player.EventListener {
            /**
             * The poster fades out as soon as the player starts loading, uncovering the surface;
             * releasePreview fades it back in.
             */
            override fun onLoadingChanged(isLoading: Boolean) {
                if (isLoading) {
                    detailsView.findViewById<ImageView>(R.id.imageViewPoster).animate().alpha(0f).setInterpolator(DecelerateInterpolator()).start()
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    holder.releasePreview()
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                holder.releasePreview()
            }
        }

        class VideoSizeListener(private val detailsView: DetailsHeaderView) : VideoListener {
            override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                // The ratio is width over height, e.g. 1280x720 gives about 1.78, so the frame
                // layout resizes the surface to the video.
                detailsView.findViewById<AspectRatioFrameLayout>(R.id.card_arfl).setAspectRatio(width.toFloat() / height)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        super.onBindViewHolder(viewHolder, item)
        if (viewHolder is ViewHolder && item is RecordingDetailModel) {
            viewHolder.player = player
            // Runs inside the preview coroutine. Besides returning the stream, it reconfigures the
            // shared track selector to cap video at the stream's maximum resolution and to prefer
            // the language of the audio flagged as default (none preferred when no track is
            // flagged).
            viewHolder.streamLoader = {
                val stream = recommendationRepository.getPreview(item.recording.id, RecommendationType.Recording)

                trackSelector.setParameters(trackSelector.buildUponParameters().apply {
                    setMaxVideoSize(stream.maxResolution.width, stream.maxResolution.height)

                    val defaultAudio = stream.audios.firstOrNull { it.isDefault }
                    setPreferredAudioLanguage(defaultAudio?.language)
                })

                stream
            }
            // Yields null when the stream has no URL, which the runnable turns into an exception.
            viewHolder.mediaSourceFactory = { stream ->
                stream.url?.toUri()?.let {
                    DashMediaSource.Factory(dataSourceFactory)
                            .apply {
                                // The shared callback is switched to offline mode and given this
                                // stream's widevineDrm value before the session manager that uses
                                // it is built.
                                widevineProxyCallback.offlineMode = true
                                widevineProxyCallback.updateBaseUrl(stream.widevineDrm!!)
                                val widevineDrmSessionManager = DefaultDrmSessionManager.Builder()
                                        .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                                        .setMultiSession(true)
                                        .build(widevineProxyCallback)
                                setDrmSessionManager(widevineDrmSessionManager)

                                if (stream.seekWindowMs > 0) {
                                    // A positive seek window becomes the live presentation delay,
                                    // and the true argument makes it override the manifest's own
                                    // delay.
                                    setLivePresentationDelayMs(stream.seekWindowMs, true)
                                }
                            }
                            .let { mediaSourceFactory ->
                                val mediaSource = mediaSourceFactory.createMediaSource(it)
                                // previewEndMs is converted to microseconds for
                                // ClippingMediaSource, e.g. 30000 ms becomes 30000000 µs, so
                                // playback ends there and the listener sees STATE_ENDED; null or
                                // non-positive values mean no clip.
                                if (stream.previewEndMs != null && stream.previewEndMs!! > 0) {
                                    ClippingMediaSource(mediaSource, TimeUnit.MILLISECONDS.toMicros(stream.previewEndMs!!))
                                } else {
                                    mediaSource
                                }
                            }
                }
            }
            // Registered last, after both closures are set, so a focus event right after binding
            // finds them in place.
            viewHolder.cardView.setSelectedListener(viewHolder.focusChangeListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        initDateFormats(parent.context)
        return ViewHolder(DetailsHeaderView(parent.context))
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        if (viewHolder is ViewHolder) {
            viewHolder.cardView.setSelectedListener(null)
            // Must run before the player is cleared, since releasePreview needs it to detach the
            // listeners and surface.
            viewHolder.releasePreview()
            viewHolder.mediaSourceFactory = null
            viewHolder.player = null
            viewHolder.streamLoader = null
        }
    }
}
