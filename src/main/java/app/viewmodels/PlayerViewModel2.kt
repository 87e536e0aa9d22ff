/*
 * Turns player actions into state for a TV or radio playback screen using the ReactorViewModel
 * hooks. emitAction maps an incoming action to a flow of actions, either rewriting it or passing
 * it through. handleAction maps an action to a flow of PlayerMutation values, mostly through
 * helper functions that receive this instance. reduce folds each mutation into a new immutable
 * PlayerState copy. Errors are also exposed separately through a coroutine channel that is read as
 * errorsFlow.
 */
package app.viewmodels

import app.model.copy
import android.os.Build
import app.data.repository.ChannelRepository
import app.data.repository.CustomerRepository
import app.data.repository.EventRepository
import app.data.repository.RatingRepository
import app.data.repository.RecommendationRepository
import app.data.repository.RecordingRepository
import app.data.repository.VendorRepository
import timber.log.Timber as Logger
import app.model.MyListButtonState
import app.model.RecordButtonState
import app.model.SearchRowItem
import app.model2.Channel
import app.model2.Event
import app.model2.Rating
import app.player2.Revisioned
import eu.obvano.data.model.LockedAssetPlaceholder
import eu.obvano.data.model.PlayerType
import eu.obvano.data.model.Stream
import eu.obvano.data.model.Vendor
import eu.obvano.tv.player.PlayerException
import eu.obvano.tv.player.update
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel as ErrorChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The repositories and the autoPlay and isRadioMode flags are public vals, so the helpers that
 * handleAction and emitAction pass this instance to can read them. The base class receives a
 * PlayerState with all defaults and the dispatcher.
 */
