/*
 * Waits for the cleanup state to report isCleanedUp and then hands the profile from the fragment's
 * arguments to the session manager. CleanupMapFlow reduces each CleanupViewModel state to that
 * Boolean, PlayerFlows.distinct sits between it and the collector, and only true values trigger
 * setProfile.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import app.device.SessionManager
import eu.obvano.tv.fragments.ProfileCacheCleanupFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodels.CleanupViewModel

class ProfileCacheCleanupBindUiCoroutine(
    private val fragment: ProfileCacheCleanupFragment
) {

    suspend fun invoke() {
        // The fragment's holders expose untyped values; if one holds a different type, the cast
        // throws ClassCastException.
        val repository = fragment.profileRepository.value as CleanupViewModel
        val stateFlow = repository.stateFlow
        val mapFlow = CleanupMapFlow(stateFlow)
        val distinctFlow = PlayerFlows.distinct(mapFlow)
        distinctFlow.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // A false value does nothing, so the profile is set only after cleanup has
                // finished.
                if (value) {
                    val sessionManager = fragment.cacheCleaner.value as SessionManager
                    // The arguments are read at emission time, not when invoke starts.
                    val args = fragment.viewModel.value as ProfileCacheCleanupFragmentArgs
                    val profile = args.profile
                    sessionManager.setProfile(profile)
                }
            }
        })
    }

    private class CleanupMapFlow(
        private val flow: Flow<CleanupViewModel.State>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            val mapCollector = CleanupMapCollector(collector)
            flow.collect(mapCollector)
        }

        /**
         * Forwards only isCleanedUp, so changes to other state fields reach the collector as the
         * same Boolean.
         */
        private class CleanupMapCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<CleanupViewModel.State> {

            override suspend fun emit(value: CleanupViewModel.State) {
                val isCleaned = value.isCleanedUp
                collector.emit(isCleaned)
            }
        }
    }
}
