/*
 * Marks the session offline through userManager, logs the flag, then emits Connected to the
 * collector.
 */
package app.viewmodels

import app.device.setOfflineSession
import kotlinx.coroutines.flow.FlowCollector

suspend fun MainOfflineMutateCoroutine(`$this$flow`: FlowCollector<PlayerStateReducer.Mutation>, `this$0`: PlayerStateReducer) {
   `this$0`.userManager.setOfflineSession(true)
   timber.log.Timber.d("isOfflineSession: %s", *arrayOf<Any>(true))
   `$this$flow`.emit(PlayerStateReducer.Mutation.Connected)
}
