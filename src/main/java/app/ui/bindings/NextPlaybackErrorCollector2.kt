/*
 * Shows or hides the error text of the next playback items screen from the view model's state.
 * Each state is reduced to its error-visible flag and repeats are dropped. The matching TextView
 * then switches between VISIBLE and GONE.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import app.viewmodels.NextPlaybackItemsViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.NextPlaybackItemsFragment
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

class NextPlaybackErrorCollector2(private val fragment: NextPlaybackItemsFragment) {
    suspend fun bindUi() {
        NextPlaybackItemsFragment.getViewModel(fragment)
            .stateFlow
            .run { ErrorStateFlow(this) }
            .distinctUntilChanged()
            .collect {
                // requireView throws if the fragment's view does not exist, so this collection
                // must run only while the view is created.
                fragment.requireView()
                    .findViewById<TextView>(R.id.textViewError)
                    .apply {
                        visibility = if (it) {
                            View.VISIBLE
                        } else {
                            // GONE, rather than INVISIBLE, means the hidden error takes no layout
                            // space.
                            View.GONE
                        }
                    }
            }
    }

    private class ErrorStateFlow(private val source: Flow<NextPlaybackItemsViewModel.State>) : Flow<Boolean> {
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect {
            collector.emit(it.isErrorTextViewVisible)
        }
    }
}
