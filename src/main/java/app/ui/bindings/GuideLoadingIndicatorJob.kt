/*
 * Shows or hides the guide's loading-more indicator whenever the isLoadingMore state, passed
 * through PlayerFlows.distinct, changes. To show it, the view slides in from one view-width to the
 * right and fades in over 200 ms. To hide it, the code waits 400 ms, then fades the view and
 * slides it back out, with hideOnEndListener attached.
 */
package app.ui.bindings

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvGuideFragment
import eu.obvano.tv.player.PlayerFlows
import eu.obvano.tv.views.EpgLoadingIndicatorView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class GuideLoadingIndicatorJob(
    private val fragment: TvGuideFragment,
) {
    suspend fun invokeSuspend() {
        PlayerFlows.distinct(fragment.viewModel.stateFlow.map { it.isLoadingMore })
            .collect { isLoading: Boolean ->
                if (isLoading) {
                    val view = fragment.findCachedViewById(R.id.loadingMoreIndicator) as EpgLoadingIndicatorView
                    // The show animation starts only when the view is not already visible (0 is
                    // View.VISIBLE), so a repeated true does not restart it from the hidden
                    // position.
                    if (view.visibility != 0) {
                        view.alpha = 0.0f
                        view.translationX = view.width.toFloat()
                        view.visibility = 0
                        view.animate().setDuration(200).setInterpolator(DecelerateInterpolator()).setListener(null).setStartDelay(0).alpha(1.0f).translationX(
                            0.0f,
                        ).start()
                    }
                } else {
                    val view = fragment.findCachedViewById(R.id.loadingMoreIndicator) as EpgLoadingIndicatorView
                    if (view.visibility == 0) {
                        view.animate().setDuration(200).setInterpolator(AccelerateInterpolator()).setListener(view.hideOnEndListener).setStartDelay(400).alpha(0.0f).translationX(
                            view.width.toFloat(),
                        ).start()
                    }
                }
            }
    }
}
