/*
 * Keeps the main activity's progress bar in step with the player session. The session's state flow
 * is mapped to a loading flag, passed through PlayerFlows.distinctUntilChanged, and each emitted
 * flag shows or hides the bar. collect suspends until that flow completes, so it must run in a
 * coroutine that lives alongside the activity.
 */
package app.tv.binding

import kotlinx.coroutines.flow.collect
import android.view.View
import android.widget.ProgressBar
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import app.viewmodels.PlayerStateReducer
import br.umtelecom.playtv.R.id as ViewIds

class LoadingVisibilityCollector(
    private val activity: MainActivity
) {

    suspend fun collect() {
        PlayerFlows.distinctUntilChanged(
            activity.getSessionManager()
                .stateFlow
                .toLoadingState()
        )
            .collect {
                // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
                activity.findViewById<ProgressBar>(ViewIds.mainActivityProgressBar)
                    .visibility = if (it) View.VISIBLE else View.GONE
            }
    }

    private fun Flow<PlayerStateReducer.State>.toLoadingState(): Flow<Boolean> =
        map { state -> state.isProgressBarVisible }
}
