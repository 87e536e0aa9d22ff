/*
 * Runs a video-on-demand player screen as a reactor: emitAction passes most UI actions through
 * unchanged and sends Start and Stop into their own flows. handleAction then turns each action
 * into a flow of mutations, and reduce folds every mutation into a new immutable State. Load,
 * Reload and Zap are handled by helper builders, while the simpler actions become single mutations
 * here. State holds the current VOD, stream, rating, vendor and extra rows, plus flags for the
 * error, progress, locked-asset and PIN placeholder views. Throwables sent to errorChannel feed
 * the errors flow.
 */
package app.viewmodels

import app.model.copy
import app.data.repository.CustomerRepository
import app.data.repository.RatingRepository
import app.data.repository.RecommendationRepository
import app.data.repository.VendorRepository
import app.data.repository.VodRepository
import timber.log.Timber as Logger
import app.model.HomeRowItem
import app.model.MyListButtonState
import app.model2.Rating
import app.model2.Vod
import app.player2.Revisioned
import eu.obvano.data.model.LockedAssetPlaceholder
import eu.obvano.data.model.Stream
import eu.obvano.data.model.Vendor
import eu.obvano.tv.player.PlayerException
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import java.util.concurrent.TimeUnit

/**
 * Starts from a default State and hands the given dispatcher to ReactorViewModel.
 */
