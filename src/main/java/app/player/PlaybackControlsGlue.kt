package app.player

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.PlaybackControlsRow
import br.umtelecom.playtv.R

open class PlaybackControlsGlue<T : PlayerAdapter<*>>(context: Context, adapter: T, private val ratingLimit: Int?) : e1.e_2<T>(context, adapter) {
    private var primaryActionsMask = 0L
    private var secondaryActionsMask = 0L
    private var ratingIcon: Drawable? = null
    private var playPauseAction: PlaybackControlsRow.PlayPauseAction? = null
    private val nextAction = PlaybackControlsRow.g_2(context)
    private val previousAction = PlaybackControlsRow.b_2(context)
    private val fastForwardAction = PlaybackControlsRow.i_2(context)
    private val rewindAction = PlaybackControlsRow.h_2(context)
    private val repeatAction = PlaybackControlsRow.c_2(context)
    private val captionsAction = AudioChangeButton(context)
    private val shuffleAction = PlaybackControlsRow.a_2(context)
    private val ratingAction = SkipToLiveAction(context)

    init {
        adapter.callback = object : PlayerAdapter.Callback {

            override fun onPrepared(adapter: PlayerAdapter<*>) {
                (b as? ExoPlayerBridge)?.fragment?.shutterView?.visibility = View.GONE
            }

            override fun onUpdated(adapter: PlayerAdapter<*>) {
                updateSecondaryActions()
            }

            override fun onPlayingChanged(adapter: PlayerAdapter<*>) {
                // Live playback turns off fading and seeking and leaves only play/pause among the
                // primary actions.
                if (playerAdapter.isLive()) {
                    r = false
                    updatePrimaryActions()

                    b.c(true)
                    (b as? ExoPlayerBridge)?.fragment?.setSeekingEnabled(false)
                    (b as? ExoPlayerBridge)?.fragment?.onLivePlaybackStarted()
                } else {
                    r = isFadingAllowed()
                    updatePrimaryActions()

                    (b as? ExoPlayerBridge)?.fragment?.setSeekingEnabled(true)
                    (b as? ExoPlayerBridge)?.fragment?.playbackTracker?.start()
                }
            }

            override fun onPlayRequested(adapter: PlayerAdapter<*>) {
                (b as? ExoPlayerBridge)?.let { exoBridge ->
                    exoBridge.fragment.onPlayRequested()
                }
            }
        }
    }

    override fun a(action: j1.a_2) {
        // Play/pause is ignored unless bit 1 of the available primary actions is set; other
        // actions always pass through.
        if (action !is PlaybackControlsRow.PlayPauseAction || availablePrimaryActions() and 1L == 1L) {
            p(action, null)
            when (action) {
                is PlaybackControlsRow.b_2 -> playerAdapter.c()
                is PlaybackControlsRow.g_2 -> playerAdapter.n()
            }
        }
    }

    override fun f(ccla: j1.b_2) {
        super.f(ccla)

        // The first entry of the primary adapter is taken as the play/pause action, and
        // updatePrimaryActions depends on it.
        playPauseAction = if (ccla.c() > 0) ccla.a(0) as PlaybackControlsRow.PlayPauseAction else null
        // Clearing the adapter here, with primaryActionsMask left as it is, means actions are
        // re-added only when the mask changes.
        ccla.d()
    }

    override fun g(): androidx.leanback.widget.y_2 {
        @Suppress("DEPRECATION")
        val controlsRowPresenter = object : androidx.leanback.widget.b0_2() {

            override fun o(viewHolder: androidx.leanback.widget.g0_2.b_2?, item: Any?) {
                super.o(viewHolder, item)

                // The row view holder points at this glue only while it is bound and is cleared in
                // u, so a recycled holder keeps no stale glue.
                viewHolder?.let { it.l = this@PlaybackControlsGlue }
            }

            override fun u(viewHolder: androidx.leanback.widget.g0_2.b_2) {
                super.u(viewHolder)

                viewHolder.l = null
            }
        }
        controlsRowPresenter.h = object : androidx.leanback.widget.a_2() {

            override fun i(viewHolder: androidx.leanback.widget.a_2.a_3?, item: Any?) {
                if (item is PlaybackControlsGlue<*>) {
                    viewHolder?.c?.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.rating_icon_padding)
                    viewHolder?.c?.gravity = Gravity.CENTER
                    viewHolder?.c?.text = item.h
                    viewHolder?.c?.setCompoundDrawablesRelativeWithIntrinsicBounds(item.ratingIcon, null, null, null)
                    viewHolder?.b?.text = item.i
                }
            }
        }
        // Both presenter fields are set only when ratingLimit is given; otherwise the presenter
        // defaults stay.
        ratingLimit?.let {
            controlsRowPresenter.f = it
            controlsRowPresenter.g = true
        }
        return controlsRowPresenter
    }

    override fun h() {
        (b as? ExoPlayerBridge)?.let { exoBridge ->
            (exoBridge.fragment).run {
                playbackTracker?.stop()
            }
        }
    }

    override fun j() {
        k()
        e().let { isPlaying ->
            (b as? ExoPlayerBridge)?.let { exoBridge ->
                (exoBridge.fragment).run {
                    view?.keepScreenOn = isPlaying

                    playbackTracker?.setPlaying(isPlaying)
                }
            }
            // The shutter is shown again when playback stops; onPrepared hides it.
            if (!isPlaying) (b as? ExoPlayerBridge)?.fragment?.shutterView?.visibility = View.VISIBLE
            r = isFadingAllowed()
            updatePrimaryActions()
            updateSecondaryActions()
        }
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // While controls are disabled, Enter keys are consumed so they cannot trigger the focused
        // action.
        return if ((b as? ExoPlayerBridge)?.fragment?.controlsEnabled == false && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
            true
        } else super.onKey(v, keyCode, event)
    }

    // Bit mask of the primary actions: 1 play/pause, 2 next, 4 previous
    open fun availablePrimaryActions(): Long {
        // Example: a prepared VOD item gives 7 (play/pause, next, previous), live gives 1, and an
        // unprepared adapter gives 0, which empties the row.
        return if (!playerAdapter.i()) 0L
        else if (playerAdapter.isLive()) 1L else 7L
    }

    open fun isFadingAllowed(): Boolean {
        return e() && !playerAdapter.isLive()
    }

    open fun updateRatingIcon(drawable: Drawable?) {
        // The drawable argument is never stored; the icon is always cleared before the refresh.
        ratingIcon = null
        b?.d()
    }

    fun updatePrimaryActions() {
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
                (controlsRow.d as? j1.b_2)?.e(primaryActions, null)
                primaryActionsMask = actions
            }
        }
    }

    fun updateSecondaryActions() {
        (if (playerAdapter.i()) playerAdapter.g() else 0L).let { actions ->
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
                (controlsRow.e as? j1.b_2)?.e(secondaryActions, null)
                secondaryActionsMask = actions
            }
        }
    }
}
