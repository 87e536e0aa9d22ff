/*
 * Drives the player screen's connection state. A Connect or Disconnect action starts a flow of
 * mutations. The ReactorViewModel base applies each mutation to the previous State through reduce,
 * starting from State(), where both flags are false. Other signals are exposed separately: three
 * channels, each turned into a flow with PlayerFlows.toFlow.
 */
package app.viewmodels

import android.content.SharedPreferences
import app.data.repository.NetworkSourceRepository
import app.data.repository.ProfileRepository
import app.data.repository.SmsRepository
import app.device.NetworkMonitor
import app.device.ProviderHolder
import app.device.SessionManager
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PlayerStateReducer(
    val connectivityHelper: NetworkMonitor,
    val primaryValue: String?,
    val secondaryValue: String?,
    val providerFactory: Function0<ProfileRepository>?,
    val providerManager: ProviderHolder,
    val networkSourceFactory: Function0<NetworkSourceRepository>?,
    val sharedPreferences: SharedPreferences,
    val contentFactory: Function0<SmsRepository>?,
    val userManager: SessionManager,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<PlayerStateReducer.Action, PlayerStateReducer.Mutation, PlayerStateReducer.State>(State(), defaultDispatcher) {

    sealed class Action {
        object Connect : Action()
        object Disconnect : Action()
    }

    sealed class Mutation {
        object Connected : Mutation()
        object Disconnected : Mutation()
    }

    data class State(
        val isContentVisible: Boolean = false,
        val isProgressBarVisible: Boolean = false
    )
    /**
     * Created with the default constructor, these channels are rendezvous channels, so a send
     * suspends until something receives from the matching flow.
     */
    val noConnection = Channel<Any>()
    val noNetworkConnection = PlayerFlows.toFlow(noConnection)
    val invalidDate = Channel<Any>()
    val incorrectDateTime = PlayerFlows.toFlow(invalidDate)
    val errors = Channel<Throwable>()
    val sessionErrors = PlayerFlows.toFlow(errors)

    /**
     * Each branch returns a cold flow. The mutating function runs only when the flow is collected,
     * and it uses the flow builder's collector as the target for the mutations it emits.
     */
    override fun handleAction(action: Action): Flow<Mutation> {
        return when (action) {
            is Action.Connect ->
                flow { MainOfflineMutateCoroutine(this, this@PlayerStateReducer) }
            is Action.Disconnect ->
                flow { MainViewModelMutate(this@PlayerStateReducer)(this) }
        }
    }

    /**
     * The two mutations set opposite values. Connected shows content and hides the progress bar,
     * and Disconnected does the reverse. So these mutations never leave both flags true.
     */
    override fun reduce(mutation: Mutation, state: State): State {
        return when (mutation) {

            is Mutation.Connected ->
                state.copy(isContentVisible = true, isProgressBarVisible = false)

            is Mutation.Disconnected ->
                state.copy(isContentVisible = false, isProgressBarVisible = true)
        }
    }

}
