/*
 * Holds the state of a screen that shows header card sections, driven by actions that are reduced
 * into an immutable State. A Load action runs mutate, and the reducer folds its mutations into the
 * error, progress and sections fields. A separate channel carries channel items out to whoever
 * collects eventFlow. The companion fills URL templates with device and network values read from
 * the view model's private helpers.
 */
package app.viewmodels

import app.device.DeviceIdentity as DeviceInfo
import app.device.NetworkMonitor as ConnectionHelper
import app.device.ProviderHolder as ProviderManager
import app.data.repository.ChannelRepository as ChannelsConfig
import app.data.repository.SmsRepository as SettingsProvider
import app.model.MainHeaderCardModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow

class ChannelSectionsViewModel(
    val config: (() -> ChannelsConfig)?,
    private val connectivityHelper: ConnectionHelper,
    private val deviceInfo: DeviceInfo,
    val retryEnabled: Boolean,
    val providerManager: ProviderManager,
    val cacheEnabled: Boolean,
    val settingsProvider: (() -> SettingsProvider)?,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<ChannelSectionsViewModel.Action, ChannelSectionsViewModel.Mutation, ChannelSectionsViewModel.State>(
        State(),
        defaultDispatcher
    ) {
    /**
     * Input actions
     */
    sealed class Action {
        object Load : Action()
    }

    /**
     * The default Channel constructor makes a rendezvous channel, so a send suspends until a
     * collector of eventFlow takes the item.
     */
    val actionChannel = Channel<app.model2.Channel>()

    /**
     * receiveAsFlow shares one channel, so with several collectors each item reaches only one of
     * them.
     */
    val eventFlow: Flow<app.model2.Channel> = actionChannel.receiveAsFlow()

    ////////////////////////////////////////////////////////////////////////////
    // Mutations
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Output mutations
     */
    sealed class Mutation {
        data class SetError(val throwable: Throwable?) : Mutation()
        object ShowProgress : Mutation()
        data class SetSections(val sections: List<MainHeaderCardModel>?) : Mutation()
    }

    /**
     * Mutations factory - use this to describe flow of controller's state
     */
    override fun handleAction(action: Action): Flow<Mutation> {
        return when (action) {
            is Action.Load -> flow {
                // The view model is named explicitly because inside the flow builder this refers
                // to the FlowCollector.
                emitAll(mutate(this@ChannelSectionsViewModel))
            }
        }
    }

    /**
     * Immutable state
     */
    data class State(
        val error: Throwable? = null,
        val isErrorTextViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = false,
        val sections: List<MainHeaderCardModel>? = null
    )

    ////////////////////////////////////////////////////////////////////////////
    // Reducer
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Reducer produces new State based on previous state and mutation
     */
    override fun reduce(mutation: Mutation, state: State): State {
        /**
         * ShowProgress starts from a fresh State, so it drops any earlier error and sections.
         * SetSections keeps the error fields as they are, so an error shown earlier stays visible
         * unless a ShowProgress came in between.
         */
        return when (mutation) {
            is Mutation.SetError -> state.copy(
                error = mutation.throwable,
                isErrorTextViewVisible = true,
                isProgressBarVisible = false
            )
            is Mutation.ShowProgress -> State(isProgressBarVisible = true)
            is Mutation.SetSections -> state.copy(
                isProgressBarVisible = false, sections = mutation.sections
            )
        }
    }

    companion object {
        fun fillUrlPlaceholders(
            viewModel: ChannelSectionsViewModel, str: String
        ): String {
            // Each replace swaps every occurrence of an exact, case-sensitive token, e.g.
            // "id={$installationId}" with installation id abc becomes "id=abc". The IP is the
            // first Ethernet address, else the first Wi-Fi one. A missing IP or MAC inserts the
            // literal text null.
            return str
                .replace("{\$brand}", "exampletv", ignoreCase = false)
                .replace(
                    "{\$installationId}",
                    viewModel.deviceInfo.installationId,
                    ignoreCase = false
                )
                .replace("{\$ip}",
                    viewModel.connectivityHelper.ethernetIpAddresses.firstOrNull()
                        ?: viewModel.connectivityHelper.wifiIpAddresses.firstOrNull()
                        ?: "null"
                        , ignoreCase = false
                ).replace("{\$mac}",
                    (viewModel.connectivityHelper.getMacAddresses().firstOrNull()
                        ?: "null")
                    , ignoreCase = false
                )
        }
    }
}
