/*
 * Sets the grid fragment view's width to each animation frame's Int value. Frames that arrive
 * while the view is null do nothing.
 */
package app.ui.bindings

import android.animation.ValueAnimator
import eu.obvano.tv.fragments.MainMenuFragment

class MainMenuWidthAnimator(private val fragment: MainMenuFragment, l: Long) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        fragment.gridFragment.view?.apply {
            val layoutParams = fragment.gridFragment.view?.layoutParams
            layoutParams?.apply { width = animator.animatedValue as Int }
            // Reassigning the params requests a new layout with the new width.
            setLayoutParams(layoutParams)
        }
    }
}