class VodPlayerViewModel(
    val customerRepository: CustomerRepository,
    val isMyListButtonVisible: Boolean,
    val ratingRepository: RatingRepository,
    val recommendationRepository: RecommendationRepository,
    val vendorRepository: VendorRepository,
    val vodRepository: VodRepository,
    defaultDispatcher: CoroutineDispatcher,
) : ReactorViewModel<VodPlayerViewModel.Action, VodPlayerViewModel.Mutation, VodPlayerViewModel.State>(
    State(),
    defaultDispatcher,
) {
    sealed class Action {
        object Load : Action()
        object Reload : Action()
        object Start : Action()
        object Stop : Action()
        object Dismiss : Action()
        /**
         * Zap is passed whole to the zap helper, so both fields reach it unchanged.
         */
        data class Zap(
            val vodId: Long,
            val ignoreFollow: Boolean,
        ) : Action()

        data class UpdateProgressBarVisibility(val isVisible: Boolean) : Action()
        /**
         * A null text is still wrapped in a PlayerException and reported as an error.
         */
        data class UpdateErrorText(val text: String?) : Action()
    }

    sealed class Mutation {
        object ClearStream : Mutation()
        object Reset : Mutation()

        data class SetCurrentVodMyListButtonState(val myListButtonState: MyListButtonState?) : Mutation()
        data class SetError(val exception: Throwable?) : Mutation()
        data class SetExtras(val rows: List<HomeRowItem>?) : Mutation()
        data class SetIsProgressBarVisible(val isVisible: Boolean) : Mutation()
        data class SetLastZap(val zap: Action.Zap?) : Mutation()
        data class SetLockedAssetPlaceholder(val placeholder: LockedAssetPlaceholder) : Mutation()
        data class SetStream(
            val rating: Rating?,
            val stream: Stream?,
            val vod: Vod?,
        ) : Mutation()

        data class SetVendor(val vendor: Vendor?) : Mutation()
    }

    /**
     * Every flag starts false, no content is loaded, the inactivity timeout is 0 and rows begin at
     * revision 1 with an empty list.
     */
    data class State(
        val error: Throwable? = null,
        val isContentPinProtectedPlaceholderViewVisible: Boolean = false,
        val isErrorTextViewVisible: Boolean = false,
        val isLockedAssetPlaceholderViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = false,
        val lastZap: Action.Zap? = null,
        val lockedAssetPlaceholder: LockedAssetPlaceholder? = null,
        val playbackInactivityTimeout: Long = 0L,
        val rating: Rating? = null,
        val rows: Revisioned<List<HomeRowItem>?> = Revisioned(
            1, listOf(),
        ),
        val stream: Stream? = null,
        val vendor: Vendor? = null,
        val vod: Vod? = null,
        val watermarkImage: String? = null,
    )

    /**
     * Created with default capacity, which is rendezvous, so a send suspends until a receiver
     * takes the value.
     */
    val errorChannel = Channel<Throwable>()
    internal val errors = PlayerFlows.receiveErrors(errorChannel)

    /**
     * Start and Stop go through separate flow builders, while any other action is re-emitted as a
     * one-element flow.
     */
    override fun emitAction(action: Action): Flow<Action> {
        return when (action) {
            is Action.Start -> flow { VodPlayerTransformAction(this) }
            is Action.Stop -> flow(actualHandleAction())
            else -> flowOf(action)
        }
    }

    override fun reduce(
        mutation: Mutation,
        state: State,
    ) = when (mutation) {
        // Clears error, placeholder and stream and shows the progress bar, but keeps vod, rating,
        // vendor, rows and lastZap, so the previous content details stay available while new
        // content loads.
        Mutation.Reset -> state.copy(
            error = null,
            isContentPinProtectedPlaceholderViewVisible = false,
            isErrorTextViewVisible = false,
            isLockedAssetPlaceholderViewVisible = false,
            isProgressBarVisible = true,
            lockedAssetPlaceholder = null,
            stream = null,
        )

        // Keeps the current stream but marks it as not PIN protected and hides the PIN
        // placeholder; a null stream stays null.
        Mutation.ClearStream -> state.copy(
            isContentPinProtectedPlaceholderViewVisible = false,
            stream = state.stream?.copy(isPinProtected = false),
        )
        is Mutation.SetCurrentVodMyListButtonState -> state.copy(
            rows = PlayerFlows.updateRows(
                state.rows,
                state.rows.value!!.map { row ->
                    if (row is HomeRowItem.DetailsRow) {
                        // Only DetailsRow entries are rebuilt with the new button state, and a
                        // null model stays null; other rows pass through as they are.
                        HomeRowItem.DetailsRow(
                            model = row.model?.copy(
                                myListButtonState = mutation.myListButtonState,
                            ),
                        )
                    } else {
                        row
                    }
                },
            ),
        )
        is Mutation.SetError -> state.copy(
            error = mutation.exception,
            isErrorTextViewVisible = true,
            isLockedAssetPlaceholderViewVisible = false,
            isProgressBarVisible = false,
            lockedAssetPlaceholder = null,
            stream = null,
        )

        is Mutation.SetExtras -> state.copy(
            rows = PlayerFlows.updateRows(state.rows, mutation.rows),
        )
        is Mutation.SetIsProgressBarVisible -> state.copy(
            isProgressBarVisible = mutation.isVisible,
        )
        is Mutation.SetLastZap -> state.copy(
            lastZap = mutation.zap,
        )
        is Mutation.SetLockedAssetPlaceholder -> state.copy(
            error = null,
            isContentPinProtectedPlaceholderViewVisible = false,
            isErrorTextViewVisible = false,
            isLockedAssetPlaceholderViewVisible = true,
            isProgressBarVisible = false,
            lockedAssetPlaceholder = mutation.placeholder,
            stream = null,
        )
        is Mutation.SetStream -> state.copy(
            isContentPinProtectedPlaceholderViewVisible = mutation.stream?.isPinProtected == true,
            isProgressBarVisible = false,
            rating = mutation.rating,
            stream = mutation.stream,
            vod = mutation.vod,
        )
        is Mutation.SetVendor -> state.copy(
            playbackInactivityTimeout = mutation.vendor?.run {
                // Converts minutes to milliseconds, for example 5 becomes 300000; a null vendor
                // gives a timeout of 0.
                TimeUnit.MINUTES.toMillis(playbackInactivityTimeoutMin.toLong())
            } ?: 0L,
            vendor = mutation.vendor,
            watermarkImage = mutation.vendor?.watermarkImage,
        )
    }

    /**
     * Dismiss, UpdateErrorText and UpdateProgressBarVisibility each map to exactly one mutation,
     * while Load, Reload and Zap delegate to helpers that emit their own mutations.
     */
    override fun handleAction(action: Action): Flow<Mutation> = when (action) {
        is Action.Load -> flow { vodPlayerMutate(this) }
        is Action.Reload -> flow { VodPlayerMutateCoroutine(this@VodPlayerViewModel) }
        is Action.Zap -> flow(VodPlayerMutateLambda(this, action))
        is Action.Dismiss -> flowOf(Mutation.ClearStream)
        is Action.UpdateErrorText -> action
            .text
            .let(::PlayerException)
            .let(Mutation::SetError)
            .let(::flowOf)
        is Action.UpdateProgressBarVisibility -> action
            .isVisible
            .let(Mutation::SetIsProgressBarVisible)
            .let(::flowOf)
        else -> {
            // Unmatched actions, such as Start or Stop if they arrive here, are logged and produce
            // no mutation, so State stays unchanged.
            Logger.w("Action $action not handled in mutate()")
            emptyFlow()
        }
    }
}
