/*
 * Shows recommendation cards that, after staying selected, play a DRM-protected DASH preview
 * inside the card using one shared ExoPlayer. Binding gives each ViewHolder two things: a stream
 * provider, which fetches the preview stream and narrows track selection, and a media source
 * factory, which builds the Widevine DASH source and optionally clips it. Selection changes go
 * through the holder's listener, which either posts a PreviewRunnable after a delay or stops the
 * preview. The runnable runs in the view tree's lifecycle scope, attaches the player's listeners
 * and surface, then prepares and seeks. PlayerListener fades the poster out once loading starts
 * and stops the preview on error or end, while stopPreview undoes the attachment and unbind clears
 * all per-bind state.
 */
package app.ui.presenters

import com.bumptech.glide.RequestManager as f_2
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.data.repository.RecommendationRepository
import app.tvui.MoreItemCardView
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
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.video.VideoListener
import eu.obvano.data.model.Recommendation
import eu.obvano.data.model.Stream
import eu.obvano.tv.player.WidevineProxyCallback
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

/**
 * Every holder bound by this presenter receives the same player, track selector and Widevine
 * callback instance, so whichever preview starts last owns the player's surface and listeners.
 */
class PreviewRecommendationPresenter(
    glide: f_2,
    private val dataSourceFactory: DataSource.Factory,
    private val player: SimpleExoPlayer,
    private val recommendationRepository: RecommendationRepository,
    private val trackSelector: DefaultTrackSelector,
    private val widevineProxyCallback: WidevineProxyCallback
) : GenericRecommendationPresenter(glide) {

    class ViewHolder(
        override val cardView: MoreItemCardView
    ) : BaseCardPresenter.ViewHolder(cardView) {

        /**
         * Set only after the player has been prepared; stopPreview reads it to skip player
         * teardown when nothing was attached.
         */
        var isPreviewing = false

        var player: SimpleExoPlayer? = null

        /**
         * Filled in onBindViewHolder and cleared in onUnbindViewHolder; it returns null when the
         * stream has no URL, which the runnable turns into an error.
         */
        var mediaSourceFactory: ((Stream) -> MediaSource?)? = null

        var streamProvider: (suspend () -> Stream)? = null

        /**
         * The Job returned by launchWhenStarted; it stays null when no lifecycle owner was found,
         * and stopPreview resets it.
         */
        var previewJob: Job? = null

        val listener = object : MoreItemCardView.SelectedListener {
            // Removing the pending runnable first means repeated selection events restart the
            // one-second wait instead of queuing several runs; leaving preview cancels both the
            // pending run and any running preview.
            override fun onSelected(view: MoreItemCardView, inPreview: Boolean) {
                cardView.removeCallbacks(previewRunnable)
                if (inPreview) {
                    cardView.postDelayed(previewRunnable, 1000)
                } else {
                    stopPreview()
                }
            }
        }

        val playerListener = PlayerListener(this, cardView)

        val aspectRatioListener = AspectRatioListener(cardView)

        val previewRunnable = PreviewRunnable(this, cardView)

        fun stopPreview() {
            // A preview still fetching its stream is cancelled, so it never starts.
            previewJob?.cancel()
            previewJob = null
            if (!isPreviewing) {
                return
            }
            // The flag is cleared, the player is stopped without resetting, and then the surface
            // and both listeners are detached, so later events from the shared player no longer
            // reach this card.
            isPreviewing = false
            player?.stop(false)
            player?.setVideoSurfaceView(null)
            player?.removeVideoListener(aspectRatioListener)
            player?.removeListener(playerListener)
            cardView.inPreviewMode = false
            val surfaceView = cardView.findViewById<SurfaceView>(R.id.card_surface_view)
            surfaceView.visibility = View.GONE
            val imageViewPoster = cardView.findViewById<ImageView>(R.id.image_view_poster)
            imageViewPoster.animate()
                .alpha(1f)
                .setInterpolator(AccelerateInterpolator())
                .start()
            val textViewUnavailable = cardView.findViewById<TextView>(R.id.text_view_unavailable)
            // The unavailable label is faded back only when it is visible, mirroring the fade-out
            // in onLoadingChanged.
            if (textViewUnavailable.visibility == View.VISIBLE) {
                cardView.findViewById<TextView>(R.id.text_view_unavailable).animate()
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            }
        }

        class AspectRatioListener(
            private val cardView: MoreItemCardView
        ) : VideoListener {

            override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                // The frame takes the decoded video's ratio; for example, 1280x720 gives about
                // 1.78.
                cardView.findViewById<AspectRatioFrameLayout>(R.id.card_arfl).setAspectRatio(width.toFloat() / height)
            }
        }

        class PlayerListener(
            private val holder: ViewHolder,
            private val cardView: MoreItemCardView
        ) : Player.EventListener {

            override fun onPlayerError(error: ExoPlaybackException) {
                holder.stopPreview()
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    holder.stopPreview()
                }
            }

            /**
             * The player reports here when loading starts or stops; a true value switches the card
             * into preview mode and fades the poster to transparent so the surface behind it
             * shows.
             */
            override fun onLoadingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    cardView.inPreviewMode = true
                    val imageViewPoster = cardView.findViewById<ImageView>(R.id.image_view_poster)
                    imageViewPoster.animate().alpha(0F)
                        .setInterpolator(DecelerateInterpolator()).start()
                    val textViewUnavailable = cardView.findViewById<TextView>(R.id.text_view_unavailable)
                    if (textViewUnavailable.visibility == View.VISIBLE) {
                        cardView.findViewById<TextView>(R.id.text_view_unavailable).animate()
                            .alpha(0F)
                            .setInterpolator(DecelerateInterpolator()).start()
                    }
                }
            }
        }

        class PreviewRunnable(
            private val holder: ViewHolder,
            private val cardView: MoreItemCardView
        ) : Runnable {

            override fun run() {
                // Unbind may clear these holder fields before the delay elapses, in which case the
                // run does nothing.
                val player = holder.player ?: return
                val streamProvider = holder.streamProvider ?: return
                val lifecycleOwner = cardView.findViewTreeLifecycleOwner()
                val scope =
                    if (lifecycleOwner != null) lifecycleOwner.lifecycleScope else null
                // launchWhenStarted suspends the block while the lifecycle is below STARTED;
                // without a lifecycle owner, no preview launches and previewJob stays null.
                holder.previewJob = scope?.launchWhenStarted {
                    try {
                        val recommendation = streamProvider()
                        // A missing factory or a stream without a URL throws here; the catch below
                        // only prints it, and the surface stays hidden.
                        val mediaSource = holder.mediaSourceFactory?.invoke(recommendation) ?: error(
                            "Unable to create media source")
                        cardView.findViewById<SurfaceView>(R.id.card_surface_view).visibility =
                            View.VISIBLE
                        // For example, a minResolution of 1920x1080 gives 1920/1080 ≈ 1.78; a zero
                        // or negative dimension falls back to the fixed ratio.
                        cardView.previewAspectRatio =
                            if (recommendation.minResolution.width > 0 && recommendation.minResolution.height > 0) {
                                recommendation.minResolution.width.toFloat() / recommendation.minResolution.height.toFloat()
                            } else {
                                1.7777778f
                            }
                        // Listeners and the surface are attached before prepare so that the first
                        // loading and video-size events reach this card.
                        player.addListener(holder.playerListener)
                        player.addVideoListener(holder.aspectRatioListener)
                        player.setVideoSurfaceView(cardView.findViewById<SurfaceView>(R.id.card_surface_view))
                        player.prepare(mediaSource)
                        player.seekTo(recommendation.previewOffsetMs)
                        player.setPlayWhenReady(true)
                        holder.isPreviewing = true
                    } catch (throwable: Throwable) {
                        // Every failure, including the CancellationException raised when
                        // stopPreview cancels the job, is printed and swallowed here.
                        throwable.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        initialize(parent.context)
        return ViewHolder(MoreItemCardView(parent.context))
    }

    override fun onBindViewHolder(holder: Presenter.ViewHolder, item: Any) {
        super.onBindViewHolder(holder, item)
        if (holder is ViewHolder && item is Recommendation) {
            // The factory is built on each bind but runs only when a preview starts, and it reads
            // URL and DRM data from the Stream it receives, not from the bound item.
            holder.mediaSourceFactory = {
                it.url?.let { url ->
                    val uri = Uri.parse(url)

                    return@let DashMediaSource.Factory(dataSourceFactory)
                        .apply {
                            // Configures the shared Widevine callback with this stream's DRM base
                            // URL before building a multi-session Widevine DRM manager around it;
                            // widevineDrm is dereferenced with !!, so it is assumed non-null
                            // whenever url is present.
                            widevineProxyCallback.offlineMode = true
                            widevineProxyCallback.updateBaseUrl(it.widevineDrm!!)
                            val drm = DefaultDrmSessionManager.Builder()
                                .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                                .setMultiSession(true)
                                .build(widevineProxyCallback)
                            setDrmSessionManager(drm)
                            // A positive seekWindowMs becomes the live presentation delay, and the
                            // true argument makes it override the value in the manifest.
                            if (it.seekWindowMs > 0) {
                                setLivePresentationDelayMs(it.seekWindowMs, true)
                            }
                        }.createMediaSource(uri)
                        .let { source ->
                            if (it.previewEndMs != null) {
                                // A positive previewEndMs clips the source at that point,
                                // converted to microseconds for ClippingMediaSource; for example,
                                // 30000 ms becomes 30000000 µs. A null or non-positive value plays
                                // the source unclipped.
                                if (it.previewEndMs!! > 0) {
                                    ClippingMediaSource(
                                        source,
                                        TimeUnit.MILLISECONDS.toMicros(it.previewEndMs!!)
                                    )
                                } else {
                                    source
                                }
                            } else {
                                source
                            }
                        }
                }
            }
            holder.player = player
            // Fetches the preview for the item's id and type, caps the maximum video size at the
            // stream's minResolution, and prefers the language of the first audio flagged default
            // (null when none is), writing this to the shared track selector before returning the
            // stream.
            holder.streamProvider = {
                val stream = recommendationRepository.getPreview(item.id, item.type)

                trackSelector.buildUponParameters().apply {
                    setMaxVideoSize(stream.minResolution.width, stream.minResolution.height)

                    val defaultAudio = stream
                        .audios
                        .firstOrNull { availableAudio -> availableAudio.isDefault }
                    setPreferredAudioLanguage(defaultAudio?.language)
                }
                    .let(trackSelector::setParameters)

                stream
            }
            // The listener is assigned only after every holder field is filled, so a selection
            // cannot trigger a run before the factory and provider exist.
            holder.cardView.selectedListener = holder.listener
        }
    }

    override fun onUnbindViewHolder(holder: Presenter.ViewHolder) {
        if (holder is ViewHolder) {
            holder.cardView.selectedListener = null
            // stopPreview runs before player is nulled because it reaches the player through
            // holder.player to detach the surface and listeners.
            holder.cardView.previewAspectRatio = 16f / 9f
            holder.stopPreview()
            holder.mediaSourceFactory = null
            holder.player = null
            holder.streamProvider = null
        }
    }
}
