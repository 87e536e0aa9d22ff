/*
 * Tracks logout for the main screen as a reactor view model with a single action. For LoadAction,
 * emitAction takes its actions from LogoutTransformAction, and handleAction takes its mutations
 * from LogoutMutation. LogoutMutation receives the whole view model, so it can reach every
 * injected dependency. reduce turns those mutations into two flags: whether logout is running and
 * whether it has finished.
 */
package app.viewmodels

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher as DefaultDispatcher
import app.data.repository.ChannelCategoryRepository
import app.data.repository.ChannelRepository
import app.data.repository.CustomerRepository
import app.data.repository.EventRepository
import app.data.repository.MessagingRepository
import app.data.repository.NotificationRepository
import app.data.repository.RatingRepository
import app.data.repository.RecommendationRepository
import app.data.repository.RecordingRepository
import app.data.repository.VodRepository
import app.device.SessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow as SuspendFlow
import app.preview.PreviewChannelHelper

class MainViewModel(
    val previewChannelHelper: PreviewChannelHelper,
    val sharedPreferences: SharedPreferences,
    val userManager: SessionManager,
    val channelCategoryRepository: ChannelCategoryRepository,
    val channelRepository: ChannelRepository,
    val customerRepository: CustomerRepository,
    val eventRepository: EventRepository,
    val messagingRepository: MessagingRepository,
    val notificationRepository: NotificationRepository,
    val ratingRepository: RatingRepository,
    val recommendationRepository: RecommendationRepository,
    val recordingRepository: RecordingRepository,
    val vodRepository: VodRepository,
    defaultDispatcher: DefaultDispatcher
) : ReactorViewModel<MainViewModel.Action, MainViewModel.Mutation, MainViewModel.State>(
    MainViewModel.State(),
    defaultDispatcher
) {
    override fun handleAction(action: Action): Flow<Mutation> = when (action) {
        is Action.LoadAction -> SuspendFlow { LogoutMutation(this@MainViewModel).invoke { emit(it) } }
    }

    /**
     * reduce builds a new State instead of copying the old one. For example, from (false, false),
     * LogOutStartedMutation gives (false, true), keeping isLoggedOut as it was. LogOutMutation
     * then gives (true, false).
     */
    override fun reduce(mutation: Mutation, state: State): State = when (mutation) {
        is Mutation.LogOutMutation -> State(isLoggedOut = true, isLogOutInProgress = false)
        is Mutation.LogOutStartedMutation -> State(isLoggedOut = state.isLoggedOut, isLogOutInProgress = true)
    }

    /**
     * LogoutTransformAction receives the action collector itself rather than the view model, so
     * whatever it emits becomes the actions for LoadAction.
     */
    override fun emitAction(action: Action): Flow<Action> = when (action) {
        is Action.LoadAction -> SuspendFlow { LogoutTransformAction(this) }
    }

    sealed class Action {
        object LoadAction : Action()
    }

    sealed class Mutation {
        object LogOutStartedMutation : Mutation()
        object LogOutMutation : Mutation()
    }

    /**
     * Both flags default to false, so a new screen shows neither a running nor a finished logout.
     */
    data class State(
        val isLoggedOut: Boolean = false,
        val isLogOutInProgress: Boolean = false
    )
}
