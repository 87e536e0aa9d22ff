/*
 * Shows recording playback errors on the playback fragment and retries playback where allowed. The
 * view model's state flow is mapped to each state's error by RecordingPlayerErrorFlow and passed
 * through PlayerFlows.errorsOf. Each value that arrives sets the error text and then picks a retry
 * policy.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import app.viewmodels.RecordingPlayerViewModel as PlayerViewModel3
import br.umtelecom.playtv.R
import errors.ErrorMessages
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.tv.fragments.RecordingPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class RecordingPlayerBindUiJob(val fragment: RecordingPlayerFragment) {
    suspend fun invokeSuspend() {
        // A null error sets the text to null, which clears it. A non-null error uses its mapped
        // message, or the generic "something went wrong" string when messageFor returns null.
        PlayerFlows.errorsOf(RecordingPlayerErrorFlow(fragment.viewModel.stateFlow)).collect { error ->
            fragment.playbackFragment.errorTextView.text = error?.let { e ->
                ErrorMessages.messageFor(e, fragment.requireContext(), true) ?: fragment.resources.getString(R.string.message_something_went_wrong)
            }

            // A ChannelUnauthorized error keeps its message on screen without a retry. Every other
            // non-null error schedules one through the fragment's retry controller.
            when (error) {
                null -> {
                    // No error
                }
                is MwException.ChannelUnauthorized -> {
                    // Don't retry
                }
                else -> {
                    fragment.retryController.value.schedule()
                }
            }
        }
    }

    // Emits the error of each player state.
    class RecordingPlayerErrorFlow(private val flow: kotlinx.coroutines.flow.Flow<PlayerViewModel3.State>) : kotlinx.coroutines.flow.Flow<Throwable?> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Throwable?>) {
            flow.collect(RecordingPlayerErrorCollector(collector))
        }

        /**
         * Forwards only the state's error field, so each state, including one with a null error,
         * yields exactly one emission downstream.
         */
        class RecordingPlayerErrorCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<Throwable?>) : FlowCollector<PlayerViewModel3.State> {
            override suspend fun emit(value: PlayerViewModel3.State) =
                collector.emit(value.error)
        }
    }
}
