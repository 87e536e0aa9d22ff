/*
 * Holds the recommendation screen's state. A RefreshRecommendations action starts a flow that runs
 * YouTubePlayerMutateCoroutine with this reducer and the action. Each mutation that flow emits
 * replaces one State field through reduce.
 */
package app.viewmodels

import app.data.repository.CustomerRepository
import app.data.repository.RecommendationRepository
import eu.obvano.data.model.RecommendationRow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RecommendationsReducer(
    val customerRepository: CustomerRepository,
    val recommendationRepository: RecommendationRepository,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<RecommendationsReducer.Action, RecommendationsReducer.Mutation, RecommendationsReducer.State>(State(), defaultDispatcher) {

    override fun handleAction(action: Action): Flow<Mutation> {
        return when (action) {
            is Action.RefreshRecommendations -> flow { YouTubePlayerMutateCoroutine(this, this@RecommendationsReducer, action) }
        }
    }

    /**
     * Each mutation overwrites only its own field, so the id and the rows can arrive separately
     * and in either order without clearing each other.
     */
    override fun reduce(mutation: Mutation, state: State): State {
        return when (mutation) {
            is Mutation.SetRecommendationId -> state.copy(recommendationId = mutation.id)
            is Mutation.SetRecommendationRows -> state.copy(rows = mutation.rows)
        }
    }

    /**
     * Starts with no id and no rows until a refresh emits them.
     */
    data class State(
        val recommendationId: Long? = null,
        val rows: List<RecommendationRow> = emptyList()
    )

    sealed class Action {

        data class RefreshRecommendations(
            val id: Long
        ) : Action()
    }

    /**
     * The mutation classes are internal, so only code in this module can construct them.
     */
    sealed class Mutation {

        internal data class SetRecommendationId(
            val id: Long
        ) : Mutation()

        internal data class SetRecommendationRows(
            val rows: List<RecommendationRow>
        ) : Mutation()
    }
}
