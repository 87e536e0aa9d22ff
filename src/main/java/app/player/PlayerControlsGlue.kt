/*
 * Adapts the Leanback transport controls so they show only play/pause, fast forward and rewind,
 * and only once the player is prepared. The play/pause action that the base class creates is kept
 * aside and the row is emptied. Each play-state change then rebuilds the row from a bitmask,
 * toggles the screen-on flag, seekability and shutter on the ExoPlayerBridge playback, and sends
 * rewind and fast-forward clicks to the player adapter.
 */
package app.player

import android.content.Context
import android.view.View
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter

class PlayerControlsGlue<T : androidx.leanback.media.PlayerAdapter>(
    context: Context?,
    impl: T
) : PlaybackTransportControlGlue<T>(context, impl) {
    private var playPauseAction: PlaybackControlsRow.PlayPauseAction? = null
    private val fastForwardAction: PlaybackControlsRow.FastForwardAction = PlaybackControlsRow.FastForwardAction(context)
    private val rewindAction: PlaybackControlsRow.RewindAction = PlaybackControlsRow.RewindAction(context)
    private var lastControlFlags: Long = 0L

    override fun onActionClicked(action: Action) {
        super.onActionClicked(action)
        when (action) {
            is PlaybackControlsRow.RewindAction -> playerAdapter.rewind()
            is PlaybackControlsRow.FastForwardAction -> playerAdapter.fastForward()
        }
    }

    override fun onCreatePrimaryActions(actionsAdapter: ArrayObjectAdapter) {
        super.onCreatePrimaryActions(actionsAdapter)
        // The base class's first action is kept for later reuse. Clearing the adapter leaves the
        // row empty until onPlayStateChanged sees a prepared player.
        playPauseAction = if (actionsAdapter.size() > 0) actionsAdapter.get(0) as PlaybackControlsRow.PlayPauseAction else null
        actionsAdapter.clear()
    }

    override fun onPlayCompleted() {
        ((b as? ExoPlayerBridge)?.playback?.playbackControls)?.dismissDialog()
    }

    override fun onPreparedStateChanged() {
        super.onPreparedStateChanged()
        ((b as? ExoPlayerBridge)?.playback)?.setPlaybackEnabled(playerAdapter.isPrepared)
    }

    override fun onPlayStateChanged() {
        super.onPlayStateChanged()
        val playing = isPlaying
        (b as? ExoPlayerBridge)?.playback?.let {
            it.view?.keepScreenOn = playing
            it.playbackControls?.setSeekable(playing)
        }
        if (isPlaying) {
            (b as? ExoPlayerBridge)?.playback?.shutterView?.visibility = View.GONE
        } else {
            (b as? ExoPlayerBridge)?.playback?.shutterView?.visibility = View.VISIBLE
        }
        isControlsOverlayAutoHideEnabled = playerAdapter.isPrepared
        // Bit 1: play/pause, bit 2: fast forward, bit 4: rewind
        val flags = if (!playerAdapter.isPrepared) 0L else 7L
        // The row is rebuilt only when the mask changes, so repeated play/pause toggles do not
        // reset the adapter. lastControlFlags starts at 0, so an unprepared first call returns
        // here and the row stays empty.
        if (lastControlFlags == flags) return
        val actions = mutableListOf<Any>()
        if ((flags and 1L) == 1L) {
            // If the base class created no actions, playPauseAction is null and the row shows only
            // fast forward and rewind.
            playPauseAction?.let { actions += it }
        }
        if ((flags and 2L) == 2L) {
            actions += fastForwardAction
        }
        if ((flags and 4L) == 4L) {
            actions += rewindAction
        }
        val adapter = controlsRow.primaryActionsAdapter as? ArrayObjectAdapter
        if (adapter != null) {
            adapter.setItems(actions, null)
        }
        lastControlFlags = flags
    }
}
