/*
 * Holds the inputs for a connectivity diagnostic screen and turns a check request into state
 * updates. A CheckAction becomes a flow whose body runs through withDispatcher on ioDispatcher.
 * The mutations it emits go to reduce, which merges each new list of preference models into the
 * revisioned state. checkUrl and getStatusIcon give a per-URL result string and the icon for it.
 */
package app.viewmodels

import app.data.repository.EdgeStore
import app.device.NetworkMonitor as ConnectivityHelper
import app.device.ProviderHolder as ProviderManager
import app.model.PreferenceModel
import app.player2.Revisioned
import br.umtelecom.playtv.R
import eu.obvano.tv.player.merge
import eu.obvano.tv.player.withDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.Request

class DiagnosticViewModel(
    url: String,
    label: String,
    edgeStoreCallback: () -> EdgeStore,
    connectivityHelper: ConnectivityHelper,
    httpClient: OkHttpClient,
    providerManager: ProviderManager,
    ioDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<DiagnosticViewModel.Action, DiagnosticViewModel.Mutation, DiagnosticViewModel.State>(
    DiagnosticViewModel.State(),
    defaultDispatcher
) {

    val url: String = url

    val label: String = label

    val edgeStoreCallback: () -> EdgeStore = edgeStoreCallback

    val connectivityHelper: ConnectivityHelper = connectivityHelper

    val httpClient: OkHttpClient = httpClient

    val providerManager: ProviderManager = providerManager

    val ioDispatcher: CoroutineDispatcher = ioDispatcher

    // Success icon only for an "OK" result, error icon otherwise.
    fun getStatusIcon(status: String?): Int =
        if (status == "OK") R.drawable.ic_diagnostic_success else R.drawable.ic_diagnostic_error

    // Runs a request against the given URL; returns "OK" or the error message.
    fun checkUrl(requestUrl: String): String? =
        try {
            // Only a thrown exception turns the result into an error: a response with any HTTP
            // status, such as 404, still yields "OK".
            val request = Request.Builder().url(requestUrl).build()
            httpClient.newCall(request).execute()
            "OK"
        } catch (e: Throwable) {
            e.printStackTrace()
            // localizedMessage can be null, and getStatusIcon(null) then picks the error icon, as
            // it does for any text other than "OK".
            e.localizedMessage
        }

    /**
     * CheckAction is the only action, and its flow body runs on ioDispatcher rather than on the
     * default dispatcher given to the base class.
     */
    override fun handleAction(action: Action): Flow<Mutation> =
        when (action) {
            is Action.CheckAction -> flow { mutate(this) }
                .withDispatcher(this@DiagnosticViewModel.ioDispatcher)
        }

    /**
     * Each SetPreferenceModels is merged into the existing Revisioned value instead of replacing
     * it outright.
     */
    override fun reduce(mutation: Mutation, state: State): State =
        when (mutation) {
            is Mutation.SetPreferenceModels ->
                state.copy(preferenceModels = state.preferenceModels.merge(mutation.preferenceModels))
        }

    /**
     * Starts at revision 1 with an empty list, and the list may hold null entries.
     */
    data class State(
        val preferenceModels: Revisioned<List<PreferenceModel?>> = Revisioned(1, emptyList<PreferenceModel>())
    )

    sealed class Action {
        object CheckAction : Action()
    }

    sealed class Mutation {
        data class SetPreferenceModels(val preferenceModels: List<PreferenceModel?>) : Mutation()
    }
}
