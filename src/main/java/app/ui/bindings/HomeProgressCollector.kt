/*
 * Keeps the fragment's progress bar shown or hidden to match the view model's progress flag, for
 * as long as the caller's coroutine keeps collecting.
 */
package app.ui.bindings

import android.view.View
import android.widget.ProgressBar
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.HomeFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class HomeProgressCollector(
    private val fragment: HomeFragment
) {

    /**
     * Repeated flags are dropped, so the view changes only when visibility actually flips.
     */
    suspend operator fun invoke() {
        fragment.viewModel.stateFlow
            .map { state -> state.isProgressBarVisible }
            .distinctUntilChanged()
            .collect { visible ->
                val progressBar: ProgressBar = fragment.requireView().findViewById(R.id.progressBar)
                progressBar.visibility = if (visible) View.VISIBLE else View.GONE
            }
    }
}
