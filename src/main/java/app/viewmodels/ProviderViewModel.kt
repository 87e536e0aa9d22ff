/*
 * Drives a provider settings screen through actions, mutations and a reduced State: handleAction
 * turns each ProviderAction into a flow of ProviderMutation values, and reduce folds each one into
 * a new State copy. Loading swaps the action list for a single entry and stores the fetched
 * Provider. On failure it publishes the error on a separate flow and puts the earlier list back.
 * The companion holds the shared action models the State starts from.
 */
package app.viewmodels

import android.text.InputType
import app.data.repository.NetworkSourceRepository
import app.model.GuidedActionModel
import app.player2.Revisioned
import br.umtelecom.playtv.R
import eu.obvano.data.model.Provider
import eu.obvano.tv.player.withValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow

class ProviderViewModel(
    val providerRepository: NetworkSourceRepository,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<ProviderViewModel.ProviderAction, ProviderViewModel.ProviderMutation, ProviderViewModel.State>(
    State(), defaultDispatcher
) {
    /**
     * The channel is created without a capacity, so it is a rendezvous channel: send in
     * loadProviders suspends until something collects errors, and that holds up the load flow.
     */
    val errorChannel = Channel<Throwable>()

    /**
     * receiveAsFlow hands each error to only one collector, so several collectors split the errors
     * between them rather than each seeing all of them.
     */
    val errors: Flow<Throwable> = errorChannel.receiveAsFlow()

    override fun handleAction(action: ProviderAction): Flow<ProviderMutation> = when (action) {
        is ProviderAction.LoadProvidersAction -> flow {
            loadProviders()
        }
        is ProviderAction.SaveProviderAction -> flow {
            mutate(this)
        }
        is ProviderAction.UpdateProviderName -> flowOf(
            ProviderMutation.SetProviderName(action.providerName)
        )
    }

    /**
     * Looks up the provider this device's MAC address is registered with. The processing action
     * shows meanwhile; a failure goes to the error channel and restores the previous actions.
     */
    private suspend fun FlowCollector<ProviderMutation>.loadProviders() {
        // Reducing this also copies the list shown so far into lastActions, which the catch block
        // relies on; from the default State, lastActions becomes the four starting actions.
        emit(ProviderMutation.SetActions(listOf(providerNameAction)))
        try {
            // On success the list stays at the single entry, since this path emits no SetActions
            // of its own.
            emit(ProviderMutation.SetNewProvider(providerRepository.getProvider()))
        } catch (e: Throwable) {
            e.printStackTrace()
            errorChannel.send(e)
            // This puts back the list that was saved when the first SetActions was reduced;
            // reducing this in turn records the single-entry list as lastActions.
            emit(ProviderMutation.SetActions(state.lastActions))
        }
    }

    override fun reduce(
        mutation: ProviderMutation,
        state: State
    ): State = when (mutation) {
        is ProviderMutation.SetActions -> state.copy(
            actions = state.actions.withValue(mutation.actions),
            lastActions = state.actions.value
        )
        is ProviderMutation.SetProviderName -> state.copy(providerName = mutation.providerName)
        is ProviderMutation.SetNewProvider -> state.copy(newProvider = mutation.newProvider)
    }

    sealed class ProviderAction {
        object LoadProvidersAction : ProviderAction()
        object SaveProviderAction : ProviderAction()
        data class UpdateProviderName(
            val providerName: String
        ) : ProviderAction()
    }

    sealed class ProviderMutation {
        data class SetActions(val actions: List<GuidedActionModel>) : ProviderMutation()
        data class SetProviderName(val providerName: String) : ProviderMutation()
        data class SetNewProvider(val newProvider: Provider?) : ProviderMutation()
    }

    /**
     * The default actions are listed as header, change, url, default, so in list order their ids
     * run 1, 2, 5, 3 rather than in sequence.
     */
    data class State(
        val actions: Revisioned<List<GuidedActionModel>> = Revisioned(
            1, listOf(
                providerHeaderAction,
                changeProviderAction,
                providerUrlAction,
                defaultProviderAction
            )
        ),
        val lastActions: List<GuidedActionModel> = listOf(),
        val newProvider: Provider? = null,
        val providerName: String = ""
    )

    companion object {
        /**
         * Each action is built lazily on first access, and every default State then shares that
         * one instance.
         */
        val providerHeaderAction by lazy {
            GuidedActionModel(
                id = 1,
                descriptionResId = R.string.label_provider,
                isFocusable = true,
                isEditable = true,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                editInputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            )
        }

        /**
         * Only the id is set here; everything else stays at GuidedActionModel's defaults.
         */
        val providerNameAction by lazy {
            GuidedActionModel(id = 4)
        }

        val providerUrlAction by lazy {
            GuidedActionModel(id = 5)
        }

        val defaultProviderAction by lazy {
            GuidedActionModel(
                id = 3,
                titleResId = R.string.label_default_provider,
                isFocusable = true
            )
        }

        val changeProviderAction by lazy {
            GuidedActionModel(
                id = 2,
                titleResId = R.string.label_change,
                isFocusable = true
            )
        }
    }
}
