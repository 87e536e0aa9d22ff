/*
 * Shows a category card that, after holding focus for one second, loads a preview stream, builds a
 * Widevine-protected DASH source for it and plays it on the card's surface. The presenter hands
 * each bound holder three things: a player shared by every holder it binds, a function that turns
 * a stream into a media source, and a suspending loader for the category's preview. The holder's
 * focus listener posts a runnable that launches the preview in the card's lifecycle scope. Losing
 * focus, reaching the end of playback, a player error or unbinding all go through stopPreview,
 * which hides the surface and fades the poster back in.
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
import app.data.repository.RecommendationRepository
import app.model.CategoryDetailModel
import app.tvui.DetailsHeaderView
import br.umtelecom.playtv.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.SimpleExoPlayer as o_2
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import eu.obvano.data.model.RecommendationType
import eu.obvano.data.model.Stream
import eu.obvano.tv.player.WidevineProxyCallback
import kotlinx.coroutines.Job as d1_2
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.TimeUnit

class CategoryDetailsPresenterWithPreview(
    glide: com.bumptech.glide.RequestManager,
    progressTint: Int?,
    private val dataSourceFactory: DataSource.Factory,
    private val player: o_2,
    private val recommendationRepository: RecommendationRepository,
    private val trackSelector: com.google.android.exoplayer2.trackselection.DefaultTrackSelector,
    private val widevineProxyCallback: WidevineProxyCallback,
) : app.ui.presenters.RecommendationPresenter(glide, progressTint) {

    /**
     * The focus listener is registered last, so every field it reads is already set before a focus
     * change can schedule a preview. Holders or items of other types get only the base binding.
     */
    override fun onBindViewHolder(
        viewHolder: Presenter.ViewHolder,
        item: Any,
    ) {
        super.onBindViewHolder(viewHolder, item)
        if (viewHolder is app.ui.presenters.CategoryDetailsPresenterWithPreview.ViewHolder && item is CategoryDetailModel) {
            // Returns null when the stream has no URL; the runnable then raises "Unable to create
            // media source", and runCatching catches and prints it.
            viewHolder.mediaSourceFactory = { stream ->
                stream.url?.let { url ->
                    val mediaSourceFactory = DashMediaSource.Factory(dataSourceFactory)
                    // The callback object is shared by all holders. Each call sets offlineMode to
                    // true and points its base URL at this stream's widevineDrm value, before the
                    // session manager that uses the callback is built.
                    widevineProxyCallback.apply {
                        offlineMode = true
                        updateBaseUrl(stream.widevineDrm!!)
                    }
                    mediaSourceFactory
                        .setDrmSessionManager(
                            DefaultDrmSessionManager.Builder()
                                .setUuidAndExoMediaDrmProvider(com.google.android.exoplayer2.C.WIDEVINE_UUID, com.google.android.exoplayer2.drm.FrameworkMediaDrm.DEFAULT_PROVIDER)
                                .setMultiSession(true)
                                .build(widevineProxyCallback))
                        .apply {
                            // Only a positive seekWindowMs sets the live presentation delay; the
                            // true argument makes it override any delay given in the manifest.
                            if (stream.seekWindowMs > 0) {
                                setLivePresentationDelayMs(stream.seekWindowMs, true)
                            }
                        }
                        .createMediaSource(Uri.parse(url))
                        .let { mediaSource ->
                            stream.previewEndMs?.takeIf { it > 0 }?.let {
                                // ClippingMediaSource takes its end position in microseconds, so a
                                // previewEndMs of 30000 becomes 30,000,000 and playback ends at 30
                                // s, which triggers stopPreview through the ended state. A null or
                                // non-positive value keeps the unclipped source.
                                ClippingMediaSource(
                                    mediaSource, TimeUnit.MILLISECONDS.toMicros(it))
                            } ?: mediaSource
                        }
                }
            }
            viewHolder.player = player
            // Runs inside the preview coroutine and changes the shared track selector before the
            // stream is returned, so these limits are in place when the player is prepared. The
            // preferred audio language is null when no audio is marked as default.
            viewHolder.mediaSourceLoader = {
                val stream =
                    recommendationRepository.getPreview(item.category.id, RecommendationType.Category)
                with(trackSelector.buildUponParameters()) {
                    setMaxVideoSize(stream.maxResolution.width, stream.maxResolution.height)
                    setPreferredAudioLanguage(stream.audios.firstOrNull { it.isDefault }?.language)
                    trackSelector.setParameters(this)
                }
                stream
            }

            viewHolder.cardView.setSelectedListener(viewHolder.playbackListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        initDateFormats(parent.context)

        val cardView = DetailsHeaderView(parent.context)

        return app.ui.presenters.CategoryDetailsPresenterWithPreview.ViewHolder(cardView)
    }

    /**
     * The order matters: the focus listener is removed first so no new preview gets scheduled, and
     * stopPreview runs while player is still set, because it reaches the player only through that
     * field. The references are cleared last.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        if (viewHolder is app.ui.presenters.CategoryDetailsPresenterWithPreview.ViewHolder) {
            viewHolder.cardView.setSelectedListener(null)
            viewHolder.stopPreview()
            viewHolder.mediaSourceFactory = null
            viewHolder.player = null
            viewHolder.mediaSourceLoader = null
        }
    }

    class ViewHolder(view: DetailsHeaderView) :
        app.ui.presenters.RecommendationPresenter.CardViewHolder(view) {
        /**
         * Becomes true only after every player call in the runnable has succeeded; it guards the
         * player teardown in stopPreview.
         */
        var previewStarted: Boolean = false
        var player: o_2? = null
        var mediaSourceFactory: ((Stream) -> MediaSource?)? = null
        var mediaSourceLoader: (suspend () -> Stream)? = null
        /**
         * Stays null when the card has no view-tree lifecycle owner, and in that case nothing is
         * launched.
         */
        var previewJob: d1_2? = null

        /**
         * Each focus change first removes any pending post, so moving focus quickly schedules at
         * most one preview. Gaining focus starts it after 1000 ms.
         */
        val playbackListener by lazy {
            object : DetailsHeaderView.OnChildFocusListener {
                override fun onChildFocusChanged(view: DetailsHeaderView, hasFocus: Boolean) {
                    cardView.removeCallbacks(previewRunnable)
                    if (hasFocus) {
                        cardView.postDelayed(previewRunnable, 1000)
                    } else {
                        stopPreview()
                    }
                }
            }
        }

        /**
         * Reads player and mediaSourceLoader when it runs, so once unbinding has cleared them, a
         * post that is still pending does nothing. launchWhenStarted suspends the block while the
         * owner is below STARTED.
         */
        private val previewRunnable = Runnable {
            player?.let { player ->
                mediaSourceLoader?.let { mediaSourceLoader ->
                    // Launches the preview in the lifecycle scope of the card's owner
                    previewJob =
                        androidx.lifecycle.ViewTreeLifecycleOwner.get(cardView)
                            ?.let { it.lifecycleScope }
                            ?.launchWhenStarted {
                                // An exception from the loader, the factory or the player calls is
                                // printed and not rethrown, and previewStarted stays false.
                                runCatching {
                                        val stream = mediaSourceLoader()
                                        val mediaSource =
                                            mediaSourceFactory?.invoke(stream)
                                                ?: error("Unable to create media source")
                                        cardView
                                            .findViewById<SurfaceView>(R.id.card_surface_view)
                                            .setVisibility(View.VISIBLE)
                                        player.addListener(playerListener)
                                        player.addVideoListener(aspectRatioListener)
                                        player.setVideoSurfaceView(
                                            cardView.findViewById<SurfaceView>(
                                                R.id.card_surface_view))
                                        player.prepare(mediaSource)
                                        // The preview begins at previewOffsetMs, not at the start
                                        // of the stream.
                                        player.seekTo(stream.previewOffsetMs)
                                        player.setPlayWhenReady(true)
                                        previewStarted = true
                                    }
                                    .onFailure { it.printStackTrace() }
                            }
                }
            }
        }

        /**
         * Always cancels the job, including one still waiting on the loader. The player is only
         * stopped and detached once a preview has really started, so repeated calls are harmless.
         */
        fun stopPreview() {
            // Cancels the running preview job, also one still loading its stream
            previewJob?.let { it.cancel() }
            previewJob = null
            if (previewStarted) {
                previewStarted = false
                // stop(false) halts playback without resetting the player.
                player?.stop(false)
                player?.setVideoSurfaceView(null)
                player?.removeVideoListener(aspectRatioListener)
                player?.removeListener(playerListener)
                cardView
                    .findViewById<SurfaceView>(R.id.card_surface_view)
                    .setVisibility(View.GONE)
                // Undoes the fade-out done in onLoadingChanged, so the poster covers the card
                // again.
                cardView
                    .findViewById<ImageView>(R.id.imageViewPoster)
                    .animate()
                    .alpha(1.0f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            }
        }

        private val playerListener by lazy { PreviewPlayerListener() }

        private inner class PreviewPlayerListener : com.google.android.exoplayer2.Player.EventListener {
            /**
             * The flag is true when the player begins loading; at that point the poster fades to
             * transparent and the surface underneath shows.
             */
            override fun onLoadingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    cardView
                        .findViewById<ImageView>(R.id.imageViewPoster)
                        .animate()
                        .alpha(0.0f)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            }

            /**
             * An ended preview, for example one that reaches its clipping end, is torn down
             * through stopPreview, which also restores the poster.
             */
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // 4: playback has ended
                if (playbackState == 4) {
                    stopPreview()
                }
            }

            /**
             * Any playback error also ends the preview, so a failed stream leaves the poster
             * visible.
             */
            override fun onPlayerError(error: ExoPlaybackException) {
                stopPreview()
            }
        }

        private val aspectRatioListener by lazy { AspectRatioListener(cardView) }

        private class AspectRatioListener(
            private val cardView: DetailsHeaderView,
        ) : com.google.android.exoplayer2.video.VideoListener {
            override fun onVideoSizeChanged(
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float,
            ) {
                // Uses the raw width over height, for example 1920 by 1080 gives about 1.78.
                cardView
                    .findViewById<AspectRatioFrameLayout>(R.id.card_arfl)
                    .setAspectRatio(width.toFloat() / height.toFloat())
            }
        }
    }
}
