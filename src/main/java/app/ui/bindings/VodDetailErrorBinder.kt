/*
 * Mirrors the detail state's error flag onto the textViewError view, dropping repeated flag values
 * so the view is touched only on changes.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import app.viewmodels.HomeViewModel.State as DetailState
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodDetailFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

/**
 * Observes [DetailState.isErrorTextViewVisible] and shows/hides the detail error view.
 */
object VodDetailErrorBinder {
    /**
     * Suspends for as long as the flow is collected; cancelling the caller's coroutine stops it.
     */
    suspend fun bind(fragment: VodDetailFragment) {
        fragment.detailState.stateFlow
            .map { it.isErrorTextViewVisible }
            .let { PlayerFlows.distinctUntilChanged(it) }
            .collect { visible ->
                val textViewError = fragment.findCachedViewById(R.id.textViewError) as TextView
                textViewError.visibility = if (visible) View.VISIBLE else View.GONE
            }
    }
}
