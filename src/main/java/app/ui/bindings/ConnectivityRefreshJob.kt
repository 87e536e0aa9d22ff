/*
 * Asks the diagnostics view model to run a check by sending CheckAction on its actions channel.
 */
package app.ui.bindings

import app.viewmodels.DiagnosticViewModel

class ConnectivityRefreshJob(
    private val owner: ConnectivityDiagnosticsFragment
) {

    suspend fun invokeSuspend() {
        val vm = owner.viewModelLazy.value as DiagnosticViewModel
        vm.actions.send(DiagnosticViewModel.Action.CheckAction)
    }
}
