/*
 * Runs a recording player screen in a reactor style. handleAction turns each Action into a flow of
 * Mutation values. reduce folds each Mutation into a new immutable State with copy. emitAction
 * routes Stop and Refresh through continuation helpers and passes every other action through as it
 * is. Loading and zapping go to helper objects that receive this view model and the flow
 * collector. A separate errors flow comes from a channel.
 */
package app.viewmodels

import app.model.copy
import app.data.repository.ChannelRepository
import app.data.repository.CustomerRepository
import app.data.repository.RatingRepository
import app.data.repository.RecommendationRepository
import app.data.repository.RecordingRepository
import app.data.repository.VendorRepository
import app.model.FavoritesRowItem
import app.model.MyListButtonState
import app.model2.Channel
import app.model2.Rating
import app.model2.Recording
import app.player2.Revisioned
import timber.log.Timber as Logger
import eu.obvano.data.model.Stream
import eu.obvano.data.model.Vendor
import eu.obvano.tv.player.PlayerException
import eu.obvano.tv.player.revise
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Starts from a default State whose rows carry revision 1 and an empty list, and hands
 * defaultDispatcher to the base class.
 */
class RecordingPlayerViewModel constructor(
    val channelRepository: ChannelRepository,
    val customerRepository: CustomerRepository,
    val isLive: Boolean,
    val ratingRepository: RatingRepository,
    val recommendationRepository: RecommendationRepository,
    val recordingRepository: RecordingRepository,
    val vendorRepository: VendorRepository,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<RecordingPlayerViewModel.Action, RecordingPlayerViewModel.Mutation, RecordingPlayerViewModel.State>(
    State(),
    defaultDispatcher
) {
    sealed class Action {
        object Load : Action()
        object Refresh : Action()
        object Retry : Action()
        object Stop : Action()
        object Dismiss : Action()
        data class UpdateErrorText(val text: String?) : Action()
        data class UpdateProgressBarVisibility(val isVisible: Boolean) : Action()
        /**
         * The whole action is passed on to RecordingMutation, and the same type is what SetLastZap
         * stores as State.lastZap.
         */
        data class Zap(val eventId: Long, val ignoreFollow: Boolean) : Action()
    }

    sealed class Mutation {
        internal object ClearError : Mutation()
        internal object ClearStream : Mutation()
        internal data class SetCurrentRecordingMyListButtonState(val myListButtonState: MyListButtonState): Mutation()
        internal data class SetError(val exception: Throwable?) : Mutation()
        internal data class SetExtras(val rows: List<FavoritesRowItem>) : Mutation()
        internal data class SetIsProgressBarVisible(val isVisible: Boolean) : Mutation()
        internal data class SetLastZap(val zap: Action.Zap?) : Mutation()
        internal data class SetStream(val channel: Channel?, val rating: Rating?, val stream: Stream?, val recording: Recording?) : Mutation()
        internal data class SetVendor(val vendor: Vendor?) : Mutation()
    }

    /**
     * Every field has a default, so State() is the empty, idle screen: no stream, no error, no
     * progress bar and a zero inactivity timeout.
     */
    data class State(
        val channel: Channel? = null,
        val error: Throwable? = null,
        val isContentPinProtectedPlaceholderViewVisible: Boolean = false,
        val isErrorTextViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = false,
        val lastZap: Action.Zap? = null,
        val playbackInactivityTimeout: Long = 0,
        val rating: Rating? = null,
        val recording: Recording? = null,
        val rows: Revisioned<List<FavoritesRowItem>> = Revisioned(1, listOf()),
        val stream: Stream? = null,
        val vendor: Vendor? = null,
        val watermarkImage: String? = null
    )

    /**
     * Channel() with no arguments is a rendezvous channel, so a send suspends until a collector
     * takes the value. Through receiveAsFlow each error reaches only one collector when several
     * collect.
     */
    val errorChannel: kotlinx.coroutines.channels.Channel<Throwable> = kotlinx.coroutines.channels.Channel()
    val errors: Flow<Throwable> = errorChannel.receiveAsFlow()

    override fun handleAction(action: Action): Flow<Mutation> {

        /**
         * Stop and Refresh have no branch here and fall to else. UpdateErrorText wraps its text,
         * which may be null, in a PlayerException, so it shows up as an ordinary error.
         */
        return when (action) {
            is Action.Load              -> flow { RecordingPlayerMutateCoroutine(this, this@RecordingPlayerViewModel) }

            is Action.Dismiss           -> flowOf(Mutation.ClearStream)
            is Action.UpdateErrorText   -> flowOf(Mutation.SetError(PlayerException(action.text)))
            is Action.UpdateProgressBarVisibility -> flowOf(Mutation.SetIsProgressBarVisible(action.isVisible))
            is Action.Zap               -> flow { RecordingMutation(this@RecordingPlayerViewModel, action, this)() }

            is Action.Retry -> flow { mutate(this) }


            else                        -> {
                // Nothing is emitted for unmatched actions, so State stays unchanged for them.
                Logger.w("Action $action not handled in mutate()")

                emptyFlow()
            }
        }
    }

    override fun reduce(mutation: Mutation, state: State): State {
        return when (mutation) {
            is Mutation.SetCurrentRecordingMyListButtonState -> {
                // Only DetailsRow items get the new button state. Other rows are kept as they are,
                // and a DetailsRow with a null model stays null. The result goes through revise
                // rather than a plain assignment.
                state.copy(rows = state.rows.revise(state.rows.value
                    .map {
                        when (it) {
                            is FavoritesRowItem.DetailsRow -> it.withModel(
                                it.model?.copy(
                                    myListButtonState = mutation.myListButtonState
                                )
                            )
                            else -> it
                        }
                    }))
            }

            is Mutation.SetExtras -> {
                // The incoming rows replace the old list wholesale, again through revise.
                state.copy(rows = state.rows.revise(mutation.rows))
            }

            is Mutation.SetError -> {
                // An error also drops the stream and hides the progress bar, so playback and the
                // spinner stop while the error text shows.
                state.copy(
                    error = mutation.exception,
                    isErrorTextViewVisible = true,
                    isProgressBarVisible = false,
                    stream = null
                )
            }

            is Mutation.SetIsProgressBarVisible -> {
                state.copy(
                    isProgressBarVisible = mutation.isVisible
                )
            }

            is Mutation.SetLastZap -> {
                state.copy(
                    lastZap = mutation.zap
                )
            }

            // This is the reverse of SetError: the error and pin placeholder are hidden and the
            // stream is cleared, but the progress bar turns on, which readies the screen for a new
            // load.
            Mutation.ClearError -> {
                state.copy(
                    error = null,
                    isContentPinProtectedPlaceholderViewVisible = false,
                    isErrorTextViewVisible = false,
                    isProgressBarVisible = true,
                    stream = null
                )
            }

            is Mutation.SetStream -> {
                // The pin placeholder shows only when the stream is non-null and its
                // isPinProtected is true. A null stream gives false and hides the progress bar.
                state.copy(
                    channel = mutation.channel,
                    isContentPinProtectedPlaceholderViewVisible = mutation.stream?.isPinProtected == true,
                    isProgressBarVisible = false,
                    rating = mutation.rating,
                    recording = mutation.recording,
                    stream = mutation.stream
                )
            }

            // The current stream is kept but copied with isPinProtected set to false, which hides
            // the placeholder. A null stream stays null.
            Mutation.ClearStream -> {
                state.copy(
                    isContentPinProtectedPlaceholderViewVisible = false,
                    stream = state.stream?.copy(isPinProtected = false)
                )
            }

            is Mutation.SetVendor -> {
                // Minutes turn into milliseconds. For example, a playbackInactivityTimeoutMin of 5
                // gives 300000. A null vendor resets the timeout to 0 and the watermark to null.
                state.copy(
                    playbackInactivityTimeout = if (null == mutation.vendor) 0L else TimeUnit.MINUTES.toMillis(mutation.vendor.playbackInactivityTimeoutMin),
                    vendor = mutation.vendor,
                    watermarkImage = mutation.vendor?.watermarkImage
                )
            }
        }
    }

    /**
     * Stop and Refresh are swapped for whatever actions their continuation helpers emit. Every
     * other action is re-emitted once, unchanged, by flowOf.
     */
    override fun emitAction(action: Action): Flow<Action> {
        return when (action) {
            is Action.Stop -> flow { RecordingPlayerZapRetryContinuation(this@RecordingPlayerViewModel) }
            is Action.Refresh -> flow { RecordingPlayerZapToBeginningContinuation(this@RecordingPlayerViewModel) }
            else -> flowOf(action)
        }
    }
}
