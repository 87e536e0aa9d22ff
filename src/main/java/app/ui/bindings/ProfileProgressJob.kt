/*
 * Drives the profile screen's progress bar from view-model state: ProfileProgressFlow maps the
 * state flow to Booleans, PlayerFlows.wrap wraps it, and each value shows or hides the bar.
 */
package app.ui.bindings

import android.view.View
import android.widget.ProgressBar
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.ProfileSelectionFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect

class ProfileProgressJob(
    private val fragment: ProfileSelectionFragment
) {

    suspend fun invokeSuspend() {
        PlayerFlows.wrap(
            ProfileProgressFlow(ProfileSelectionFragment.getViewModel(fragment).stateFlow)
        ).collect { value ->
            val progressBar = fragment.findCachedViewById(R.id.progressBar) as ProgressBar
            // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
            progressBar.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
