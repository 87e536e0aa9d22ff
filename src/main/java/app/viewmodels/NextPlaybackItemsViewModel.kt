/*
 * Loads recommendations of one type for a source when Init arrives and turns the result into view
 * flags. handleAction emits Loading and runs NextPlaybackItemsJob on the repository's IO
 * dispatcher. It then emits SetData, or SetError on failure. reduce folds each mutation into
 * State, and the rows always pass through updateRevisioned.
 */
package app.viewmodels

import app.data.repository.NextPlaybackItemsJob
import app.data.repository.RecommendationRepository
import app.player2.Revisioned
import eu.obvano.data.model.Recommendation
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.player.updateRevisioned
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class NextPlaybackItemsViewModel(
	private val sourceId: Long,
	private val type: RecommendationType,
	private val recommendationRepository: RecommendationRepository,
	defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<NextPlaybackItemsViewModel.Action, NextPlaybackItemsViewModel.Mutation, NextPlaybackItemsViewModel.State>(
	State(),
	defaultDispatcher
) {
	override fun handleAction(action: Action) = when (action) {
		Action.Init -> flow {
			emit(Mutation.Loading)
			try {
				val rows =
					withContext(recommendationRepository.ioDispatcher) {
						NextPlaybackItemsJob(
							recommendationRepository,
							sourceId,
							type
						)()
					}
				emit(Mutation.SetData(rows))
			} catch (t: Throwable) {
				// Any throwable from the job is printed and reported as SetError, so the error
				// text shows instead of the list.
				t.printStackTrace()
				emit(
					Mutation.SetError(
						t
					)
				)
			}
		}
	}

	/**
	 * An empty result shows the no-data text, while an error empties the rows and shows only the
	 * error text.
	 */
	override fun reduce(mutation: Mutation, state: State) = when (mutation) {
		// Loading clears the error but leaves the progress flag as it was, so only the initial
		// true default shows the spinner.
		Mutation.Loading -> state.copy(
			error = null,
			isErrorTextViewVisible = false,
			isProgressBarVisible = state.isProgressBarVisible
		)
		is Mutation.SetData -> state.copy(
			rows = state.rows.updateRevisioned(mutation.rows),
			error = null,
			isProgressBarVisible = false,
			isErrorTextViewVisible = false,
			isNoDataTextViewVisible = mutation.rows.isEmpty()
		)
		is Mutation.SetError -> state.copy(
			rows = state.rows.updateRevisioned(emptyList()),
			error = mutation.exception,
			isProgressBarVisible = false,
			isErrorTextViewVisible = true,
			isNoDataTextViewVisible = false
		)
	}

	sealed class Action {
		object Init : Action()
	}

	sealed class Mutation {
		object Loading : Mutation()
		data class SetData(val rows: List<Recommendation>) : Mutation()
		data class SetError(val exception: Throwable?) : Mutation()
	}

	/**
	 * The progress bar starts visible and the rows start at revision 1, empty, until the first
	 * result arrives.
	 */
	data class State(
		val rows: Revisioned<List<Recommendation>> = Revisioned(1, emptyList()),
		val error: Throwable? = null,
		val isErrorTextViewVisible: Boolean = false,
		val isProgressBarVisible: Boolean = true,
		val isNoDataTextViewVisible: Boolean = false
	)
}
