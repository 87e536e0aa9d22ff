/*
 * Runs a one-shot cache cleanup: emitAction hands Start to
 * ProfileCacheCleanupTransformContinuation's filter, handleAction wraps whatever
 * ProfileCacheCleanupMutateContinuation's mutate produces, and reduce folds each of those
 * mutations into State. The nine repositories are public properties that this class's own code
 * never reads.
 */
package app.viewmodels

import app.data.repository.ChannelCategoryRepository
import app.data.repository.ChannelRepository
import app.data.repository.CustomerRepository
import app.data.repository.EventRepository
import app.data.repository.NotificationRepository
import app.data.repository.RatingRepository
import app.data.repository.RecommendationRepository
import app.data.repository.RecordingRepository
import app.data.repository.VodRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.supervisorScope

/**
 * Clears every repository's cache one after another and reports progress through two
 * flags that are only ever set, never cleared.
 */
class CleanupViewModel(
    val channelCategoryRepository: ChannelCategoryRepository,
    val channelRepository: ChannelRepository,
    val customerRepository: CustomerRepository,
    val eventRepository: EventRepository,
    val notificationRepository: NotificationRepository,
    val ratingRepository: RatingRepository,
    val recommendationRepository: RecommendationRepository,
    val recordingRepository: RecordingRepository,
    val vodRepository: VodRepository,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<CleanupViewModel.Action, CleanupViewModel.Mutation, CleanupViewModel.State>(
    State(),
    defaultDispatcher
) {

    sealed class Action {
        object Start : Action()
    }

    /**
     * Neither mutation carries data; each one only turns a single flag on.
     */
    sealed class Mutation {
        object MarkCleanupInProgress : Mutation()
        object MarkCleanedUp : Mutation()
    }

    /**
     * Both flags begin false, and reduce never sets either back to false.
     */
    data class State(
        val isCleanedUp: Boolean = false,
        val isCleanupInProgress: Boolean = false
    )

    /**
     * Each branch copies the incoming state and changes one field, so the other flag keeps its
     * value; e.g. MarkCleanedUp on (false, true) gives (true, true).
     */
    override fun reduce(mutation: Mutation, state: State): State =
        when (mutation) {
            Mutation.MarkCleanupInProgress -> state.copy(isCleanupInProgress = true)
            Mutation.MarkCleanedUp -> state.copy(isCleanedUp = true)
        }

    override fun handleAction(action: Action): Flow<Mutation> =
        when (action) {
            is Action.Start -> flow {
                // emitAll re-emits every mutation from the continuation in order, and this flow
                // ends when that flow completes; an exception thrown there ends this flow too.
                emitAll(with(ProfileCacheCleanupMutateContinuation) { mutate(action) })
            }
        }

    override fun emitAction(action: Action): Flow<Action> =
        when (action) {
            is Action.Start -> with(ProfileCacheCleanupTransformContinuation) { filter(action) }
        }
}
