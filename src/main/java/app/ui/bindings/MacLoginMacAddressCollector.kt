/*
 * Copies the MAC address text from each login state into the MAC address TextView. States are
 * mapped to that text and passed through PlayerFlows.lifecycleAware, and collect suspends for as
 * long as that flow emits.
 */
package app.ui.bindings

import android.widget.TextView
import app.viewmodels.LoginViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.MacLoginFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class MacLoginMacAddressCollector(
    private val fragment: MacLoginFragment,
) {

    suspend fun collect() {
        fragment.viewModel.stateFlow
            .asMacAddressChanges()
            .collect { macAddress ->
                val textView = fragment.requireView().findViewById<TextView>(R.id.textViewMacAddress)
                textView.text = macAddress
            }
    }

    private fun Flow<LoginViewModel.LoginState>.asMacAddressChanges(): Flow<String?> {
        return PlayerFlows.lifecycleAware(map { state -> state.macAddressTextViewText })
    }
}
