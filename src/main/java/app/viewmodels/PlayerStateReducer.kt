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

class PlayerStateReducer(
    private val connectivityHelper: NetworkMonitor,
    val primaryValue: String?,
    val secondaryValue: String?,
    private val providerFactory: Function0<ProfileRepository>?,
    private val providerManager: ProviderHolder,
    private val networkSourceFactory: Function0<NetworkSourceRepository>?,
    private val sharedPreferences: SharedPreferences,
    private val contentFactory: Function0<SmsRepository>?,
    private val userManager: SessionManager,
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

    /**
     * Both flags start false, so neither content nor progress bar shows before the first mutation.
     */
    data class State(
        val isContentVisible: Boolean = false,
        val isProgressBarVisible: Boolean = false
    )
    /**
     * Unbuffered rendezvous channels: a send suspends until a collector of the matching flow
     * receives it.
     */
    private val actionChannel = Channel<Any>()
    private val actionsFlow = PlayerFlows.toFlow(actionChannel)
    private val eventChannel = Channel<Any>()
    private val eventsFlow = PlayerFlows.toFlow(eventChannel)
    private val errorChannel = Channel<Throwable>()
    private val errorsFlow = PlayerFlows.toFlow(errorChannel)

    /**
     * Connect and Disconnect each map to one mutation flow; the when is exhaustive over the sealed
     * Action.
     */
    override fun handleAction(action: Action): Flow<Mutation> {
        return when (action) {
            is Action.Connect ->
                MainOfflineMutateCoroutine()
            is Action.Disconnect ->
                MainViewModelMutate()
        }
    }

    /**
     * Content and progress bar are always set opposite to each other: connected shows content and
     * hides the bar, disconnected does the reverse.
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
