/*
 * Builds a TV playback screen on top of PlaybackOverlayFragment by adding extra layers to its root
 * view: a SurfaceView, placeholders, subtitles, an ad container, timed and error messages, a
 * loading spinner and a clock. Surface events are relayed through a single holder callback that
 * records surfaceState before forwarding to surfaceCallback. Pause, error and end events are
 * forwarded to playbackControls when it is set. Row clicks and selections reach registered
 * listeners through the external listeners installed in onViewCreated, and selection also toggles
 * the clock. onCreateView must run before any lateinit view is read, and onDestroyView drops the
 * controls and all listeners.
 */
package app.ui.bindings

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextClock
import android.widget.TextView
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.device.ProviderHolder
import app.playback.PlaybackOverlayFragment
import app.player2.PlayerViewCallbacks
import app.player.PlaybackTracker
import app.tvui.ChannelLogoView
import app.tvui.LockedAssetView
import androidx.leanback.widget.Row as ContentRow
import androidx.leanback.widget.OnItemViewClickedListener as RowItemClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener as RowItemSelectedListener
import br.umtelecom.playtv.R
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.SubtitleView
import eu.obvano.tv.utils.TimedTextView
import org.koin.android.ext.android.inject

@Suppress("PrivatePropertyName")
abstract class PlaybackBaseFragment :
        PlaybackOverlayFragment(), AdViewProvider {
    /**
     * Every lateinit view here is assigned in onCreateView only when the super view is a
     * ViewGroup; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contentPinProtectedPlaceholderView: View
    /**
     * Most playback calls below forward to this object; once onDestroyView sets it to null, those
     * calls do nothing.
     */
    var playbackControls: PlayerViewCallbacks? = null
    /** Follows non-live playback while set; driven by PlaybackControlsGlue (see PlaybackTracker). */
    var playbackTracker: PlaybackTracker? = null
    lateinit var playbackPlaceholderView: ChannelLogoView
    var backgroundImageView: ImageView? = null
    lateinit var lockedAssetPlaceholderView: LockedAssetView
    var blackBackgroundView: View? = null
    lateinit var subtitleView: SubtitleView
    lateinit var watermarkImageView: ImageView
    private lateinit var adViewGroup: ViewGroup
    lateinit var clockView: TextClock
    /**
     * Gets every surface event relayed by the holder callback built in onCreateView, after
     * surfaceState has been updated.
     */
    @JvmField
    var surfaceCallback: SurfaceHolder.Callback? = null
    // 1 = superfície criada; 2 = superfície ainda não criada ou já destruída.
    @JvmField
    var surfaceState = 2
    /** False while an overlay (the hints) owns the input: the controls then ignore Enter. */
    var controlsEnabled: Boolean = true
    /**
     * Set by the selection listener: true only while the selected row is a PlaybackControlsRow;
     * onControlsShown shows the clock only when it is true.
     */
    var clockEnabled: Boolean = false
    /**
     * Filled by the add methods, invoked by the external listeners from onViewCreated, and cleared
     * in onDestroyView, so callers must register again for each new view.
     */
    private val itemClickedListeners = ArrayList<RowItemClickedListener>()
    private val itemSelectedListeners = ArrayList<RowItemSelectedListener>()
    /**
     * The boolean resource is read on first access of value, which needs the fragment to be
     * attached to a context.
     */
    private val fixedAspectRatioLazy = lazy {
        resources.getBoolean(R.bool.fixed_aspect_ratio)
    }
    lateinit var errorTextView: TextView
    lateinit var messageTextView: TimedTextView

    /**
     * If the super view is not a ViewGroup, no layers are added and every lateinit view stays
     * unset.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState)?.apply {
        (this as? ViewGroup)?.let { root ->
            clockView = inflater.inflate(R.layout.text_clock_player, root, false) as TextClock
            clockView.visibility = View.GONE
            root.addView(clockView)
            val context = root.context
            val loadingSpinner = ProgressBar(context, null, android.R.attr.progressBarStyleLarge).apply {
                // Resolved from Koin when first read; the spinner is tinted only when both
                // provider and color are non-null, and the color goes through toInt for
                // ColorStateList.valueOf.
                val providerHolder: ProviderHolder by inject()
                providerHolder.provider?.color?.let { indeterminateTintList = ColorStateList.valueOf(it.toInt()) }
                layoutParams =
                        FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER }
            }
            root.addView(loadingSpinner)
            // Handing the spinner to progressBarManager lets setPlaybackPaused show and hide it.
            progressBarManager.setProgressBarView(loadingSpinner)
            lockedAssetPlaceholderView = LockedAssetView(context).apply {
                visibility = View.GONE
                // Each index-0 insert goes beneath every view added before it, so the later
                // inserts below end up lower: the SurfaceView, added last, is the bottom layer.
                root.addView(this, 0)
            }

            backgroundImageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                visibility = View.GONE
                root.addView(this, 0)
            }
            contentPinProtectedPlaceholderView =
                    inflater.inflate(R.layout.view_content_pin_protected, root, false).apply {
                visibility = View.GONE
                root.addView(this, 0)
            }
            errorTextView = (inflater.inflate(R.layout.text_view_error, root, false) as TextView).apply {
                visibility = View.GONE
                root.addView(this, 0)
            }
            messageTextView = (inflater.inflate(R.layout.text_view_player_message, root, false) as TimedTextView).apply {
                visibility = View.GONE
                // Safe-area dimensions inset the message on all four sides, and the gravity
                // anchors it to the bottom centre.
                val messageMarginHorizontal = resources.getDimensionPixelSize(R.dimen.safe_area_horizontal)
                val messageMarginVertical = resources.getDimensionPixelSize(R.dimen.safe_area_vertical)
                val layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    setMargins(
                            messageMarginHorizontal, messageMarginVertical, messageMarginHorizontal, messageMarginVertical
                    )
                }
                root.addView(this, 0, layoutParams)
            }
            // Unlike its siblings it is not set to GONE, so it is visible from creation.
            blackBackgroundView = View(context).apply {
                setBackgroundResource(android.R.color.black)
                root.addView(this, 0)
            }
            // Returned by getAdViewGroup for the player's ad views.
            adViewGroup = FrameLayout(context).apply { root.addView(this, 0) }
            subtitleView = SubtitleView(context, null).apply {
                // The text size is this fraction of the view's height.
                setFractionalTextSize(0.0433f)
                root.addView(this, 0)
            }
            watermarkImageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                root.addView(this, 0)
            }
            playbackPlaceholderView = ChannelLogoView(context).apply {
                visibility = View.GONE
                root.addView(this, 0)
            }
            unicastSurfaceView = SurfaceView(context).apply {
                visibility = View.GONE
                holder.addCallback(object : SurfaceHolder.Callback {
                    override fun surfaceCreated(holder: SurfaceHolder) {
                        // The state is recorded before forwarding so surfaceCallback already sees
                        // the new value.
                        surfaceState = 1
                        surfaceCallback?.surfaceCreated(holder)
                    }

                    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                        surfaceCallback?.surfaceChanged(holder, format, width, height)
                    }

                    override fun surfaceDestroyed(holder: SurfaceHolder) {
                        surfaceState = 2
                        surfaceCallback?.surfaceDestroyed(holder)
                    }
                })
                root.addView(this, 0)
            }
        }
    }

    /**
     * Assigned in onCreateView as the bottom layer that shows decoded video.
     */
    lateinit var unicastSurfaceView: SurfaceView

    /**
     * Clearing the listener lists means old listeners can never fire into a view that has been
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playbackControls = null
        itemClickedListeners.clear()
        itemSelectedListeners.clear()
    }

    override fun onControlsShown(clockAndSubtitlesVisible: Boolean) {
        onControlsVisibilityChanged(true, clockAndSubtitlesVisible)
        // The clock appears only when the controls row is selected, even though the controls
        // themselves are shown.
        if (clockEnabled) clockView.visibility = View.VISIBLE
    }

    override fun onControlsHidden(clockHidden: Boolean) {
        onControlsVisibilityChanged(false, clockHidden)
        // The clock is hidden every time, whatever clockHidden says.
        clockView.visibility = View.GONE
    }

    override fun setPlaybackPaused(paused: Boolean) {
        // The spinner is shown while paused and hidden on resume; progressBarManager is only set
        // up through onCreateView.
        progressBarManager?.let { if (paused) it.show() else it.hide() }
        playbackControls?.setPlaybackPaused(paused)
    }

    override fun showErrorMessage(errorFlags: Int, errorMessage: CharSequence) {
        playbackControls?.showErrorMessage(errorFlags, errorMessage)
    }

    open fun onPlayerStopped() {}

    fun addItemClickedListener(itemClickedListener: RowItemClickedListener) {
        itemClickedListeners.add(itemClickedListener)
    }

    fun addItemSelectedListener(itemSelectedListener: RowItemSelectedListener) {
        itemSelectedListeners.add(itemSelectedListener)
    }

    override fun onSurfaceSizeChanged(surfaceWidth: Int, surfaceHeight: Int) {
        fixedAspectRatioLazy.value
    }

    /**
     * Throws if called before onCreateView has assigned the container.
     */
    override fun getAdViewGroup(): ViewGroup = adViewGroup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The hidden state is reported only once: the flag is set afterwards, so later calls to
        // onViewCreated skip that block.
        controlVisible = true
        if (!controlVisibleBeforeOnCreateView) {
            onControlsVisibilityChanged(false, false)
            controlVisibleBeforeOnCreateView = true
        }
        externalItemClickedListener = object : BaseOnItemViewClickedListener<Any> {
            override fun onItemClicked(
                rowViewHolder: Presenter.ViewHolder?,
                item: Any?,
                row: RowPresenter.ViewHolder?,
                extra: Any?
            ) {
                // The extra is cast safely, so any extra that is not a Row reaches the listeners
                // as null.
                itemClickedListeners.forEach { it.onItemClicked(rowViewHolder, item, row, extra as? ContentRow) }
            }
        }
        externalItemSelectedListener = object : BaseOnItemViewSelectedListener<Any> {
            override fun onItemSelected(
                rowViewHolder: Presenter.ViewHolder?,
                item: Any?,
                row: RowPresenter.ViewHolder?,
                extra: Any?
            ) {
                // Selecting any item in the controls row enables and shows the clock; selecting in
                // any other row disables and hides it before the listeners run.
                if (extra is PlaybackControlsRow) {
                    clockEnabled = true
                    clockView.visibility = View.VISIBLE
                } else {
                    clockEnabled = false
                    clockView.visibility = View.GONE
                }
                itemSelectedListeners.forEach { it.onItemSelected(rowViewHolder, item, row, extra as? ContentRow) }
            }
        }
        playbackControls?.showControls()
    }

    /**
     * The clock is declared as an overlay on top of the player with PURPOSE_OTHER.
     */
    override fun getAdOverlayInfos(): List<AdOverlayInfo> = listOf(AdOverlayInfo(clockView, AdOverlayInfo.PURPOSE_OTHER))

    open fun onPlaybackEnded() {
        playbackControls?.onPlaybackEnded()
    }

    open fun setPlaybackEnabled(enabled: Boolean) {
        playbackControls?.setFullscreen(enabled)
    }

    open fun stopPlayback() {
        playbackControls?.showNextEpisode()
    }

    fun showTimedMessage(message: String, displayTimeMillis: Long?) {
        // A null duration falls back to 10000 ms, that is 10 seconds.
        val displayTime = displayTimeMillis ?: 10000L
        messageTextView.run {
            // Dropping the pending timeUpdater post means a timer from an earlier message cannot
            // act on this one.
            removeCallbacks(timeUpdater)
            // Exibe a mesagem para o usuário.
            text = message
            // Aplica um temporisador para a mesagem exibida.
            if (message.isNotEmpty() && displayTime > 0L) {
                // An empty message or a duration of zero or less still replaces the text, but it
                // leaves visibility unchanged and posts no timer.
                visibility = View.VISIBLE
                postDelayed(timeUpdater, displayTime)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs after super.onStop so subclasses can react to the fragment stopping.
        onPlayerStopped()
    }

}
