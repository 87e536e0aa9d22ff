/*
 * Keeps the fragment's inactivity timer interval in step with the number-key timeout from the
 * player state. TvTimeoutFlow reads rcuNumberKeyTimeoutMs from each state and PlayerFlows.wrap
 * passes it on. invoke then logs every value and applies the positive ones until cancelled.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import timber.log.Timber as Logger
import app.viewmodels.PlayerViewModel2
import kotlinx.coroutines.flow.collect
import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TvPlayerTimeoutBinding(private val fragment: TvPlayerFragment) {
    suspend operator fun invoke() = fragment.playerViewModel.stateFlow
            .let(TvPlayerTimeoutBinding::TvTimeoutFlow)
            .let(PlayerFlows::wrap)
            .collect {
                Logger.log("rcuNumberKeyTimeoutMs: %s", it)
                // Zero or negative values are logged but leave the current interval unchanged; for
                // example, 0 keeps the previous one.
                if (it > 0)
                    fragment.inactivityTimer.intervalMillis = it
            }

    class TvTimeoutFlow(private val source: StateFlow<PlayerViewModel2.PlayerState>) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            source.collect {
                collector.emit(it.rcuNumberKeyTimeoutMs)
            }
        }
    }
}
