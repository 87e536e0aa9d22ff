/*
 * Navigates up in the activity's navHostFragment controller each time EventFlowHolder.events
 * emits, ignoring the event's value; events arriving while the fragment has no activity are
 * dropped.
 */
package app.ui.bindings

import kotlinx.coroutines.flow.collect
import app.player2.EventFlowHolder
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvPlayerFragment
import support.NavigationUtils

class TvPlayerNavCollector(private val fragment: TvPlayerFragment) {

    suspend fun run() {
        val receiver = EventFlowHolder.events
        receiver.collect {
            fragment.activity?.let {
                NavigationUtils.findNavControllerForActivity(it, R.id.navHostFragment).navigateUp()
            }
        }
    }
}
