/*
 * Drives the recommendation screen by turning a LoadAction into a flow of mutations and folding
 * each mutation into an immutable State. State carries the rows, the last error and three view
 * visibility flags. Loading begins from a state that shows the progress bar and holds empty rows
 * at revision 1.
 */
package app.viewmodels

import app.data.repository.RecommendationRepository
import app.player2.Revisioned
import eu.obvano.data.model.RecommendationRow
import eu.obvano.tv.player.plus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class RecommendationViewModel(private val recommendationRepository: RecommendationRepository, defaultDispatcher: CoroutineDispatcher): ReactorViewModel<RecommendationViewModel.RecommendationAction, RecommendationViewModel.RecommendationMutation, RecommendationViewModel.State>(State(), defaultDispatcher){

    sealed class RecommendationAction{
        object LoadAction : RecommendationAction()
    }

    sealed class RecommendationMutation{
        data class SetData(val rows: List<RecommendationRow>) : RecommendationMutation()
        data class SetError(val exception : Throwable?) : RecommendationMutation()
        object ClearData : RecommendationMutation()
    }

    data class State(
        val rows: Revisioned<List<RecommendationRow>> = Revisioned(1, emptyList()),
        val error: Throwable? = null,
        val isErrorTextViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = true,
        val isNoDataTextViewVisible: Boolean = false
    )


    override fun reduce(
        mutation: RecommendationMutation,
        previousState: State
    ): State {
        /**
         * Each copy passes its arguments by position in State's field order (rows, error, error
         * text, progress bar, no-data text), so reordering State's fields would silently misassign
         * them.
         */
        return with(previousState){
            when(mutation){
                is RecommendationMutation.SetData -> {
                    // Loaded rows go through the imported plus on Revisioned, the error is cleared
                    // and the progress bar is hidden; for example, an empty list shows the no-data
                    // text.
                    copy(
                        rows + mutation.rows,
                        null,
                        false,
                        false,
                        mutation.rows.isEmpty()
                    )
                }
                is RecommendationMutation.SetError -> {
                    // A failure passes an empty list through plus, stores the exception and shows
                    // only the error text.
                    copy(
                        rows  + emptyList(),
                        mutation.exception,
                        true,
                        false,
                        false
                    )
                }
                is RecommendationMutation.ClearData -> {
                    // Only the error and the error text are reset here; the rows and the progress
                    // and no-data flags are kept as they were.
                    copy(
                        rows,
                        null,
                        false,
                        isProgressBarVisible,
                        isNoDataTextViewVisible
                    )
                }
            }
        }
    }

    override fun handleAction(action: RecommendationAction): Flow<RecommendationMutation> {
        return flow {
            when(action){
                is RecommendationAction.LoadAction -> {
                    // Every mutation produced by mutate for the repository is forwarded into this
                    // flow in order.
                    emitAll(mutate(recommendationRepository))
                }
            }
        }
    }
}
