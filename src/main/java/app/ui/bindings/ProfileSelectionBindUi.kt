/*
 * Shows or hides the error text as the profile view model's state changes.
 * ProfileSelectionErrorFlow reduces each state to its isErrorTextViewVisible flag through
 * ProfileSelectionErrorFlowCollector. PlayerFlows.distinctUntilChanged then filters that Boolean
 * stream before bindUi collects it.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import android.widget.TextView
import app.viewmodels.ProfileViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.ProfileSelectionFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

class ProfileSelectionBindUi(private val fragment: ProfileSelectionFragment) {
    suspend fun bindUi() {
        // True maps to VISIBLE and false to GONE, which also frees the text's layout space. The
        // cached view must exist and be a TextView, or the cast throws.
        PlayerFlows.distinctUntilChanged(ProfileSelectionErrorFlow(fragment.viewModel.stateFlow)).collect {
            (fragment.findCachedViewById(R.id.textViewError) as TextView).visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    class ProfileSelectionErrorFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<ProfileViewModel.State> {
        override suspend fun emit(value: ProfileViewModel.State) = collector.emit(value.isErrorTextViewVisible)
    }

    class ProfileSelectionErrorFlow(private val flow: StateFlow<ProfileViewModel.State>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(ProfileSelectionErrorFlowCollector(collector))
        }
    }
}
