/*
 * Leaves the QR login screen once login succeeds. LoginStateFlow reduces each QrLoginViewModel
 * state to its isLoggedIn flag, the result passes through wrap(), and bind() reacts to each true
 * value by popping the navigation back stack.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import androidx.navigation.fragment.findNavController
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.QrLoginFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import app.viewmodels.QrLoginViewModel

class QrLoginBinder(private val fragment: QrLoginFragment) {

    suspend fun bind() {
        val source = LoginStateFlow(fragment.viewModel.stateFlow)
        source.wrap().collect { isLoggedIn ->
            if (isLoggedIn) {
                // Pops back to fragment_main without removing it (inclusive is false), so the main
                // screen becomes the top destination. False values do nothing.
                fragment.findNavController().popBackStack(R.id.fragment_main, false)
            }
        }
    }

    private class LoginStateFlow(private val source: Flow<QrLoginViewModel.State>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(LoginStateCollector(collector))
        }

        private class LoginStateCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<QrLoginViewModel.State> {
            override suspend fun emit(value: QrLoginViewModel.State) {
                collector.emit(value.isLoggedIn)
            }

        }
    }

}
