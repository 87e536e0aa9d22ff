package app.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LogoutViewModel.LogoutTransformAction(collector: FlowCollector<LogoutViewModel.MainAction>) {
    with(currentState) {
        // Skips the reload while a logout is already running, so repeated requests start only one.
        if (!isLogOutInProgress) {
            collector.emit(LogoutViewModel.MainAction.LoadAction)
        }
    }
}
