/*
 * A reactor view model that loads and shows the user's notifications. While a repository is
 * present, changes to the notification table are turned into Reload actions. emitAction expands
 * Refresh and dismiss requests into action flows, and handleAction turns only Reload into
 * mutations. reduce then folds those mutations into State, setting the error, list and empty-text
 * flags together.
 */
package app.viewmodels

import app.viewmodels.NotificationsViewModel.Action
import app.viewmodels.NotificationsViewModel.Mutation
import app.viewmodels.NotificationsViewModel.State
import eu.obvano.tv.player.PlayerFlows
import app.player2.Revisioned
import app.model.FeedItem
import app.data.repository.NotificationRepository
import timber.log.Timber as Logger
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * A null repository is allowed; then the init block observes nothing and no reloads are triggered
 * by table changes.
 */
class NotificationsViewModel(
    val repository: NotificationRepository?,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<Action, Mutation, State>(
    State(), defaultDispatcher
) {
    /**
     * The list is wrapped in Revisioned, starting at revision 1 with an empty list, and reduce
     * only ever replaces its value through PlayerFlows.withValue.
     */
    data class State(
        val error: Throwable? = null,

        val isErrorTextViewVisible: Boolean = false,
        val isNoNotificationsTextViewVisible: Boolean = false,

        val notifications: Revisioned<List<FeedItem>> = Revisioned(1, emptyList())
    )

    sealed class Action {
        object Refresh : Action()
        data class DismissNotificationWithId(val id: Long) : Action()

        // Triggers a reload of all notifications
        object Reload : Action()
    }

    sealed class Mutation {
        data class SetError(val throwable: Throwable?) : Mutation()
        data class SetNotifications(val notifications: List<FeedItem>) : Mutation()
    }

    init {
        // request a reload of the notifications for each emission of the observed flows
        viewModelScope.launch {
            repository?.let { repository ->
                // Reloads on each change of the notification table, the change signal this repository exposes.
                repository.notificationDao.observeAll()
                    ?.let { PlayerFlows.skipFirst(it, 1) }
                    ?.collect {
                        // The emitted value itself is ignored; every emission only requests a new
                        // Reload.
                        actions.send(Action.Reload)
                    }
            }
        }
    }

    /**
     * Refresh and DismissNotificationWithId reach this point only if emitAction forwards them; any
     * action other than Reload yields an empty flow after a debug log.
     */
    override fun handleAction(action: Action): Flow<Mutation> = when (action) {
        is Action.Reload -> flow { mutate(this@NotificationsViewModel) }
        else -> {
            Logger.d("Action $action not handled in mutate()"); emptyFlow()
        }
    }

    override fun reduce(mutation: Mutation, state: State): State {
        // SetError empties the list but leaves isNoNotificationsTextViewVisible unchanged, while
        // SetNotifications clears the error and shows the empty text only for an empty list.
        return when (mutation) {
            is Mutation.SetError -> state.copy(
                error = mutation.throwable,
                isErrorTextViewVisible = true,
                notifications = PlayerFlows.withValue(state.notifications, emptyList())
            )
            is Mutation.SetNotifications -> state.copy(
                error = null,
                isErrorTextViewVisible = false,
                isNoNotificationsTextViewVisible = mutation.notifications.isEmpty(),
                notifications = PlayerFlows.withValue(
                    state.notifications,
                    mutation.notifications
                )
            )
        }
    }

    /**
     * Refresh and dismissal are expanded into action flows by their helpers, which receive this
     * view model; Reload and any other action pass through unchanged as a one-element flow.
     */
    override fun emitAction(action: Action): Flow<Action> = when (action) {
        is Action.Refresh -> flow(NotificationsTransformCoroutine(this))
        is Action.DismissNotificationWithId -> flow { transformAction(this@NotificationsViewModel, action) }
        else -> flowOf(action)
    }
}
