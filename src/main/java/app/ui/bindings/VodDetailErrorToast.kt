/*
 * Shows a short toast for each error the VOD detail view model emits on its errors flow, using the
 * error's toMessage text or the generic something-went-wrong string when that is null; invoke
 * keeps collecting until the flow ends.
 */
package app.ui.bindings

import android.widget.Toast
import errors.toMessage
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodDetailFragment
import kotlinx.coroutines.flow.collect

class VodDetailErrorToast(private val fragment: VodDetailFragment) {
    suspend operator fun invoke() {
        fragment.viewModel
            .errors
            .collect { error ->
                Toast.makeText(
                    fragment.requireContext(),
                    (error.toMessage(fragment.requireContext())
                        ?: fragment.resources.getString(R.string.message_something_went_wrong)),
                    Toast.LENGTH_SHORT
                ).show()
            }
    }
}
