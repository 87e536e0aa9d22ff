/*
 * Drives the main screen's progress bar from the view model's progress flag, gated by the
 * fragment's main configuration.
 */
package app.ui.bindings

import android.widget.ProgressBar
import androidx.core.view.isVisible
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.MainFragment
import eu.obvano.tv.player.safe
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class MainProgressBindUiCollector(private val fragment: MainFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.stateFlow
            .map { it.isProgressBarVisible }
            .safe()
            .collect { value ->
                fragment.requireView().findViewById<ProgressBar>(R.id.mainFragmentProgressBar).isVisible =
                    value && !fragment.mainConfig.initialized && fragment.mainConfig.token != null
            }
    }
}
