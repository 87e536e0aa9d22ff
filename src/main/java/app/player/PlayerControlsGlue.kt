package app.player

import android.content.Context
import android.view.View
import androidx.leanback.widget.PlaybackControlsRow

class PlayerControlsGlue<T : e1.f_2>(
    context: Context?,
    impl: T
) : e1.e_2<T>(context, impl) {
    private var playPauseAction: PlaybackControlsRow.PlayPauseAction? = null
    private val fastForwardAction: PlaybackControlsRow.g_2 = PlaybackControlsRow.g_2(context)
    private val rewindAction: PlaybackControlsRow.b_2 = PlaybackControlsRow.b_2(context)
    private var lastControlFlags: Long = 0L

    override fun a(action: j1.a_2) {
        p(action, null)
        when (action) {
            is PlaybackControlsRow.b_2 -> playerAdapter.c()
            is PlaybackControlsRow.g_2 -> playerAdapter.n()
        }
    }

    override fun f(actionsAdapter: j1.b_2) {
        super.f(actionsAdapter)
        // The first entry is kept only when the adapter is non-empty, and the adapter is then
        // reset through d().
        playPauseAction = if (actionsAdapter.c() > 0) actionsAdapter.a(0) as PlaybackControlsRow.PlayPauseAction else null
        actionsAdapter.d()
    }

    override fun h() {
        ((b as? ExoPlayerBridge)?.playback?.playbackControls)?.dismissDialog()
    }

    override fun i() {
        super.i()
        ((b as? ExoPlayerBridge)?.playback)?.setPlaybackEnabled(playerAdapter.h())
    }

    override fun j() {
        k()
        val playing = e()
        (b as? ExoPlayerBridge)?.playback?.let {
            it.view?.keepScreenOn = playing
            it.playbackControls?.setSeekable(playing)
        }
        if (e()) {
            (b as? ExoPlayerBridge)?.playback?.shutterView?.visibility = View.GONE
        } else {
            (b as? ExoPlayerBridge)?.playback?.shutterView?.visibility = View.VISIBLE
        }
        r = playerAdapter.i()
        // Bit 1: play/pause, bit 2: fast forward, bit 4: rewind
        val flags = if (!playerAdapter.i()) 0L else 7L
        // The rows are rebuilt only when the flags change, so repeated j() calls leave the adapter
        // untouched.
        if (lastControlFlags == flags) return
        val actions = mutableListOf<Any>()
        if ((flags and 1L) == 1L) {
            // A null play/pause action is skipped, so bit 1 may add nothing.
            playPauseAction?.let { actions += it }
        }
        if ((flags and 2L) == 2L) {
            actions += fastForwardAction
        }
        if ((flags and 4L) == 4L) {
            actions += rewindAction
        }
        val adapter = controlsRow.d as? j1.b_2
        if (adapter != null) {
            // The list is cleared and refilled in place, and a.a() runs after the refill so
            // observers see the new actions.
            adapter.c.clear()
            adapter.c.addAll(actions)
            adapter.a.a()
        }
        // The flags are stored only after the adapter has been refreshed, or when it is missing.
        lastControlFlags = flags
    }
}
