package app.ui.bindings

import android.widget.TextView
import br.umtelecom.playtv.R
import errors.toMessage
import eu.obvano.tv.fragments.ProfileSelectionFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collect

/**
 * UI slice of [eu.obvano.tv.fragments.ProfileSelectionFragment]: the localized
 * error-text widget, filled from the state's error (cleared when there is none).
 *
 * The widget is read live from the fragment at event time, never cached across
 * the collect loop.
 */
object ProfileSelectionUiBinder {

    /**
     * requireView throws if an error arrives while the fragment has no view.
     */
    suspend fun bind(fragment: ProfileSelectionFragment) {
        fragment.getViewModel().stateFlow.map { it.error }
            .wrap()
            .collect { error ->
                val view = fragment.requireView().findViewById<TextView>(R.id.textViewError)
                // A null error clears the text instead of leaving a stale message.
                val topLevelException = error
                val message = if (topLevelException != null) {
                    // The generic message covers errors that toMessage cannot map, so a non-null
                    // error never shows empty text.
                    topLevelException.toMessage(fragment.requireContext()) ?:
                    fragment.resources.getString(R.string.message_something_went_wrong)
                } else null
                view.text = message
            }
    }
}
