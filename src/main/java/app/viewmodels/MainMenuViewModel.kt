/*
 * Drives the main menu screen through a reactor loop. Each action given to handleAction becomes a
 * flow of mutations, and reduce folds each mutation into a new immutable MainMenuState. Refresh
 * work is handed to ChannelsMutateSuspend, which gets this view model, the action and the flow
 * collector so it can emit mutations. The state starts with the progress bar visible and an empty
 * card list at revision 0, so loading shows until the first SetData or SetError.
 */
package app.viewmodels

import app.data.repository.ChannelRepository
import app.data.repository.EventRepository
import app.model.ChannelCardModel
import app.player2.Revisioned
import eu.obvano.data.model.ChannelType
import eu.obvano.tv.player.revised
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MainMenuViewModel(
    val channelRepository: ChannelRepository,
    val eventRepository: EventRepository,
    defaultDispatcher: CoroutineDispatcher,
) : ReactorViewModel<MainMenuViewModel.MainMenuAction, MainMenuViewModel.MainMenuMutation, MainMenuViewModel.MainMenuState>(
    MainMenuState(),
    defaultDispatcher,
) {

    sealed class MainMenuAction {
        data class Refresh(val categoryId: Long? = null, val channelType: ChannelType? = null) :
            MainMenuAction()
    }

    sealed class MainMenuMutation {
        data class SetData(
            val channels: List<ChannelCardModel>,
        ) : MainMenuMutation()

        data class SetError(val exception: Throwable?) : MainMenuMutation()
        object Idle : MainMenuMutation()
    }

    /**
     * Only reduce sets the visibility flags, so the progress, error and empty-list views change
     * together with each mutation.
     */
    data class MainMenuState(
        val cardModels: Revisioned<List<ChannelCardModel>> = Revisioned(0, emptyList()),
        val error: Throwable? = null,

        val isErrorTextViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = true,
        val isNoChannelsTextViewVisible: Boolean = false,
    )

    override fun reduce(
        mutation: MainMenuMutation,
        state: MainMenuState
    ): MainMenuState = when (mutation) {

        is MainMenuMutation.SetData -> state.copy(
            cardModels = state.cardModels.revised(mutation.channels),
            error = null,
            isErrorTextViewVisible = false,
            isProgressBarVisible = false,
            isNoChannelsTextViewVisible = mutation.channels.isEmpty(),
        )

        is MainMenuMutation.SetError -> state.copy(

            cardModels = state.cardModels.revised(emptyList()),
            error = mutation.exception,

            isErrorTextViewVisible = true,
            isProgressBarVisible = false,
            isNoChannelsTextViewVisible = false,
        )

        /**
         * Idle clears only the error, and cards and the progress flag keep their previous values.
         */
        MainMenuMutation.Idle -> state.copy(
            error = null,
            isErrorTextViewVisible = false,
        )
    }

    override fun handleAction(action: MainMenuAction): Flow<MainMenuMutation> =
        when (action) {
            is MainMenuAction.Refresh -> flow { ChannelsMutateSuspend(this@MainMenuViewModel, action, this) }
        }
}
