/*
 * Navigates up from VodPlayerFragment on every event from EventFlowHolder.events, whatever the
 * event's value, for as long as the collection runs.
 */
package app.ui.bindings

import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodPlayerFragment
import app.player2.EventFlowHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import support.NavigationUtils

internal class VodPlayerNavBindingCoroutine(
    private val fragment: VodPlayerFragment,
) : suspend (CoroutineScope) -> Unit {

    private fun navigateUp(fragment: VodPlayerFragment) {
        // When the fragment has no activity, the event is ignored and nothing navigates.
        fragment.activity?.let { activity ->
            NavigationUtils.findNavControllerForActivity(activity, R.id.navHostFragment)
                .navigateUp()
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val events = EventFlowHolder.events
        events.collect { navigateUp(fragment) }
    }
}
