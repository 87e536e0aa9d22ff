/*
 * Sets the background view's width to each animation frame's Int value, looking the view up in the
 * fragment's cache. When the lookup returns null, the frame changes nothing.
 */
package app.ui.bindings

import android.animation.ValueAnimator
import android.widget.FrameLayout
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvChannelCategoriesFragment

class TvChannelCategoriesWidthAnimator(private val fragment: TvChannelCategoriesFragment, l: Long) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        (fragment.findCachedViewById(R.id.viewBackground) as FrameLayout?)?.apply {
            val layoutParams = (fragment.findCachedViewById(R.id.viewBackground) as FrameLayout?)?.layoutParams
            layoutParams?.apply { width = animator.animatedValue as Int }
            // Reassigning the params requests a layout pass.
            setLayoutParams(layoutParams)
        }
    }
}
