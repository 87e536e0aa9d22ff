/*
 * Whenever EventFlowHolder emits any event, this navigates up in the activity's navHostFragment
 * controller, closing the player screen. Events that arrive while the fragment has no activity are
 * ignored.
 */
package app.ui.bindings

import app.player2.EventFlowHolder
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.RecordingPlayerFragment
import kotlinx.coroutines.flow.collect
import support.NavigationUtils

class RecordingPlayerBindJob(
    private val fragment: RecordingPlayerFragment
) {
    suspend operator fun invoke() {
        EventFlowHolder.events.collect {
            fragment.activity?.let {
                NavigationUtils.findNavControllerForActivity(it, R.id.navHostFragment).navigateUp()
            }
        }
    }
}
