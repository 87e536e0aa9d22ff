/*
 * Shows event detail headers on a TV screen and plays a video preview inside a card once it has
 * kept focus for a second. Binding gives each view holder two lambdas: one fetches the preview
 * stream and tunes the track selector, the other builds a Widevine-protected DASH source from that
 * stream. A delayed runnable runs both in the view's lifecycle scope and points the presenter's
 * single player at the card's surface. Player callbacks fade the poster out while the video loads
 * and end the preview when it finishes or fails. Focus loss and unbinding both go through
 * stopPreview.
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
import app.model.EventDetailModel
import app.data.repository.RecommendationRepository
import app.tvui.DetailsHeaderView
import br.umtelecom.playtv.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.video.VideoListener
import eu.obvano.data.model.RecommendationType
import eu.obvano.data.model.Stream
import eu.obvano.tv.player.WidevineProxyCallback
import kotlinx.coroutines.Job
import support.NavigationUtils
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.TimeUnit

/**
 * The player, track selector and Widevine callback are each one instance passed in here, so every
 * view holder this presenter binds uses the same ones.
 */
class EventDetailsPresenterWithPreview(
        glide: com.bumptech.glide.RequestManager,
        isLive: Boolean,
        progressTint: Int?,
        private val dataSourceFactory: DataSource.Factory,
        private val player: SimpleExoPlayer,
        private val recommendationRepository: RecommendationRepository,
        private val trackSelector: DefaultTrackSelector,
        private val widevineProxyCallback: WidevineProxyCallback
) : DetailPresenter2(glide, isLive, progressTint) {

    /**
     * Holds the preview state of one card; its provider fields are set in onBindViewHolder and
     * cleared in onUnbindViewHolder.
     */
    class ViewHolder(view: DetailsHeaderView) : DetailPresenter2.DetailViewHolder(view) {
        /**
         * Becomes true only after the player has been prepared and started, and stopPreview uses
         * it to decide whether there is playback to undo.
         */
        var isPreviewing = false
            private set
        var player: SimpleExoPlayer? = null
        var mediaSourceProvider: ((stream: Stream) -> MediaSource?)? = null
        var streamProvider: (suspend () -> Stream)? = null
        /**
         * Kept so that stopPreview can cancel a stream fetch that is still running.
         */
        private var previewJob: Job? = null

        val focusListener = object : DetailsHeaderView.OnChildFocusListener {
            override fun onChildFocusChanged(view: DetailsHeaderView, hasFocus: Boolean) {
                // Dropping any pending runnable first means repeated focus changes restart the
                // one-second wait instead of queuing several previews.
                cardView.removeCallbacks(previewRunnable)

                if (hasFocus) {
                    // start the preview only after the card has kept the focus for a second
                    cardView.postDelayed(previewRunnable, 1000)
                } else {
                    stopPreview()
                }
            }
        }

        private val playerListener = object : Player.EventListener {
            override fun onLoadingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    // The poster fades out when the player reports true here, which uncovers the
                    // surface view beneath it.
                    cardView.findViewById<ImageView>(R.id.imageViewPoster).animate()
                            .alpha(0f)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // preview is over - go back to poster image
                if (playbackState == Player.STATE_ENDED) {
                    stopPreview()
                }
            }

            // There is no retry, so any playback error ends the preview and the poster comes back.
            override fun onPlayerError(error: ExoPlaybackException) {
                stopPreview()
            }
        }

        private val videoSizeListener = object : VideoListener {
            override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                // The frame takes the video's width over its height, so a 1920x1080 video gives a
                // ratio of about 1.78.
                cardView.findViewById<AspectRatioFrameLayout>(R.id.card_arfl).setAspectRatio(width.toFloat() / height.toFloat())
            }
        }

        private val previewRunnable = Runnable {
            // Both fields are null after unbind, so a runnable that was still pending then returns
            // here without doing anything.
            val player = player ?: return@Runnable
            val streamProvider = streamProvider ?: return@Runnable

            // launchWhenStarted holds the block back while the lifecycle is below STARTED. If no
            // lifecycle owner is found, previewJob stays null and nothing plays.
            previewJob = NavigationUtils.findViewTreeLifecycleOwner(cardView)
                    ?.lifecycleScope
                    ?.launchWhenStarted {
                        try {
                            val stream = streamProvider.invoke()
                            // A stream without a URL yields null here, and the exception is caught
                            // below, so the card just keeps its poster.
                            val mediaSource = mediaSourceProvider?.invoke(stream) ?: throw IllegalStateException("Unable to create media source")

                            cardView.findViewById<SurfaceView>(R.id.card_surface_view).visibility = View.VISIBLE

                            // The listeners are added before prepare so that the loading and
                            // video-size callbacks of this preparation reach the card.
                            player.addListener(playerListener)
                            player.addVideoListener(videoSizeListener)
                            player.setVideoSurfaceView(cardView.findViewById<SurfaceView>(R.id.card_surface_view))
                            player.prepare(mediaSource)
                            // The seek comes after prepare, so playback begins at the stream's
                            // preview offset rather than at the start.
                            player.seekTo(stream.previewOffsetMs)
                            player.setPlayWhenReady(true)

                            // The flag is set last, only after every setup step has run.
                            isPreviewing = true
                        } catch (e: Throwable) {
                            // Failures are only printed, so a failed preview leaves the card as it
                            // was.
                            e.printStackTrace()
                        }
                    }
        }

        fun stopPreview() {
            // A preview still fetching its stream is cancelled too, so it never starts.
            previewJob?.cancel()
            previewJob = null

            if (!isPreviewing) return

            // The flag is cleared before the teardown so that listener callbacks fired during
            // it return at the guard instead of re-entering.
            isPreviewing = false

            // Passing false stops playback without asking for a reset.
            player?.stop(false)
            player?.setVideoSurfaceView(null)
            player?.removeVideoListener(videoSizeListener)
            player?.removeListener(playerListener)

            cardView.findViewById<SurfaceView>(R.id.card_surface_view).visibility = View.GONE

            cardView.findViewById<ImageView>(R.id.imageViewPoster).animate()
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // Date formats are prepared from the parent's context before the header view is created.
        ensureDateFormats(parent.context)

        val detailsView = DetailsHeaderView(parent.context)
        return ViewHolder(detailsView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        super.onBindViewHolder(viewHolder, item)
        // The parent binds the shared detail fields first; preview providers go only to this
        // presenter's ViewHolder bound to an EventDetailModel.
        if (viewHolder !is ViewHolder || item !is EventDetailModel) return

        // Besides returning the stream, this caps the shared track selector's video size at the
        // stream's maximum resolution and prefers its default audio language. With no default
        // audio, the preference is set to null.
        viewHolder.streamProvider = {
            val stream = recommendationRepository.getPreview(item.event.id, RecommendationType.TV)
            val parametersBuilder = trackSelector.buildUponParameters()

            parametersBuilder.setMaxVideoSize(stream.maxResolution.width, stream.maxResolution.height)

            val defaultAudio = stream.audios.firstOrNull { it.isDefault }
            parametersBuilder.setPreferredAudioLanguage(defaultAudio?.language)

            trackSelector.setParameters(parametersBuilder)
            stream
        }

        viewHolder.mediaSourceProvider = { stream ->
            if (stream.url != null) {
                val uri = Uri.parse(stream.url)
                val factory = DashMediaSource.Factory(dataSourceFactory)

                // The shared Widevine callback is switched to offline mode and pointed at this
                // stream's DRM base URL before each build. A missing widevineDrm throws here, and
                // the runnable's catch absorbs it.
                widevineProxyCallback.offlineMode = true
                widevineProxyCallback.updateBaseUrl(stream.widevineDrm!!)

                factory.setDrmSessionManager(
                        DefaultDrmSessionManager.Builder()
                                .setUuidAndExoMediaDrmProvider(com.google.android.exoplayer2.C.WIDEVINE_UUID, com.google.android.exoplayer2.drm.FrameworkMediaDrm.DEFAULT_PROVIDER)
                                .setMultiSession(true)
                                .build(widevineProxyCallback)
                )

                // A positive seek window becomes the live presentation delay, and true lets it
                // override the manifest's value.
                if (stream.seekWindowMs > 0) {
                    factory.setLivePresentationDelayMs(stream.seekWindowMs, true)
                }

                val mediaSource: MediaSource = factory.createMediaSource(uri)
                // A previewEndMs of 30000 ms becomes 30,000,000 µs and ends the clip there. A null
                // or non-positive value leaves the source unclipped.
                val clippedSource = stream.previewEndMs
                        ?.takeIf { it > 0 }
                        ?.let { TimeUnit.MILLISECONDS.toMicros(it) }
                        ?.let { ClippingMediaSource(mediaSource, it) }

                clippedSource ?: mediaSource
            } else {
                null
            }
        }

        viewHolder.player = player
        // The focus listener goes in last, once the player and both providers are in place.
        viewHolder.cardView.setSelectedListener(viewHolder.focusListener)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        if (viewHolder is ViewHolder) {
            // Removing the listener first stops any new preview from being scheduled while the
            // holder is torn down.
            viewHolder.cardView.setSelectedListener(null)
            viewHolder.stopPreview();
            // Clearing these fields makes a runnable still posted on the card return early.
            viewHolder.player = null;
            viewHolder.mediaSourceProvider = null;
            viewHolder.streamProvider = null;
        }
    }
}
