/*
 * Drives the playback fragment's progress bar manager from the player view model's progress flag,
 * logging each value it receives.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.RecordingPlayerFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import timber.log.Timber as Logger

class RecordingPlayerProgressBinder(
    private val fragment: RecordingPlayerFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.stateFlow
            .map { it.isProgressBarVisible }
            .collect { visible ->
                Logger.debug("isProgressBarVisible: $visible")
                // Show or hide runs for every emitted value, even when it repeats the previous
                // one, because map does not filter out duplicates.
                if (visible) {
                    fragment.playbackFragment.progressBarManager.show()
                } else {
                    fragment.playbackFragment.progressBarManager.hide()
                }
            }
    }
}
