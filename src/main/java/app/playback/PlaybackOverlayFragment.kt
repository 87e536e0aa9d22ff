package app.playback

import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener

/**
 * The app's playback overlay fragment: leanback's PlaybackSupportFragment with its controls,
 * buffering, error and video-size hooks under the names the player fragments override, and the
 * overlay state the subclasses read and set (leanback keeps those fields package-private, so they
 * are kept here and passed on through its public calls).
 */
abstract class PlaybackOverlayFragment : PlaybackSupportFragment() {

    /** Whether the controls overlay was last asked to show; true until the first view hides it. */
    var controlVisible: Boolean = true

    /** Set once the first created view has hidden the controls, so a recreated view keeps them. */
    var controlVisibleBeforeOnCreateView: Boolean = false

    /** Listener for clicks on items of the rows below the playback row. */
    var externalItemClickedListener: BaseOnItemViewClickedListener<*>? = null
        set(value) {
            field = value
            setOnItemViewClickedListener(value)
        }

    /** Listener for selection of items of the rows below the playback row. */
    var externalItemSelectedListener: BaseOnItemViewSelectedListener<*>? = null
        set(value) {
            field = value
            setOnItemViewSelectedListener(value)
        }

    /** Shows (true) or hides (false) the controls overlay, animated when [animation] is true. */
    fun onControlsVisibilityChanged(show: Boolean, animation: Boolean) {
        controlVisible = show
        if (show) super.showControlsOverlay(animation) else super.hideControlsOverlay(animation)
    }

    /** Called to show the controls overlay; subclasses may refuse by not calling super. */
    open fun onControlsShown(runAnimation: Boolean) {
        onControlsVisibilityChanged(true, runAnimation)
    }

    /** Called to hide the controls overlay. */
    open fun onControlsHidden(runAnimation: Boolean) {
        onControlsVisibilityChanged(false, runAnimation)
    }

    override fun showControlsOverlay(runAnimation: Boolean) = onControlsShown(runAnimation)

    override fun hideControlsOverlay(runAnimation: Boolean) = onControlsHidden(runAnimation)

    /** Buffering (paused) state: shows the progress bar while true, hides it when false. */
    open fun setPlaybackPaused(paused: Boolean) {
        super.onBufferingStateChanged(paused)
    }

    override fun onBufferingStateChanged(start: Boolean) = setPlaybackPaused(start)

    /** Reports a playback error. */
    open fun showErrorMessage(errorFlags: Int, errorMessage: CharSequence) {
        super.onError(errorFlags, errorMessage)
    }

    override fun onError(errorCode: Int, errorMessage: CharSequence?) = showErrorMessage(errorCode, errorMessage ?: "")

    /** Reports the size of the video being played. */
    open fun onSurfaceSizeChanged(surfaceWidth: Int, surfaceHeight: Int) {
        super.onVideoSizeChanged(surfaceWidth, surfaceHeight)
    }

    override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) = onSurfaceSizeChanged(videoWidth, videoHeight)
}
