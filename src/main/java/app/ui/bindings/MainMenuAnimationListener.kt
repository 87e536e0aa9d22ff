package app.ui.bindings

import android.animation.ValueAnimator
import android.widget.FrameLayout
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.MainMenuFragment

/**
 * Applies the animated value as the width of the MainMenuFragment background
 * view; does nothing while the fragment has no view.
 */
class MainMenuAnimationListener(
    private val fragment: MainMenuFragment,
    backgroundWidth: Long
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animated value is cast to Int, so the animator must produce ints; another value type
     * throws here.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reading the view on each frame lets updates after the view is destroyed do nothing.
        fragment.view?.findViewById<FrameLayout>(R.id.viewBackground)?.also {
            val layoutParams = it.layoutParams.also {
                it?.width = animation.animatedValue as Int
            }
            // Reassigning the params requests a new layout; changing the width alone does not.
            it.layoutParams = layoutParams
        }
    }

}
