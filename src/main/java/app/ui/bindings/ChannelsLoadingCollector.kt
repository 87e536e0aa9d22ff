/*
 * Mirrors the menu view model's progress flag onto the channels loading text view, showing it as
 * VISIBLE or hiding it as GONE.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvChannelsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

suspend fun TvChannelsFragment.collectChannelsLoading() {
    // Collect suspends the caller for as long as the wrapped flow keeps emitting.
    PlayerFlows.conflated(
        menuViewModel.stateFlow
            .map { it.isProgressBarVisible }
    )
        .collect { isVisible ->
            val textView = findCachedViewById(R.id.textViewLoading) as TextView
            textView.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
}
