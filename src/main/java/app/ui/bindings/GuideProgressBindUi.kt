/*
 * Shows or hides the guide fragment's progress bar according to the channel-list view model's
 * loading flag. GuideLoadingStateFlow maps each ViewState to a Boolean, distinct is applied to
 * that Boolean, and each resulting value sets the progress bar's visibility.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import android.widget.ProgressBar
import androidx.core.view.isVisible
import app.viewmodels.ChannelListViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvGuideFragment
import eu.obvano.tv.player.distinct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import app.viewmodels.isRefreshing as isLoading

class GuideProgressBindUi(
    private val guideFragment: TvGuideFragment,
) {
    /**
     * Suspends while the state flow is collected. On each emission the progress bar is looked up
     * again by id and cast to ProgressBar.
     */
    suspend fun bindLoading() {
        GuideLoadingStateFlow(guideFragment.viewModel.stateFlow)
            .distinct()
            .collect { loading ->
                guideFragment.run {
                    (findCachedViewById(R.id.progressBar) as ProgressBar).isVisible = loading
                }
            }
    }

    class GuideLoadingStateFlow(
        private val flow: Flow<ChannelListViewModel.ViewState>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            flow.collect(GuideLoadingStateFlowCollector(collector))

        class GuideLoadingStateFlowCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<ChannelListViewModel.ViewState> {
            // isLoading is the import alias of the isRefreshing extension from app.viewmodels,
            // read from every ViewState.
            override suspend fun emit(value: ChannelListViewModel.ViewState) =
                collector.emit(value.isLoading)
        }
    }
}
