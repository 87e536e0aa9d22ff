package app.ui.bindings

import android.widget.Toast
import br.umtelecom.playtv.R
import errors.toMessage
import eu.obvano.tv.fragments.RecordingDetailFragment
import kotlinx.coroutines.flow.collect

/**
 * UI slice of [eu.obvano.tv.fragments.RecordingDetailFragment] (error channel):
 * shows a localized error toast for each error emitted by the recording view model.
 */
object RecordingDetailErrorToaster {

    /**
     * Every emitted error shows its own toast, so repeated errors stack rather than merge.
     */
    suspend fun bind(fragment: RecordingDetailFragment) {
        fragment.recordingViewModel.myListErrors.collect { cause ->
            val message =
                cause.toMessage(fragment.requireContext()) ?:
                fragment.resources.getString(R.string.message_something_went_wrong)
            // requireContext throws if an error is collected after the fragment is detached.
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
