/*
 * Shows or hides the channels screen's error TextView to match the isErrorTextViewVisible flag of
 * each state the view model emits.
 */
package app.ui.bindings

import android.widget.TextView
import androidx.core.view.isVisible
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.ChannelsFragment
import eu.obvano.tv.player.safe
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class ChannelsBindUiCollector(private val fragment: ChannelsFragment) {
    /**
     * Suspends while collecting; requireView throws if a value arrives after the fragment's view
     * is gone.
     */
    suspend operator fun invoke() {
        fragment.viewModel.stateFlow
            .map { it.isErrorTextViewVisible }
            .safe()
            .collect { value ->
                fragment.requireView().findViewById<TextView>(R.id.textViewError).isVisible = value
            }
    }
}
