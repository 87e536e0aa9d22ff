package app.ui.bindings

import androidx.lifecycle.LifecycleCoroutineScope
import app.player.CastListener
import app.player.ChannelPlaybackState
import app.player2.PlayerInteractor
import app.viewmodels.PlayerViewModel2
import eu.obvano.tv.fragments.TvPlayerFragment
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * Names the live player's binders use for TvPlayerFragment's and TvPlaybackFragment's members, and
 * the launch shapes of TvPlayerFragment.onViewCreated (`lifecycleScope.launchWhenStarted(Binder(fragment))`)
 * and of PlaybackListener (`fragment.placeholderId.launch(Binder(fragment, playbackFragment))`): each
 * binder runs until the scope ends.
 */

internal fun TvPlayerFragment.getPlayerViewModel(): PlayerViewModel2 = playerViewModel

/** The player's arguments: the channel, date and follow flag the first zap plays. */
internal val TvPlayerFragment.viewModel: TvPlayerFragmentArgs get() = args

/** The scope the playback binders run in: the fragment's lifecycle scope. */
internal val TvPlayerFragment.placeholderId: LifecycleCoroutineScope get() = navHostScope

/** The fragment that owns the number-key timer's listener. */
internal val TvPlayerFragment.fragment: TvPlayerFragment get() = this

internal fun TvPlayerFragment.Companion.schedulePlaybackTimeout(fragment: TvPlayerFragment) =
    fragment.schedulePlaybackTimeout()

/** Zaps to a channel live (no date) without ignoring the follow setting. */
internal fun PlayerInteractor.seekTo(channelId: Long) = seekTo(channelId, null, false)

/** The event's length in ms, which the players keep as their timestamp. */
internal fun CastListener.setDuration(value: Long?) = onTimestamp(value)

/** The channel's recording length in minutes: how far back its buffer reaches. */
internal var ChannelPlaybackState<*>.customerRecordingLength: Int?
    get() = bufferMinutes
    set(value) { bufferMinutes = value }

/** The start of the previous event, where the buffer begins. */
internal var ChannelPlaybackState<*>.previousEventDate: Date?
    get() = bufferStart
    set(value) { bufferStart = value }

/** The end of the current event, after which the event is over. */
internal var ChannelPlaybackState<*>.endTime: Date?
    get() = staleSince
    set(value) { staleSince = value }

internal fun ChannelPlaybackState<*>.setChannelName(name: String?) { title = name }

/** Redraws the controls row's actions for the changed times. */
internal fun ChannelPlaybackState<*>.refresh() = updatePrimaryActions()

fun LifecycleCoroutineScope.launchWhenStarted(binder: PlaybackInactivityCollector) = launchWhenStarted { binder.collect() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: TvPlayerTimeoutBinding) = launchWhenStarted { binder() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: TvPlayerVendorObserver) = launchWhenStarted { binder.observe() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: TvPlayerBindJob) = launchWhenStarted { binder() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: TvPlayerNavCollector) = launchWhenStarted { binder.run() }

/** The notifications: seeks and timed messages. */
fun TvPlayerNotificationCollector(fragment: TvPlayerFragment): suspend CoroutineScope.() -> Unit =
    { TvPlayerNotificationCollector.collect(fragment) }

fun CoroutineScope.launch(binder: PlaybackUiCollector): Job = launch { binder.invokeSuspend() }

fun CoroutineScope.launch(binder: TvPlayerErrorCollector): Job = launch { binder() }

fun CoroutineScope.launch(binder: PlaybackPinStateJob): Job = launch { binder.bindUi() }

fun CoroutineScope.launch(binder: TvPlayerBindPlaybackUi): Job = launch { binder.invokeSuspend() }

fun CoroutineScope.launch(binder: TvPlayerOutageBinder): Job = launch { binder.bind() }

fun CoroutineScope.launch(binder: ProgressBarVisibilityBinder): Job = launch { binder.bind() }

fun CoroutineScope.launch(binder: TvPlayerRadioBackgroundCollector): Job = launch { binder.collect() }

fun CoroutineScope.launch(binder: TvPlayerOutageImageCollector): Job = launch { binder() }

fun CoroutineScope.launch(binder: PreviousEventCollector): Job = launch { binder.bindPreviousEvents() }

fun CoroutineScope.launch(binder: RadioLogoUpdate): Job = launch { binder.invokeSuspend() }

fun CoroutineScope.launch(binder: PlayerRatingBindJob): Job = launch { binder.invokeSuspend() }

fun CoroutineScope.launch(binder: RecommendationRowsCollector): Job = launch { binder() }

fun CoroutineScope.launch(binder: PlayerStreamBindUi): Job = launch { binder.bindStream() }

/** The locked-asset placeholder's visibility. */
fun LockedAssetPlaceholderBinder(fragment: TvPlayerFragment, host: TvPlaybackFragment) =
    PlaybackBinder { LockedAssetPlaceholderBinder.bind(fragment, host) }

/** The locked-asset placeholder's content. */
fun LockedAssetCoroutine(fragment: TvPlayerFragment, host: TvPlaybackFragment) =
    PlaybackBinder { fragment.lockedAssetCoroutine(host) }

/** The current event in the controls row. */
fun PlayerEventCollector(fragment: TvPlayerFragment, host: TvPlaybackFragment) =
    PlaybackBinder { fragment.collectPlayerEvents(host) }

/** A binder the files hold as a function only. */
class PlaybackBinder(val block: suspend CoroutineScope.() -> Unit)

fun CoroutineScope.launch(binder: PlaybackBinder): Job = launch(block = binder.block)

fun LifecycleCoroutineScope.launchWhenStarted(binder: DispatchMediaNextCoroutine) = launchWhenStarted { binder.invokeSuspend() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: DispatchMediaPreviousCoroutine) = launchWhenStarted { binder.invokeSuspend() }

/** The jobs of the controls row's actions (TvRecommendationClickListener). */
fun LifecycleCoroutineScope.launchWhenStarted(binder: SkipToLiveJob) = launchWhenStarted { binder.listener.playbackStateResetCoroutine() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: PlaybackActionJob) = launchWhenStarted { binder.listener.hideGuide() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: AlternatePlaybackActionJob) = launchWhenStarted { PlaybackFragmentCollector(binder.listener).invokeSuspend() }

/** Skip to live: the same channel, live. */
class SkipToLiveJob(val listener: TvRecommendationClickListener)

/** Restart: the current event from its start. */
class PlaybackActionJob(val listener: TvRecommendationClickListener)

/** Retry: the last zap again. */
class AlternatePlaybackActionJob(val listener: TvRecommendationClickListener)
