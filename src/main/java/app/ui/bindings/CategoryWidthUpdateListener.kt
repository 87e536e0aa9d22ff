/*
 * Resizes the category grid's view while a ValueAnimator runs, writing each animated value into
 * the view's layout width.
 */
package app.ui.bindings

import android.animation.ValueAnimator
import eu.obvano.tv.fragments.TvChannelCategoriesFragment

class CategoryWidthUpdateListener(
    private val fragment: TvChannelCategoriesFragment,
    width: Long,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(
        animator: ValueAnimator,
    ) {
        fragment.gridFragment.view?.let { view ->
            view.layoutParams = fragment.gridFragment.view?.layoutParams?.apply {
                // The animated value must be an Int.
                width = animator.animatedValue as Int
            }
        }
    }
}
