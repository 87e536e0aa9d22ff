/*
 * Keeps the PIN-protected placeholder in the playback UI in step with the player state. It watches
 * one visibility flag and shows or hides the view. When the view is shown, it picks a message
 * based on whether the profile already has a PIN. bindUi suspends for as long as the state flow is
 * being collected.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R
import timber.log.Timber as Logger
import eu.obvano.tv.fragments.TvPlayerFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PlaybackPinStateJob(
        private val fragment: TvPlayerFragment,
        private val playbackUi: TvPlaybackFragment
) {
    suspend fun bindUi() {
        fragment.playerViewModel.stateFlow
                .map { it.isContentPinProtectedPlaceholderViewVisible }
                .distinctUntilChanged()
                .collect { isVisible ->
                    Logger.debug("isContentPinProtectedPlaceholderViewVisible: %b", isVisible)
                    val visibility = if (!isVisible) View.GONE else View.VISIBLE

                    playbackUi.contentPinProtectedPlaceholderView.visibility = visibility

                    if (isVisible) {
                        // Change text view label to reflect if user already has a pin
                        val textView = playbackUi
                                .contentPinProtectedPlaceholderView
                                .findViewById<TextView>(R.id.textViewMessage)

                        // A null profile, or a profile whose pin is null, selects the create-PIN
                        // message.
                        val profile = fragment.repository.value.profile

                        textView.setText(
                                if (profile?.pin != null) {
                                    R.string.message_pin_protected_channel
                                } else {
                                    R.string.message_create_pin_to_watch_channel
                                }
                        )
                    }
                }
    }
}
