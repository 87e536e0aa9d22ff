/*
 * Moves each new guide revision from the channel list view model into the fragment's guide
 * adapter, keeping the user's focus in a sensible place. Before the adapter's guide is replaced,
 * the new model is compared with the old one to choose a pending row and column on the fragment.
 * Once the adapter has been refreshed, applyPendingScroll consumes those values. The comparisons
 * must therefore run while the adapter still holds the old guide.
 */
package app.ui.bindings

import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvGuideFragment
import eu.obvano.tv.views.TvGuideRecyclerView
import kotlin.math.min
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import app.model.TvGuideModel
import app.player2.Revisioned
import app.viewmodels.ChannelListViewModel
import app.viewmodels.guideRevision

class TvGuideUiCollector(private val fragment: TvGuideFragment) {

    suspend operator fun invoke() {
        // A guide is applied again only when its revision number changes, so state emissions with
        // the same revision are skipped even if other fields differ. The unwrapped value may still
        // be null.
        val guideModelFlow = fragment.getViewModel().stateFlow
            .map { it.guideRevision }
            .distinctUntilChangedBy { it.revision }
            .map { it.value }

        guideModelFlow
            .collect { model ->
                when {
                    model == null -> {
                        // Nothing to do
                    }
                    // This is the first non-null guide, so no focused cell exists to carry over. A
                    // position is taken from the model only when the fragment args carry a
                    // positive revision.
                    fragment.guideAdapter.guide == null -> {
                        if (fragment.args.revision > 0) {
                            // If the requested channel is at index 5, pendingRow becomes 8. If
                            // either index is missing, its pending value becomes -1.
                            fragment.pendingRow = model.indexOfRequestedChannel?.plus(3) ?: -1
                            fragment.pendingColumn = model.indexOfEventAtRequestedDate?.plus(1) ?: -1
                        }
                    }
                    // In this branch and the ones below, pending values are set only when a child
                    // view has focus. Otherwise, any earlier pending values stay as they were.
                    model.from < fragment.guideAdapter.guide!!.from -> {
                        val recyclerView = fragment.findCachedViewById(R.id.recyclerView) as TvGuideRecyclerView
                        recyclerView.focusedChild?.let { focusedChild ->
                            val lp = focusedChild.layoutParams as TvGuideRecyclerView.LayoutParams
                            // The focused row is kept but capped, so a focused row of 20 becomes
                            // 13.
                            fragment.pendingRow = min(lp.row, 13)
                            // When the new guide starts earlier, the column is pushed to the far
                            // end, Int.MAX_VALUE. When it starts later, the column is set to 0.
                            fragment.pendingColumn = Int.MAX_VALUE
                        }
                    }
                    model.from > fragment.guideAdapter.guide!!.from -> {
                        val recyclerView = fragment.findCachedViewById(R.id.recyclerView) as TvGuideRecyclerView
                        recyclerView.focusedChild?.let { focusedChild ->
                            val lp = focusedChild.layoutParams as TvGuideRecyclerView.LayoutParams
                            fragment.pendingRow = min(lp.row, 13)
                            fragment.pendingColumn = 0
                        }
                    }
                    // When the start times match, the channel window is compared next.
                    model.firstChannelIndex < fragment.guideAdapter.guide!!.firstChannelIndex -> {
                        val recyclerView = fragment.findCachedViewById(R.id.recyclerView) as TvGuideRecyclerView
                        recyclerView.focusedChild?.let { focusedChild ->
                            val lp = focusedChild.layoutParams as TvGuideRecyclerView.LayoutParams
                            // The row shifts by the number of channels added in front. For
                            // example, with an old first index of 10, a new one of 7 and a focused
                            // row of 4, the pending row becomes 7.
                            fragment.pendingRow = lp.row + (fragment.guideAdapter.guide!!.firstChannelIndex - model.firstChannelIndex)
                            fragment.pendingColumn = lp.item
                        }
                    }
                    else -> {
                        // This branch covers the same start time with an equal or later first
                        // channel. The focused row and item are kept unchanged.
                        val recyclerView = fragment.findCachedViewById(R.id.recyclerView) as TvGuideRecyclerView
                        recyclerView.focusedChild?.let { focusedChild ->
                            val lp = focusedChild.layoutParams as TvGuideRecyclerView.LayoutParams
                            fragment.pendingRow = lp.row
                            fragment.pendingColumn = lp.item
                        }
                    }
                }

                // A null model also reaches this point and clears the adapter's guide.
                fragment.guideAdapter.run {
                    guide = model
                    notifyDataSetChanged()
                }

                // The pending scroll is applied only once a guide is present for it to act on.
                if (model != null) {
                    fragment.applyPendingScroll()
                }
            }
    }
}
