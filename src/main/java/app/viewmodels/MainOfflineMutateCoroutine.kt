package app.viewmodels

import kotlinx.coroutines.flow.FlowCollector

suspend fun MainOfflineMutateCoroutine(`$this$flow`: FlowCollector<MainViewModel.MainAction>, `this$0`: MainViewModel) {
   // The offline flag is stored before the action is emitted, so observers of the action already
   // see the offline session.
   `this$0`.userManager.setOfflineSession(true)
   cf.a_2.a("isOfflineSession: %s", *arrayOf<Any>(true))
   `$this$flow`.emit(MainViewModel.MainAction.MainOfflineSessionAction)
}
