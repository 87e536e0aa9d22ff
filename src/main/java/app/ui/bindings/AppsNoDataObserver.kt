/*
 * Keeps the no-data text view's visibility in step with the apps view model's state. The state
 * flow is mapped to its no-data flag and passed through PlayerFlows.distinctUntilChanged, and
 * observe suspends for as long as that flow is collected.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.AppsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class AppsNoDataObserver(
    private val appsFragment: AppsFragment
) {
    suspend fun observe() {
        PlayerFlows.distinctUntilChanged(
            appsFragment.viewModel
                .stateFlow
                .map { it.isNoDataTextViewVisible }
        ).collect(object : FlowCollector<Boolean> {
            // The view is looked up through findCachedViewById on every emission, and the cast
            // fails if textViewNoData is not a TextView.
            override suspend fun emit(visible: Boolean) {
                (appsFragment.findCachedViewById(R.id.textViewNoData) as TextView)
                    .apply {
                        visibility = if (visible) {
                            View.VISIBLE
                        } else {
                            // GONE, unlike INVISIBLE, also frees the space the text took in the
                            // layout.
                            View.GONE
                        }
                    }
            }
        })
    }
}
