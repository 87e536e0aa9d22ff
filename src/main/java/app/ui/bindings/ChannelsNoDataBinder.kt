/*
 * Shows or hides the channels fragment's no-data text as the view model's state changes,
 * collecting until the flow ends or the caller's coroutine is cancelled.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.ChannelsFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class ChannelsNoDataBinder(
    private val fragment: ChannelsFragment
) {
    suspend operator fun invoke() {
        // Each value looks the view up again, and requireView throws if the fragment has no view
        // at that moment.
        fragment.viewModel.stateFlow
            .map { it.isNoChannelsTextViewVisible }
            .wrap()
            .collect { visible ->
                fragment.requireView().findViewById<TextView>(R.id.textViewNoData)
                    .visibility = if (visible) View.VISIBLE else View.GONE
            }
    }
}
