/*
 * Drives the error text view's visibility from the recordings view model state. ErrorStateFlow
 * wraps the state flow so that each state reaches the downstream collector only as its
 * isErrorTextViewVisible flag, through ErrorStateCollector. invoke then passes that Boolean flow
 * through PlayerFlows.distinctUntilChanged and collects it.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import android.widget.TextView
import app.viewmodels.RecordingsViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.RecordingsFragment
import kotlinx.coroutines.flow.collect
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorVisibilityCollector2(private val fragment: RecordingsFragment) {
    class ErrorStateCollector(
        val label: FlowCollector<Boolean>
    ) : FlowCollector<RecordingsViewModel.State> {
        override suspend fun emit(value: RecordingsViewModel.State) = label.emit(value.isErrorTextViewVisible)
    }

    class ErrorStateFlow(private val upstream: Flow<RecordingsViewModel.State>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(ErrorStateCollector(collector))
    }

    suspend operator fun invoke() {
        val upstream = PlayerFlows.distinctUntilChanged(ErrorStateFlow(fragment.viewModel.stateFlow))
        upstream.collect { state ->
            val textView = fragment.requireView().findViewById<TextView>(R.id.textViewError)
            textView.visibility = if (state) View.VISIBLE else View.GONE
        }
    }
}
