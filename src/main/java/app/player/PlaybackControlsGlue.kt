/*
 * Drives a Leanback transport controls row for a player adapter, rebuilding its primary and
 * secondary action lists from bit masks whenever the adapter reports new tracks, metadata or play
 * state. The listener installed at construction and the play-state callback both feed
 * updatePrimaryActions and updateSecondaryActions, which compare the new mask against the cached
 * one and only then replace the row's adapters. When b is an ExoPlayerBridge, the same callbacks
 * reach its fragment to toggle the shutter view, seeking, screen wake and the playback tracker.
 * The row presenter routes keys back into onKey, which can swallow Enter while the fragment's
 * controls are off.
 */
package app.player

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PlaybackRowPresenter
import androidx.leanback.widget.PlaybackTransportRowPresenter
import androidx.leanback.widget.RowPresenter
import br.umtelecom.playtv.R

open class PlaybackControlsGlue<T : PlayerAdapter<*>>(context: Context, adapter: T, private val ratingLimit: Int?) : PlaybackTransportControlGlue<T>(context, adapter) {
    /**
     * Masks last written to the row; both start at 0, so a first update that also computes 0
     * leaves the row untouched, and any later equal mask skips the rebuild.
     */
    private var primaryActionsMask = 0L
    private var secondaryActionsMask = 0L
    private var ratingIcon: Drawable? = null
    /**
     * Taken from the default primary actions in onCreatePrimaryActions; stays null if super added
     * none, and then bit 1 adds nothing to the row.
     */
    private var playPauseAction: PlaybackControlsRow.PlayPauseAction? = null
    private val nextAction = PlaybackControlsRow.FastForwardAction(context)
    private val previousAction = PlaybackControlsRow.RewindAction(context)
    private val fastForwardAction = PlaybackControlsRow.SkipNextAction(context)
    private val rewindAction = PlaybackControlsRow.SkipPreviousAction(context)
    private val repeatAction = PlaybackControlsRow.HighQualityAction(context)
    private val captionsAction = AudioChangeButton(context)
    private val shuffleAction = PlaybackControlsRow.ClosedCaptioningAction(context)
    private val ratingAction = SkipToLiveAction(context)

    init {
        // Overwrites any listener already set on the adapter; the callbacks below rebuild the
        // actions and update the fragment as playback moves on.
        adapter.listener = object : PlayerAdapter.Listener {

            override fun onRenderingStarted(adapter: PlayerAdapter<*>) {
                (b as? ExoPlayerBridge)?.fragment?.shutterView?.visibility = View.GONE
            }

            override fun onMetadataUpdated(adapter: PlayerAdapter<*>) {
                updateSecondaryActions()
            }

            override fun onTracksChanged(adapter: PlayerAdapter<*>) {
                // For live streams auto-hide is turned off before the overlay is hidden, and
                // availablePrimaryActions returns 1, so the rebuilt row holds only play/pause
                // while seeking is disabled.
                if (playerAdapter.isLive()) {
                    isControlsOverlayAutoHideEnabled = false
                    updatePrimaryActions()

                    b?.hideControlsOverlay(true)
                    (b as? ExoPlayerBridge)?.fragment?.setSeekingEnabled(false)
                    (b as? ExoPlayerBridge)?.fragment?.onLivePlaybackStarted()
                } else {
                    // On-demand content fades only while playing (see isFadingAllowed); seeking is
                    // turned back on and the playback tracker is started.
                    isControlsOverlayAutoHideEnabled = isFadingAllowed()
                    updatePrimaryActions()

                    (b as? ExoPlayerBridge)?.fragment?.setSeekingEnabled(true)
                    (b as? ExoPlayerBridge)?.fragment?.playbackTracker?.start()
                }
            }

            override fun onPlaybackEnded(adapter: PlayerAdapter<*>) {
                (b as? ExoPlayerBridge)?.let { exoBridge ->
                    exoBridge.fragment.onPlaybackEnded()
                }
            }
        }
    }

    override fun onActionClicked(action: Action) {
        // Play/pause clicks pass only while bit 1 of availablePrimaryActions is set, e.g. before
        // the adapter is prepared the mask is 0 and the click is dropped; every other action
        // always goes to super and then to the adapter when it is a rewind or fast-forward action.
        if (action !is PlaybackControlsRow.PlayPauseAction || availablePrimaryActions() and 1L == 1L) {
            super.onActionClicked(action)
            when (action) {
                is PlaybackControlsRow.RewindAction -> playerAdapter.rewind()
                is PlaybackControlsRow.FastForwardAction -> playerAdapter.fastForward()
            }
        }
    }

    override fun onCreatePrimaryActions(ccla: ArrayObjectAdapter) {
        super.onCreatePrimaryActions(ccla)

        // Keeps the first default action as the play/pause button, then empties the list so only
        // updatePrimaryActions decides what the row shows.
        playPauseAction = if (ccla.size() > 0) ccla.get(0) as PlaybackControlsRow.PlayPauseAction else null
        ccla.clear()
    }

