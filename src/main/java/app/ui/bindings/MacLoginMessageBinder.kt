/*
 * Fills the MAC login message from the login state: MacLoginMessageFlow maps each state to its
 * phone, the values pass through distinctUntilChanged, and each collected phone sets
 * textViewMessage. invoke suspends while the state flow emits and needs the fragment's view
 * attached.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.widget.TextView
import app.viewmodels.LoginViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.MacLoginFragment
import eu.obvano.tv.player.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class MacLoginMessageBinder(private val fragment: MacLoginFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.stateFlow
            .run(::MacLoginMessageFlow)
            .distinctUntilChanged()
            .collect { phone ->
                fragment.requireView().findViewById<TextView>(R.id.textViewMessage).text =
                    if (!phone.isNullOrEmpty())
                        // Null and empty phone both clear the message; any other phone is passed
                        // as the format argument of message_call_number_to_log_in.
                        fragment.getString(R.string.message_call_number_to_log_in, phone)
                    else null
            }
    }

    // Maps each state to the phone number to call.
    private class MacLoginMessageFlow(
        private val upstream: Flow<LoginViewModel.LoginState>,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(MacLoginMessageFlowCollector(collector))
        }

        private class MacLoginMessageFlowCollector(
            private val downstream: FlowCollector<String?>,
        ) : FlowCollector<LoginViewModel.LoginState> {
            override suspend fun emit(value: LoginViewModel.LoginState) {
                // Each state yields its phone field, null included.
                downstream.emit(value.phone)
            }
        }
    }
}
