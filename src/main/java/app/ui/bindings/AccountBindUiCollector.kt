/*
 * Keeps the account screen's rows in step with the account view model. AccountListFlow narrows
 * each emitted state to its row list, which passes through PlayerFlows.distinctUntilChanged and is
 * rebuilt into leanback rows that go to the rows fragment's adapter. Action rows become ListRows
 * of icon-label controls chosen by action id, and header rows become ObservableValue wrappers
 * around the profile. Nothing is cached between emissions, so each list that reaches the collector
 * is converted from scratch.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import app.model.AppPreferencesItem as AppPreferencesControl
import app.model.ProfileItem as ChangeProfileControl
import app.model.DvbRegionsItem as DvbRegionsControl
import app.model.LoginItem as LogInControl
import app.model.LogoutItem as LogOutControl
import app.model.SystemSettingsItem as SystemSettingsControl
import app.model.DvbRegionsSettingsActionModel
import app.model.ObservableValue
import app.model.RowModel
import app.player2.DiffObjectAdapter
import app.ui.presenters.IconLabelPresenter
import app.viewmodels.RowsViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.AccountFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class AccountBindUiCollector(
    private val fragment: AccountFragment
) {
    /**
     * Returns only when the state flow completes or the coroutine is cancelled. The fragment's
     * account model must hold a RowsViewModel, or the cast throws ClassCastException.
     */
    suspend fun invoke() {

        val stateFlow = (fragment.accountModel.value as RowsViewModel).stateFlow
        val flow = AccountListFlow(stateFlow)
        PlayerFlows.distinctUntilChanged(flow).collect { rows ->

            val rowsFragment = fragment.rowsFragment
            // The rows adapter is read again on every emission, and the cast throws if it is not a
            // DiffObjectAdapter.
            val adapter = rowsFragment.rowsAdapter.value as DiffObjectAdapter<*>
            val items = rows.map { row ->
                when (row) {
                    is RowModel.ActionsRowModel -> {
                        // Header labels depend only on the row id: id 1 gets the profile label, id
                        // 2 gets the settings label, and any other id gets a null label.
                        val label = when (row.id) {
                            1L -> rowsFragment.resources.getString(R.string.label_profile)
                            2L -> rowsFragment.resources.getString(
                                R.string.label_settings
                            )

                            else -> null
                        }

                        ListRow(
                            HeaderItem(row.id, label),
                            ArrayObjectAdapter(
                                rowsFragment.cardPresenter.value as IconLabelPresenter
                            ).apply {
                                val context = rowsFragment.requireContext()
                                // mapNotNull drops each action whose id has no control. For
                                // example, actions of log-in, an unknown id and log-out yield two
                                // cards, LogInControl then LogOutControl.
                                val actions = row.actions.mapNotNull { action ->
                                    when (action.id) {
                                        R.id.action_app_preferences -> AppPreferencesControl(
                                            context
                                        )

                                        R.id.action_change_profile -> ChangeProfileControl(context)
                                        R.id.action_system_settings -> SystemSettingsControl(
                                            context
                                        )

                                        R.id.action_log_in -> LogInControl(context)
                                        R.id.action_log_out -> LogOutControl(context)
                                        R.id.action_dvb_regions_selection -> {
                                            // Only actions that carry region data get a control
                                            if (action is DvbRegionsSettingsActionModel)
                                                DvbRegionsControl(context, action.dvbRegions)
                                            else
                                                null
                                        }

                                        else -> null
                                    }
                                }
                                setItems(actions, null)
                            }
                        )
                    }

                    is RowModel.HeaderRowModel -> {
                        // A header row carries only the profile, wrapped in a new ObservableValue
                        // on each emission.
                        ObservableValue().apply {
                            setValue(row.profile)
                        }
                    }
                }
            }
            // The list has one item per row, in the model's order.
            adapter.submitListEasy(items)
        }
    }

    /**
     * Turns the state flow into a flow of its rows, with no buffering or filtering. Each collect
     * call subscribes to the upstream flow again.
     */
    private class AccountListFlow(private val flow: Flow<RowsViewModel.State>) :
        Flow<List<RowModel>> {
        override suspend fun collect(collector: FlowCollector<List<RowModel>>) {
            flow.collect(AccountListFlowCollector(collector))
        }


        private class AccountListFlowCollector(private val collector: FlowCollector<List<RowModel>>) :
            FlowCollector<RowsViewModel.State> {

            /**
             * value.rows is forwarded as is, so an empty list is passed on too.
             */
            override suspend fun emit(value: RowsViewModel.State) {
                collector.emit(value.rows)
            }
        }
    }
}
