/*
 * Shows a short toast for each error emitted by the player view model's errors flow. The text
 * comes from ErrorMessages for that error, or a generic something-went-wrong string when it
 * returns null.
 */
package app.ui.bindings

import android.widget.Toast
import errors.ErrorMessages
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvPlayerFragment
import kotlinx.coroutines.flow.collect

class TvPlayerBindJob(
    private val fragment: TvPlayerFragment
) {
    suspend operator fun invoke() {

        fragment.playerViewModel
            .errorsFlow
            .collect {
                Toast.makeText(
                    fragment.requireContext(),
                    ErrorMessages.messageFor(
                        it, fragment.requireContext()
                    ) ?: fragment.resources.getString(R.string.message_something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
    }
}
