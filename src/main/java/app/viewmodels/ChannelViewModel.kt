/*
 * Turns channel actions into mutations and folds each mutation into an immutable state that drives
 * a list of event cards, an error text and a progress bar. An UpdateChannelId action opens a flow
 * in which eventsMutateAction receives this view model, the action and the collector, and emits
 * the mutations. reduce then copies the current state for each mutation, passing the card list
 * through updateRevisioned together with its previous value.
 */
package app.viewmodels

import app.data.repository.ChannelRepository
import app.data.repository.EventRepository
import timber.log.Timber as Logger
import app.model.EventCardModel
import app.player2.Revisioned
import eu.obvano.tv.player.updateRevisioned
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * A view model for the events of a channel
 */
class ChannelViewModel(
	val channelRepository: ChannelRepository,
	val eventRepository: EventRepository,
	defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<ChannelViewModel.ChannelAction, ChannelViewModel.ChannelMutation, ChannelViewModel.ChannelState>(
	ChannelViewModel.ChannelState(), defaultDispatcher
) {
	/**
	 * Each action is passed on unchanged as a one-element flow.
	 */
	override fun emitAction(action: ChannelAction) = flowOf(action)

	override fun handleAction(action: ChannelAction) : Flow<ChannelMutation> {
		return when(action) {
			is ChannelAction.UpdateChannelId -> flow { eventsMutateAction(this@ChannelViewModel, action, this) }
			else -> {
				Logger.w("Action $action not handled in mutate()")
				emptyFlow()
			}
		}
	}

	/**
	 * Reset clears only the error fields and leaves the cards and the progress bar as they are.
	 * SetError both shows the error text and swaps the cards for an empty list, so stale events
	 * are not shown beside an error.
	 */
	override fun reduce(mutation: ChannelMutation, state: ChannelState): ChannelState {
		return when(mutation) {
			is ChannelMutation.Reset -> state.copy(
				error = null,
				isErrorTextViewVisible = false
			)
			is ChannelMutation.SetData -> state.copy(
				cardModels = updateRevisioned(state.cardModels, mutation.cardModels),
				error = null,
				isErrorTextViewVisible = false,
				isProgressBarVisible = false
			)
			is ChannelMutation.SetChannelId -> state.copy(
				channelId = mutation.channelId
			)
			is ChannelMutation.SetError -> state.copy(
				cardModels = updateRevisioned(state.cardModels, emptyList()),
				error = mutation.exception,
				isErrorTextViewVisible = true,
				isProgressBarVisible = false
			)
		}
	}

	/**
	 * The state starts with the progress bar visible and no cards, so loading shows until SetData
	 * or SetError arrives.
	 */
	data class ChannelState(
		val cardModels: Revisioned<List<EventCardModel>> = Revisioned(1, emptyList()),
		val channelId: Long? = null,
		val error: Throwable? = null,
		val isErrorTextViewVisible: Boolean = false,
		val isProgressBarVisible: Boolean = true
	)

	sealed class ChannelMutation {
		object Reset : ChannelMutation()
		data class SetData(val cardModels: List<EventCardModel>) : ChannelMutation()
		/**
		 * The id here is nullable, although UpdateChannelId always carries a non-null one.
		 */
		data class SetChannelId(val channelId: Long?) : ChannelMutation()
		/**
		 * The exception may be null, in which case the error text is still flagged visible while
		 * error holds null.
		 */
		data class SetError(val exception: Throwable?) : ChannelMutation()
	}

	sealed class ChannelAction {
		data class UpdateChannelId(val channelId: Long) : ChannelAction()
	}
}
