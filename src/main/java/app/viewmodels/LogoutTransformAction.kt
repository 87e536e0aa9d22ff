/*
 * Emits LoadAction only when no logout is in progress; otherwise nothing is emitted.
 */
package app.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MainViewModel.LogoutTransformAction(collector: FlowCollector<MainViewModel.Action>) {
    with(state) {
        if (!isLogOutInProgress) {
            collector.emit(MainViewModel.Action.LoadAction)
        }
    }
}