class PlayerViewModel2(
    val channelRepository: ChannelRepository,
    val customerRepository: CustomerRepository,
    val eventRepository: EventRepository,
    val autoPlay: Boolean,
    val isRadioMode: Boolean,
    val ratingRepository: RatingRepository,
    val recommendationRepository: RecommendationRepository,
    val recordingRepository: RecordingRepository,
    val vendorRepository: VendorRepository,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<PlayerViewModel2.PlayerAction, PlayerViewModel2.PlayerMutation, PlayerViewModel2.PlayerState>(
    PlayerViewModel2.PlayerState(),
    defaultDispatcher
) {

    /**
     * Not every action reaches a mutation. Several are rewritten in emitAction, and any action
     * that handleAction does not match is logged and produces an empty flow.
     */
    sealed class PlayerAction {
        object AddToMyList : PlayerAction()
        object ClearLastZap : PlayerAction()
        object HideGuide : PlayerAction()
        object InitializePlayer : PlayerAction()
        object PlayFromBeginning : PlayerAction()
        object Record : PlayerAction()
        object ReleasePlayer : PlayerAction()
        object RefreshRecommendations : PlayerAction()
        object RemoveFromMyList : PlayerAction()
        object RemoveFromRecordings : PlayerAction()

        object ShowGuide : PlayerAction()
        object StartPlayback : PlayerAction()
        object StopPlayback : PlayerAction()
        object ToggleProgressBar : PlayerAction()
        /**
         * emitAction rewrites this to Unlock. handleAction then turns Unlock into ClearStream,
         * which hides the PIN placeholder and clears isPinProtected on the current stream.
         */
        object PinAccepted : PlayerAction()

        object ZapToPreviousChannel : PlayerAction()

        data class UpdateErrorText(val text: String?) : PlayerAction()
        data class UpdateEventWithChannelIdAndDate(val channelId: Long, val date: Date) : PlayerAction()
        data class UpdateEventWithDate(val date: Date) : PlayerAction()
        data class UpdateProgressBarVisibility(val isVisible: Boolean) : PlayerAction()
        object Unlock : PlayerAction()

        data class ZapToChannelWithNumber(val number: Int) : PlayerAction()
        /**
         * handleAction passes these to mutate positionally as channelId, date, ignoreFollow,
         * forceUnicast, which is not the declaration order. Keep that order if the signature of
         * mutate changes.
         */
        data class Zap(
            val channelId: Long,
            val date: Date? = null,
            val forceUnicast: Boolean = false,
            val ignoreFollow: Boolean = false
        ) : PlayerAction()
        /**
         * Only emitAction handles this, through sameChannelZapAction. It never reaches
         * handleAction's own branches.
         */
        data class ZapToSameChannel(val date: Date? = null, val forceUnicast: Boolean = false) : PlayerAction()
    }

    /**
     * Each mutation is applied by exactly one branch of reduce. The when in reduce has no else
     * branch, so adding a subclass requires a new branch there.
     */
    sealed class PlayerMutation {
        data class SetRecommendationRows(val rows: List<SearchRowItem>) : PlayerMutation()

        data class SetCurrentAndPreviousEvent(
            val event: Event?,
            val previousEvent: Event?,
            val rating: Rating?
        ) : PlayerMutation()

        data class SetCurrentEventRecordButtonState(val recordButtonState: RecordButtonState?) : PlayerMutation()
        data class SetCurrentEventMyListButtonState(val myListButtonState: MyListButtonState?) : PlayerMutation()
        data class SetError(val exception: Throwable?) : PlayerMutation()
        data class SetIsProgressBarVisible(val isVisible: Boolean) : PlayerMutation()
        data class SetLastZap(val zap: PlayerAction.Zap?) : PlayerMutation()
        data class SetRadioBackgroundViewImage(val image: String) : PlayerMutation()

        /**
         * The PIN placeholder flag comes from stream?.isPinProtected == true, so a null stream or
         * a null flag leaves the placeholder hidden. Applying this mutation also hides the
         * progress bar.
         */
        data class SetStream(
            val stream: Stream?,
            val channel: Channel?,
            val event: Event?,
            val previousEvent: Event?,
            val rating: Rating?
        ) : PlayerMutation()

        data class SetLockedAssetPlaceholder(val placeholder: LockedAssetPlaceholder) : PlayerMutation()
        data class SetOutageImage(val outageImage: String) : PlayerMutation()
        data class SetVendor(val vendor: Vendor?) : PlayerMutation()
        /**
         * Resets the screen to a loading look. It clears the error, the placeholders, the outage
         * image, the radio background and the stream, and sets isProgressBarVisible to true.
         */
        object ClearError : PlayerMutation()

        /**
         * Keeps the current stream object but marks it as not PIN protected. Unlike ClearError, it
         * does not drop the stream.
         */
        object ClearStream : PlayerMutation()
    }

    /**
     * All fields have defaults, so the state starts with nothing playing and every overlay hidden.
     * rows starts wrapped as Revisioned(1, emptyList()). playbackInactivityTimeout and
     * rcuNumberKeyTimeoutMs are in milliseconds and stay 0 until a vendor is set.
     */
    data class PlayerState(
        val channel: Channel? = null,
        val error: Throwable? = null,
        val event: Event? = null,
        val isContentPinProtectedPlaceholderViewVisible: Boolean = false,
        val isErrorTextViewVisible: Boolean = false,
        val isLockedAssetPlaceholderViewVisible: Boolean = false,
        val isOutageImageViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = false,
        val isRadioBackgroundViewVisible: Boolean = false,
        val lastZap: PlayerAction.Zap? = null,
        val lockedAssetPlaceholder: LockedAssetPlaceholder? = null,
        val multicastPlayer: PlayerType? = null,
        val outageImageViewImage: String? = null,
        val playbackInactivityTimeout: Long = 0,
        val previousEvent: Event? = null,
        val radioBackgroundViewImage: String? = null,
        val rating: Rating? = null,
        val rcuNumberKeyTimeoutMs: Long = 0,
        val rows: Revisioned<List<SearchRowItem>> = Revisioned(1, emptyList()),
        val stream: Stream? = null,
        val vendor: Vendor? = null
    )

    /**
     * A channel built with the default constructor is a rendezvous channel, so a send suspends
     * until a collector receives the element.
     */
    val errors = ErrorChannel<Throwable>()

    /**
     * receiveAsFlow hands each error to only one collector. If two collectors are active, they
     * split the errors rather than both seeing each one.
     */
    val errorsFlow: Flow<Throwable> = errors.receiveAsFlow()

    /**
     * Branches built with flowOf compute their mutation when handleAction runs. For example,
     * ToggleProgressBar reads state.isProgressBarVisible at that moment: false yields
     * SetIsProgressBarVisible(true). UpdateErrorText wraps even a null text in a PlayerException,
     * so the error view is still shown.
     */
    override fun handleAction(action: PlayerAction): Flow<PlayerMutation> = when (action) {
        /**
         * Both actions share the same helper and therefore produce the same mutation sequence.
         */
        PlayerAction.InitializePlayer, PlayerAction.StartPlayback -> flow { TvPlayerMutateSuspend2(this@PlayerViewModel2, this) }
        PlayerAction.AddToMyList -> flow { TvPlayerMutateSuspend(this@PlayerViewModel2, this) }
        PlayerAction.RemoveFromMyList -> flow { TvPlayerMutateCoroutine2(this, this@PlayerViewModel2) }
        PlayerAction.Record -> flow { mutateTvPlayer(this@PlayerViewModel2) }
        PlayerAction.RemoveFromRecordings -> flow { mutate(this) }
        is PlayerAction.ToggleProgressBar -> flowOf(PlayerMutation.SetIsProgressBarVisible(!state.isProgressBarVisible))
        is PlayerAction.Unlock -> flowOf(PlayerMutation.ClearStream)
        is PlayerAction.UpdateErrorText -> flowOf(PlayerMutation.SetError(PlayerException(action.text)))
        is PlayerAction.UpdateEventWithChannelIdAndDate -> flow { MutateCoroutine3(this@PlayerViewModel2, action).invoke(this) }
        is PlayerAction.UpdateProgressBarVisibility -> flowOf(PlayerMutation.SetIsProgressBarVisible(action.isVisible))
        is PlayerAction.Zap -> flow { mutate(action.channelId, action.date, action.ignoreFollow, action.forceUnicast) { emit(it) } }

        else -> {
            // This is reached by actions such as ReleasePlayer and StopPlayback, and by any action
            // that emitAction passes through unchanged without a branch here.
            Logger.d("Action $action not handled in mutate()")
            emptyFlow()
        }
    }

    /**
     * reduce is pure and never mutates state. SetError, SetLockedAssetPlaceholder and
     * SetOutageImage each turn on their own view, hide the other overlays and the progress bar,
     * and set stream to null, so at most one of these views is visible at a time.
     * SetRadioBackgroundViewImage only sets the radio fields and leaves the other overlays as they
     * are.
     */
    override fun reduce(mutation: PlayerMutation, state: PlayerState): PlayerState = when (mutation) {
        is PlayerMutation.SetCurrentAndPreviousEvent -> state.copy(
            event = mutation.event,
            previousEvent = mutation.previousEvent,
            rating = mutation.rating
        )

        is PlayerMutation.SetCurrentEventMyListButtonState -> state.copy(
            rows = state.rows.update(state.rows.value.map {
                // Only DetailsRow items receive the new My List button state. Every other row item
                // is passed through unchanged, and the mapped list goes back through rows.update.
                when (it) {
                    is SearchRowItem.DetailsRow ->
                        it.withModel(it.model.copy(myListButtonState = mutation.myListButtonState))

                    else -> it
                }
            })
        )

        is PlayerMutation.SetCurrentEventRecordButtonState -> state.copy(
            rows = state.rows.update(state.rows.value.map {
                // This works the same way as the My List branch, but sets recordButtonState on
                // DetailsRow models only.
                when (it) {
                    is SearchRowItem.DetailsRow ->
                        it.withModel(it.model.copy(recordButtonState = mutation.recordButtonState))

                    else -> it
                }
            })
        )

        is PlayerMutation.SetError -> state.copy(
            error = mutation.exception,
            isErrorTextViewVisible = true,
            isLockedAssetPlaceholderViewVisible = false,
            isOutageImageViewVisible = false,
            isProgressBarVisible = false,
            lockedAssetPlaceholder = null,
            outageImageViewImage = null,
            stream = null
        )
        is PlayerMutation.SetIsProgressBarVisible -> state.copy(isProgressBarVisible = mutation.isVisible)
        is PlayerMutation.SetLastZap -> state.copy(lastZap = mutation.zap)
        is PlayerMutation.ClearError -> state.copy(
            error = null,
            isContentPinProtectedPlaceholderViewVisible = false,
            isErrorTextViewVisible = false,
            isLockedAssetPlaceholderViewVisible = false,
            isOutageImageViewVisible = false,
            isProgressBarVisible = true,
            isRadioBackgroundViewVisible = false,
            lockedAssetPlaceholder = null,
            outageImageViewImage = null,
            radioBackgroundViewImage = null,
            stream = null
        )

        is PlayerMutation.SetLockedAssetPlaceholder -> state.copy(
            error = null,
            isContentPinProtectedPlaceholderViewVisible = false,
            isErrorTextViewVisible = false,
            isLockedAssetPlaceholderViewVisible = true,
            isOutageImageViewVisible = false,
            isProgressBarVisible = false,
            lockedAssetPlaceholder = mutation.placeholder,
            outageImageViewImage = null,
            stream = null
        )

        is PlayerMutation.SetOutageImage -> state.copy(
            error = null,
            isContentPinProtectedPlaceholderViewVisible = false,
            isErrorTextViewVisible = false,
            isLockedAssetPlaceholderViewVisible = false,
            isOutageImageViewVisible = true,
            isProgressBarVisible = false,
            lockedAssetPlaceholder = null,
            outageImageViewImage = mutation.outageImage,
            stream = null
        )

        is PlayerMutation.SetRadioBackgroundViewImage -> state.copy(
            isRadioBackgroundViewVisible = true, radioBackgroundViewImage = mutation.image
        )

        is PlayerMutation.SetRecommendationRows -> state.copy(
            rows = state.rows.update(mutation.rows)
        )

        is PlayerMutation.SetStream -> state.copy(
            channel = mutation.channel,
            event = mutation.event,
            previousEvent = mutation.previousEvent,
            isContentPinProtectedPlaceholderViewVisible = mutation.stream?.isPinProtected == true,
            isProgressBarVisible = false,
            rating = mutation.rating,
            stream = mutation.stream
        )

        // If no stream is set, state.stream?.copy returns null, so the stream stays null and only
        // the placeholder flag changes.
        PlayerMutation.ClearStream -> state.copy(
            isContentPinProtectedPlaceholderViewVisible = false,
            stream = state.stream?.copy(isPinProtected = false)
        )

        is PlayerMutation.SetVendor -> {
            // A null vendor gives a null player type. With auto-select enabled, MediaPlayer is
            // chosen only when both Build.MANUFACTURER is exactly "Amlogic" and Build.PRODUCT is
            // exactly "p212_1113"; any other device gets ExoPlayer. With auto-select disabled, the
            // vendor's configured multicastPlayer is used as-is.
            val multicastPlayer = mutation.vendor?.let {
                if (it.isMulticastPlayerAutoSelectEnabled) {
                    if (Build.MANUFACTURER == "Amlogic" && Build.PRODUCT == "p212_1113") {
                        PlayerType.MediaPlayer
                    } else {
                        PlayerType.ExoPlayer
                    }
                } else {
                    it.multicastPlayer
                }
            }
            // The vendor setting is given in minutes and converted to milliseconds, for example 30
            // becomes 1,800,000. A null vendor yields 0L.
            val playbackInactivityTimeout = mutation.vendor?.let {
                TimeUnit.MINUTES.toMillis(it.playbackInactivityTimeoutMin)
            } ?: 0L
            // This value is already in milliseconds and is stored without conversion. It falls
            // back to 0L when the vendor is null.
            val rcuNumberKeyTimeoutMs = mutation.vendor?.rcuNumberKeyTimeoutMs ?: 0L
            state.copy(
                multicastPlayer = multicastPlayer,
                playbackInactivityTimeout = playbackInactivityTimeout,
                rcuNumberKeyTimeoutMs = rcuNumberKeyTimeoutMs,
                vendor = mutation.vendor
            )
        }
    }

    /**
     * This step can replace one action with others before handleAction sees them. PinAccepted
     * becomes Unlock. HideGuide and PlayFromBeginning share one helper. Both
     * RefreshRecommendations and ZapToPreviousChannel go to zapToPrevious. Any action without a
     * branch is re-emitted unchanged by flowOf(action).
     */
    override fun emitAction(action: PlayerAction): Flow<PlayerAction> = when (action) {
        is PlayerAction.ClearLastZap -> flow { retryLastZap(this@PlayerViewModel2) }
        is PlayerAction.UpdateEventWithDate -> flow { emitEventUpdate(this@PlayerViewModel2, action) }
        is PlayerAction.HideGuide, PlayerAction.PlayFromBeginning -> flow { ZapToBeginningCoroutine(this@PlayerViewModel2)(this) }
        is PlayerAction.RefreshRecommendations -> with(TvPlayerZapPreviousContinuation) { zapToPrevious() }
        is PlayerAction.ShowGuide -> flow { TvPlayerNextChannelCoroutine(this@PlayerViewModel2)(this) }
        is PlayerAction.ZapToChannelWithNumber -> flow { ZapToChannelContinuation(this, this@PlayerViewModel2, action) }
        is PlayerAction.PinAccepted -> flowOf(PlayerAction.Unlock)
        is PlayerAction.ZapToPreviousChannel -> with(TvPlayerZapPreviousContinuation) { zapToPrevious() }
        is PlayerAction.ZapToSameChannel -> flow { sameChannelZapAction(this@PlayerViewModel2, action, this) }
        else -> flowOf(action)
    }

}
