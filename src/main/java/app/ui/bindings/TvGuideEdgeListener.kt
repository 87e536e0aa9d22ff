/*
 * Turns the guide layout manager's edge callbacks into paging actions. Top and bottom edges
 * request previous or next channels. Left and right edges request the previous or next day. Each
 * callback reads the current ViewState and acts only when nothing is loading, there is no error,
 * and the matching has-more flag is set. Day requests are throttled per direction by timestamps
 * stored on the fragment. They carry a channel position taken from the focused row and go through
 * the user session's actions rather than the view model's.
 */
package app.ui.bindings

import androidx.lifecycle.lifecycleScope
import app.viewmodels.ChannelListViewModel
import app.viewmodels.isError
import app.viewmodels.isLoading
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvGuideFragment
import eu.obvano.tv.presenters.tvguide.TvGuideLayoutManager
import eu.obvano.tv.views.TvGuideRecyclerView

class TvGuideEdgeListener(private val fragment: TvGuideFragment) : TvGuideLayoutManager.EdgeListener {
    override fun onRightEdgeReached() {
        val state = fragment.viewModel.state as ChannelListViewModel.ViewState
        if (!state.isLoading && !state.isError && state.hasNextDay) {
            val now = System.currentTimeMillis()
            // Throttle callback to avoid duplicated requests
            if (now - fragment.lastChannelId > 2000) {
                val recyclerView = fragment.requireView().findViewById<TvGuideRecyclerView>(R.id.recyclerView)
                val lp = recyclerView.focusedChild?.let { it.layoutParams as TvGuideRecyclerView.LayoutParams }
                // With no focused child the position is 0. Otherwise it is the focused row minus
                // 3, plus the model's first channel index, or plus 0 when the model is null. For
                // example, row 5 with first index 20 gives 22.
                val focusedPosition = if (lp == null) 0 else {
                    fragment.guideAdapter
                    lp.row - 3 + ((fragment.viewModel.state as ChannelListViewModel.ViewState).model.value?.firstChannelIndex ?: 0)
                }

                fragment.lifecycleScope.launchWhenStarted {
                    // The timestamp is written when the coroutine runs. Clearing lastRowId means a
                    // left-edge request right after this one is not throttled by it.
                    fragment.lastChannelId = System.currentTimeMillis()
                    fragment.lastRowId = 0L
                    fragment.userSessionLazy.value.actions.send(ChannelListViewModel.Action.NextDay(focusedPosition))
                }
            }
        }
    }

    /**
     * Paging by channel has no throttle. It relies only on the loading, error and hasNextChannels
     * checks.
     */
    override fun onNearBottom() {
        val state = fragment.viewModel.state as ChannelListViewModel.ViewState
        if (!state.isLoading && !state.isError && state.hasNextChannels) {
            fragment.lifecycleScope.launchWhenStarted {
                fragment.viewModel.actions.send(ChannelListViewModel.Action.NextChannels)
            }
        }
    }

    override fun onNearTop() {
        val state = fragment.viewModel.state as ChannelListViewModel.ViewState
        if (!state.isLoading && !state.isError && state.hasPreviousChannels) {
            fragment.lifecycleScope.launchWhenStarted {
                fragment.viewModel.actions.send(ChannelListViewModel.Action.PreviousChannels)
            }
        }
    }

    override fun onLeftEdgeReached() {
        val state = fragment.viewModel.state as ChannelListViewModel.ViewState
        if (!state.isLoading && !state.isError && state.hasPreviousDay) {
            val now = System.currentTimeMillis()
            // Throttle callback to avoid duplicated requests
            if (now - fragment.lastRowId > 2000) {
                val recyclerView = fragment.requireView().findViewById<TvGuideRecyclerView>(R.id.recyclerView)
                val lp = recyclerView.focusedChild?.let { it.layoutParams as TvGuideRecyclerView.LayoutParams }
                val focusedPosition = if (lp == null) 0 else {
                    fragment.guideAdapter
                    lp.row - 3 + ((fragment.viewModel.state as ChannelListViewModel.ViewState).model.value?.firstChannelIndex ?: 0)
                }

                fragment.lifecycleScope.launchWhenStarted {
                    // Records this send and zeroes lastChannelId, so the opposite direction can
                    // fire at once.
                    fragment.lastRowId = System.currentTimeMillis()
                    fragment.lastChannelId = 0L
                    fragment.userSessionLazy.value.actions.send(ChannelListViewModel.Action.PreviousDay(focusedPosition))
                }
            }
        }
    }
}
