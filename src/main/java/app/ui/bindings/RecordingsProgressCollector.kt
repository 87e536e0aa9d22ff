/*
 * Shows the recordings fragment's progressBar while the view model state marks it visible, and
 * sets it to GONE otherwise. The view is resolved again for every emitted value.
 */
package app.ui.bindings

import android.view.View
import android.widget.ProgressBar
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.RecordingsFragment
import kotlinx.coroutines.flow.collect
import eu.obvano.tv.player.observed

class RecordingsProgressCollector(private val fragment: RecordingsFragment) {

    suspend fun collect() {
        val viewModel = fragment.viewModel
        RecordingsProgressFlow(viewModel.stateFlow)
            .observed()
            .collect {
                val progressBar: ProgressBar = fragment.requireView().findViewById(R.id.progressBar)
                progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
    }
}
