/*
 * Keeps the menu grid fragment's header sections in step with the main fragment's view model.
 * SectionsFlow maps each state to its nullable sections list. That list passes through
 * PlayerFlows.distinctUntilChanged, and run then hands it to the grid's setSections. A fixed flag
 * can instead substitute a built list of cards.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import androidx.navigation.ActionOnlyNavDirections
import app.model.MainHeaderCardModel
import app.viewmodels.ChannelSectionsViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.MainFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber as Logger
import kotlinx.coroutines.flow.collect

class MainSectionsCollector(private val fragment: MainFragment) {

    suspend fun run() {
        val vm = fragment.viewModel
        val flow = PlayerFlows.distinctUntilChanged(SectionsFlow(vm.stateFlow))
        flow.collect {

            Logger.d("sections: $it")

            // The flag compares two fixed strings, ignoring case, so it has the same value for
            // every emission and every run.
            val shouldFakeSectionFlow =
                "umtelecomGooglePlayStore".equals("AtvLauncher", ignoreCase = true)

            // With the flag set, the built cards replace the emitted list when the emission is
            // null or mainConfig is already initialized; otherwise the emitted list is used as is.
            if (shouldFakeSectionFlow &&
                (it == null || fragment.mainConfig.initialized)) {
                // From here on fragment names the grid fragment, shadowing the class property, so
                // notifications and setSections below refer to the grid.
                val fragment = fragment.requireMenuFragment().gridFragment

                val sections = mutableListOf<MainHeaderCardModel>()

                if (shouldFakeSectionFlow) {
                    val notificationItems = fragment.notifications
                    val hasNotifications = notificationItems.isNotEmpty()
                    // Unread is true only when at least one notification has isRead false; an
                    // empty list gives false for both flags.
                    val hasNotificationsUnreadItems = hasNotifications &&
                            notificationItems.any { !it.isRead }
                    sections.add(
                        MainHeaderCardModel(
                            hasNotificationsUnreadItems,
                            hasNotifications,
                            R.id.fragment_notifications,
                            R.drawable.ic_notifications,
                            ActionOnlyNavDirections(R.id.action_notifications),
                            R.string.section_notifications
                        )
                    )
                    sections.add(
                        MainHeaderCardModel(
                            false,
                            false,
                            R.id.fragment_apps,
                            R.drawable.ic_apps,
                            ActionOnlyNavDirections(R.id.action_apps),
                            R.string.section_apps_and_games
                        )
                    )
                }
                sections.add(
                    MainHeaderCardModel(
                        false,
                        false,
                        R.id.fragment_account,
                        R.drawable.ic_account,
                        ActionOnlyNavDirections(R.id.action_account),
                        R.string.section_account
                    )
                )

                fragment.setSections(sections)
            } else {
                // A null sections list clears the grid with an empty list rather than leaving the
                // previous cards in place.
                if (it != null) {
                    fragment.requireMenuFragment().gridFragment.setSections(it)
                } else {
                    fragment.requireMenuFragment().gridFragment.setSections(listOf())
                }
            }
        }
    }

    private class SectionsFlow(
        private val sourceFlow: StateFlow<ChannelSectionsViewModel.State>
    ) : Flow<List<MainHeaderCardModel>?> {
        /**
         * Collecting a StateFlow never completes normally, so this emits the current sections
         * first and then each later value until cancelled.
         */
        override suspend fun collect(collector: FlowCollector<List<MainHeaderCardModel>?>) {
            sourceFlow.collect {
                collector.emit(it.sections)
            }
        }
    }
}
