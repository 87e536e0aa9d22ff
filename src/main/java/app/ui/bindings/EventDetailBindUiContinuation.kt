/*
 * Shows or hides the event detail progress bar as the view model's visibility flag changes.
 */
package app.ui.bindings

import android.widget.ProgressBar
import androidx.core.view.isVisible
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.EventDetailFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun EventDetailFragment.bindProgressBar4b() {
    // Only changes of the flag reach the view; requireView throws if collection outlives the view.
    viewModel.stateFlow.map { it.isProgressBarVisible }.distinctUntilChanged().collect { isVisible ->
                    val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
                    progressBar.isVisible = isVisible
    }
}
