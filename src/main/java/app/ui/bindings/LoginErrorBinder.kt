/*
 * Shows a short toast for each error the login fragment's state emits, suspending for as long as
 * that error stream is collected.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.widget.Toast
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.LoginFragment
import errors.toMessage as getHumanReadableErrorMessage
import kotlinx.coroutines.flow.FlowCollector

class LoginErrorBinder(
    private val fragment: LoginFragment
) {

    suspend fun bind() {
        fragment.loginState.errors.collect(object : FlowCollector<Throwable> {
            override suspend fun emit(value: Throwable) {
                // When the converter returns null for an error, the generic something-went-wrong
                // string is shown instead. requireContext throws if the fragment is detached when
                // an error arrives.
                Toast.makeText(
                    fragment.requireContext(),
                    value.getHumanReadableErrorMessage(fragment.requireContext()) ?: fragment.resources.getString(R.string.message_something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

}
