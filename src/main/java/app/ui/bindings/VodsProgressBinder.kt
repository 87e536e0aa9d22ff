/*
 * Shows or hides the VOD fragment's progress bar as the progress flag in the service's state
 * changes.
 */
package app.ui.bindings

import android.view.View
import android.widget.ProgressBar
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodsFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class VodsProgressBinder(
    private val fragment: VodsFragment
) {
    suspend operator fun invoke() {
        fragment.service.stateFlow
            .map { it.isProgressBarVisible }
            .wrap()
            .collect { visible ->
                val progressBar = fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)
                // GONE rather than INVISIBLE, so the hidden bar gives up its layout space.
                progressBar.visibility = if (visible) View.VISIBLE else View.GONE
            }
    }
}
