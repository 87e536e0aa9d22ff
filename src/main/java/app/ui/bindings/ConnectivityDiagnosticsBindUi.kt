/*
 * Shows the diagnostic state's preference models as a rebuilt preference screen.
 * ConnectivityStateFlow wraps the view model's state flow and, through
 * ConnectivityStateFlowCollector, passes on only each state's revisioned model list. bindUi hands
 * that list to PlayerFlows.distinctUntilChangedBy with ConnectivityDiagnosticsSelector as the key,
 * so the revision number decides which lists reach the screen. bindUi suspends for as long as it
 * collects.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import androidx.preference.Preference
import app.model.PreferenceModel
import app.player2.Revisioned
import app.viewmodels.DiagnosticViewModel
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class ConnectivityDiagnosticsBindUi(private val fragment: ConnectivityDiagnosticsFragment) {
    suspend fun bindUi() {
        PlayerFlows.distinctUntilChangedBy(ConnectivityStateFlow(fragment.settingsViewModel.value.stateFlow), ConnectivityDiagnosticsSelector).collect { models ->
            fragment.preferenceManager.preferenceScreen.apply {
                // Each accepted list replaces the whole screen, so preferences from an earlier
                // revision never stay behind.
                removeAll()
                models.value.forEach { model ->
                    Preference(this@ConnectivityDiagnosticsBindUi.fragment.requireContext(), null).apply {
                        key = model.key
                        model.iconResId?.let { setIcon(it.toInt()) }
                        isSelectable = model.isSelectable
                        // The let block yields Unit, which is not null, so the resource id is read
                        // only when the plain summary is null. When both are null the summary
                        // stays unset, and titles follow the same rule.
                        model.summary?.let { summary = it } ?: model.summaryResId?.let { summary = context.getString(it) }
                        model.title?.let { title = it } ?: model.titleResId?.let { setTitle(it) }
                        addPreference(this)
                    }
                }
            }
        }
    }

    class ConnectivityStateFlowCollector(private val collector: FlowCollector<Revisioned<List<PreferenceModel>>>) : FlowCollector<DiagnosticViewModel.State> {
        override suspend fun emit(value: DiagnosticViewModel.State) = collector.emit(value.preferenceModels as Revisioned<List<PreferenceModel>>)
    }

    class ConnectivityStateFlow(private val flow: Flow<DiagnosticViewModel.State>) : Flow<Revisioned<List<PreferenceModel>>> {
        override suspend fun collect(collector: FlowCollector<Revisioned<List<PreferenceModel>>>) {
            flow.collect(ConnectivityStateFlowCollector(collector))
        }
    }

    object ConnectivityDiagnosticsSelector : Function1<Revisioned<List<PreferenceModel>>, Any?> {
        override fun invoke(p1: Revisioned<List<PreferenceModel>>) = p1.revision
    }
}
