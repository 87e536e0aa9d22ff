/*
 * Builds the account screen's rows from the view model's session state and emits them once as a
 * SetData mutation. The rows are an optional profile header, an optional actions row with id 1 for
 * session actions, and an actions row with id 2 that always holds app preferences.
 */
package app.viewmodels

import app.model.DvbRegionsSettingsActionModel
import app.model.Identifiable
import app.model.RowModel
import app.model.SimpleSettingsActionModel
import app.viewmodels.RowsViewModel as AccountViewModel
import br.umtelecom.playtv.R
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<AccountViewModel.Mutation>.mutateAccountRows(viewModel: AccountViewModel) {
    val rows = mutableListOf<RowModel>()

    val profile = viewModel.userManager.profile
    if (profile != null) {
        rows.add(RowModel.HeaderRowModel(profile))
    }

    val settingsActions = mutableListOf<Identifiable>()
    if (profile != null) {
        settingsActions.add(SimpleSettingsActionModel(R.id.action_change_profile))
        // Log-out is hidden while parental control is on, so the row may then hold only the
        // change-profile entry.
        if (!viewModel.isParentalControlOn) {
            settingsActions.add(SimpleSettingsActionModel(R.id.action_log_out))
        }
    } else if (!"umtelecomGooglePlayStore".contains("Multivendor", true) || viewModel.isGuest) {
        settingsActions.add(SimpleSettingsActionModel(R.id.action_log_in))
    }
    // Row 1 is skipped when no session action applies.
    if (settingsActions.isNotEmpty()) {
        rows.add(RowModel.ActionsRowModel(1L, settingsActions))
    }

    val actions = mutableListOf<Identifiable>()

    actions.add(SimpleSettingsActionModel(R.id.action_app_preferences))

    val isRefreshEnabled = viewModel.isRefreshEnabled
    if (profile != null && isRefreshEnabled) {
        // A failing vendor lookup is printed and swallowed, so the remaining rows are still
        // emitted, just without the DVB regions entry.
        try {
            val vendorRepository = viewModel.vendorRepositoryProvider()
            val vendor = vendorRepository.findCurrent()
            val supportedDvbNetworks = vendor.supportedDvbNetworks
            if (supportedDvbNetworks.isNotEmpty()) {
                actions.add(DvbRegionsSettingsActionModel(supportedDvbNetworks, R.id.action_dvb_regions_selection))
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    if ("umtelecomGooglePlayStore".contains("Launcher", true)) {
        actions.add(SimpleSettingsActionModel(R.id.action_system_settings))
    }

    rows.add(RowModel.ActionsRowModel(2L, actions))

    emit(AccountViewModel.Mutation.SetData(rows))
}
