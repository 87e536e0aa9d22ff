/*
 * Builds a coroutine body that shows a short toast for each error the VOD player view model's
 * errors flow emits, using a generic message when ErrorMessages returns none.
 */
package app.ui.bindings

import kotlinx.coroutines.flow.collect
import android.widget.Toast
import errors.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodPlayerFragment

fun VodErrorToastCoroutine(fragment: VodPlayerFragment): suspend CoroutineScope.() -> Unit = {
    fragment.getPlayerViewModel().errors.collect {
        val message = ErrorMessages.messageFor(it, fragment.requireContext())
                ?: fragment.resources.getString(R.string.message_something_went_wrong)
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
