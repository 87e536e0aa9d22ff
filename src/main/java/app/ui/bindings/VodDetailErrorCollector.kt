/*
 * Mirrors the VOD detail state's error into the textViewError label, turning it into a message for
 * the user.
 */
package app.ui.bindings

import android.widget.TextView
import errors.ErrorMessages
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodDetailFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class VodDetailErrorCollector(private val fragment: VodDetailFragment) {

    suspend fun collect() {
        PlayerFlows.distinctUntilChanged(fragment.detailState.stateFlow.map { value ->
            value.error
        }).collect { error ->
            (fragment.findCachedViewById(R.id.textViewError) as TextView).text = error?.let {
                ErrorMessages.messageFor(it, fragment.requireContext()) ?: fragment.resources.getString(R.string.message_something_went_wrong)
            }
        }
    }
}
