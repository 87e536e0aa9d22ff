/*
 * Passes a cleanup action on as a one-item flow only when state.isCleanupInProgress is false;
 * otherwise the flow completes empty.
 */
package app.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal object ProfileCacheCleanupTransformContinuation {

    fun CleanupViewModel.filter(
            action: CleanupViewModel.Action,
    ): Flow<CleanupViewModel.Action> =
            flow {
                // Ignore in case we are already in progress
                if (!state.isCleanupInProgress) {
                    emit(action)
                }
            }
}
