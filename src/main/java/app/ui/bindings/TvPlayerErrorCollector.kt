/*
 * Reacts to each change in the player view model's error. Every distinct value, null included, is
 * logged and written to the playback fragment's error text view. For non-null errors other than
 * ChannelUnauthorized, the rcuTimeoutTimer is also scheduled.
 */
package app.ui.bindings

import br.umtelecom.playtv.R
import errors.ErrorMessages
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.tv.fragments.TvPlayerFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import timber.log.Timber as Logger
import app.viewmodels.PlayerViewModel2

class TvPlayerErrorCollector(
    private val fragment: TvPlayerFragment,
    private val playbackFragment: TvPlaybackFragment
) {

    suspend operator fun invoke() {
        fragment.playerViewModel.stateFlow
            .map { it.error }
            .distinctUntilChanged().collect { throwable ->
                Logger.error("error: %s", throwable)
                // A null error clears the text. If ErrorMessages returns no message for the error,
                // the generic something-went-wrong string is shown instead.
                playbackFragment.errorTextView.text = throwable?.let {
                    ErrorMessages.messageFor(it, fragment.requireContext(), true)
                        ?: fragment.resources.getString(R.string.message_something_went_wrong)
                }
                // A cleared error or a ChannelUnauthorized error leaves the timer unscheduled.
                if (throwable != null && throwable !is MwException.ChannelUnauthorized) {
                    fragment.rcuTimeoutTimer.value.schedule()
                }
            }
    }
}
