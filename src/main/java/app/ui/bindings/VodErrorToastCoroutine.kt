package app.ui.bindings

import android.widget.Toast
import app.errors.ErrorMessages
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodPlayerFragment

/**
 * Suspends until the errors flow completes. Each error shows a short toast.
 */
suspend fun VodErrorToastCoroutine(fragment: VodPlayerFragment) {
    VodPlayerFragment.getPlayerViewModel(fragment).errorsFlow.collect {
        // When no message maps to the error, the generic something-went-wrong text is used.
        val message = ErrorMessages.errorMessage(it, fragment.y0())
                ?: fragment.resources.getString(R.string.message_something_went_wrong)
        Toast.makeText(fragment.y0(), message, Toast.LENGTH_SHORT).show()
    }
}