    override fun onCreateRowPresenter(): PlaybackRowPresenter {
        @Suppress("DEPRECATION")
        val controlsRowPresenter = object : PlaybackTransportRowPresenter() {

            override fun onBindRowViewHolder(viewHolder: RowPresenter.ViewHolder?, item: Any?) {
                super.onBindRowViewHolder(viewHolder, item)

                // Binding makes this glue the row's key listener, so key presses on the controls
                // reach onKey; unbind clears it so a recycled holder no longer points here.
                viewHolder?.let { it.onKeyListener = this@PlaybackControlsGlue }
            }

            override fun onUnbindRowViewHolder(viewHolder: RowPresenter.ViewHolder) {
                super.onUnbindRowViewHolder(viewHolder)

                viewHolder.onKeyListener = null
            }
        }
        controlsRowPresenter.setDescriptionPresenter(object : AbstractDetailsDescriptionPresenter() {

            override fun onBindDescription(viewHolder: AbstractDetailsDescriptionPresenter.ViewHolder?, item: Any?) {
                // Only binds when the row item is this kind of glue; the title is centered with
                // ratingIcon drawn at its start edge, padded by the rating_icon_padding dimension.
                if (item is PlaybackControlsGlue<*>) {
                    viewHolder?.title?.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.rating_icon_padding)
                    viewHolder?.title?.gravity = Gravity.CENTER
                    viewHolder?.title?.text = item.title
                    viewHolder?.title?.setCompoundDrawablesRelativeWithIntrinsicBounds(item.ratingIcon, null, null, null)
                    viewHolder?.subtitle?.text = item.subtitle
                }
            }
        })
        ratingLimit?.let {
            // ratingLimit, when given, is used as the progress bar color; null leaves the
            // presenter's default.
            controlsRowPresenter.progressColor = it
        }
        return controlsRowPresenter
    }

    override fun onHostPause() {
        (b as? ExoPlayerBridge)?.let { exoBridge ->
            (exoBridge.fragment).run {
                playbackTracker?.stop()
            }
        }
    }

    // The end of the content goes to the player screen's callbacks, as in PlayerControlsGlue.
    override fun onPlayCompleted() {
        super.onPlayCompleted()
        (b as? ExoPlayerBridge)?.fragment?.playbackControls?.dismissDialog()
    }

    override fun onPlayStateChanged() {
        super.onPlayStateChanged()
        isPlaying.let { isPlaying ->
            (b as? ExoPlayerBridge)?.let { exoBridge ->
                (exoBridge.fragment).run {
                    // The screen stays awake only while playing, and the tracker is told the same
                    // state.
                    view?.keepScreenOn = isPlaying

                    playbackTracker?.setPlaying(isPlaying)
                }
            }
            // Pausing or stopping shows the shutter view again; onRenderingStarted hides it once
            // rendering starts.
            if (!isPlaying) (b as? ExoPlayerBridge)?.fragment?.shutterView?.visibility = View.VISIBLE
            isControlsOverlayAutoHideEnabled = isFadingAllowed()
            updatePrimaryActions()
            updateSecondaryActions()
        }
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Enter and numpad Enter are consumed only when controlsEnabled is exactly false; a
        // missing fragment or any other key falls through to the default handling.
        return if ((b as? ExoPlayerBridge)?.fragment?.controlsEnabled == false && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
            true
        } else super.onKey(v, keyCode, event)
    }

    // Bit mask of the primary actions: 1 play/pause, 2 next, 4 previous
    open fun availablePrimaryActions(): Long {
        // Unprepared gives 0 (empty row), live gives 1 (play/pause only), otherwise 7 (play/pause
        // plus bits 2 and 4); bits 8, 16 and 32 in updatePrimaryActions take effect only through
        // an override.
        return if (!playerAdapter.isPrepared) 0L
        else if (playerAdapter.isLive()) 1L else 7L
    }

    open fun isFadingAllowed(): Boolean {
        return isPlaying && !playerAdapter.isLive()
    }

    open fun updateRatingIcon(drawable: Drawable?) {
        // The drawable argument is stored as the title icon before the refresh.
        ratingIcon = drawable
        // Notifying the row change rebinds the description, whose presenter reads ratingIcon into
        // the title.
        b?.notifyPlaybackRowChanged()
    }

    fun updatePrimaryActions() {
        // Rebuilds only when the mask differs from primaryActionsMask; bits are tested in
        // ascending order, so 7 yields play/pause, the FastForwardAction held in nextAction, then
        // the RewindAction held in previousAction.
        availablePrimaryActions().let { actions ->
            if (primaryActionsMask != actions) {
                val primaryActions: MutableList<Any> = ArrayList()
                if (actions and 1L == 1L) {
                    playPauseAction?.also { primaryActions += it }
                }
                if (actions and 2L == 2L) {
                    primaryActions += nextAction
                }
                if (actions and 4L == 4L) {
                    primaryActions += previousAction
                }
                if (actions and 8L == 8L) {
                    primaryActions += fastForwardAction
                }
                if (actions and 16L == 16L) {
                    primaryActions += rewindAction
                }
                if (actions and 32L == 32L) {
                    primaryActions += ratingAction
                }
                @Suppress("DEPRECATION")
                (controlsRow.primaryActionsAdapter as? ArrayObjectAdapter)?.setItems(primaryActions, null)
                // Cached after setItems so repeated calls with the same state do no work.
                primaryActionsMask = actions
            }
        }
    }

    /**
     * Reads the adapter's supportedActions only once prepared, else 0, which clears the row; bit 1
     * adds repeatAction, bit 2 captionsAction and bit 4 shuffleAction, and other bits are ignored.
     */
    fun updateSecondaryActions() {
        (if (playerAdapter.isPrepared) playerAdapter.supportedActions else 0L).let { actions ->
            if (secondaryActionsMask != actions) {
                val secondaryActions: MutableList<Any> = ArrayList()
                if (actions and 1L == 1L) {
                    secondaryActions += repeatAction
                }
                if (actions and 2L == 2L) {
                    secondaryActions += captionsAction
                }
                if (actions and 4L == 4L) {
                    secondaryActions += shuffleAction
                }
                @Suppress("DEPRECATION")
                (controlsRow.secondaryActionsAdapter as? ArrayObjectAdapter)?.setItems(secondaryActions, null)
                secondaryActionsMask = actions
            }
        }
    }
}
