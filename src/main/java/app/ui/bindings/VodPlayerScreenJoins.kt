/*
 * Exposes two VodPlayerFragment members through extension accessors and turns the fragment's
 * binders into coroutine work for a LifecycleCoroutineScope. The factory functions and the invoke
 * operators only build a suspend CoroutineScope lambda. The member or bind call inside that lambda
 * runs when the lambda is launched, not when it is built. Each launchWhenStarted overload is
 * picked at compile time by the static type of its argument and starts a Job that calls that
 * binder's own entry point. The scope pauses that Job below STARTED and cancels it when its
 * lifecycle is destroyed.
 */
package app.ui.bindings

import androidx.lifecycle.LifecycleCoroutineScope
import app.viewmodels.VodPlayerViewModel
import eu.obvano.tv.fragments.VodPlaybackFragment
import eu.obvano.tv.fragments.VodPlayerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/*
 * Names the VOD player's binders use for VodPlayerFragment's members, and the launch shape of
 * VodPlayerFragment.onViewCreated (`lifecycleScope.launchWhenStarted(block = Binder(fragment))`):
 * each binder runs while the fragment is started.
 */

fun VodPlayerFragment.getPlayerViewModel(): VodPlayerViewModel = playerViewModel

fun VodPlayerFragment.getPlaybackFragment(): VodPlaybackFragment = playbackFragment

/** The error text. */
fun VodPlayerBindUiCoroutine(fragment: VodPlayerFragment): suspend CoroutineScope.() -> Unit = { fragment.bindErrors() }

/** The rating icon. */
fun VodPlayerRatingContinuation(fragment: VodPlayerFragment): suspend CoroutineScope.() -> Unit = { fragment.bindRating() }

/** The stream handed to the player. */
fun VodPlayerBindUiContinuation(fragment: VodPlayerFragment): suspend CoroutineScope.() -> Unit = { fragment.bindUiStream4b() }

/** The title. */
fun VodPlayerUiCoroutine(fragment: VodPlayerFragment): suspend CoroutineScope.() -> Unit = { fragment.vodPlayerUiCoroutine() }

operator fun VodPlayerProgressBinder.invoke(fragment: VodPlayerFragment): suspend CoroutineScope.() -> Unit = { bind(fragment) }

operator fun VodPlayerUiBinder.invoke(fragment: VodPlayerFragment): suspend CoroutineScope.() -> Unit = { bind(fragment) }

/**
 * Returns the Job, so a caller can cancel one binder without ending the whole scope.
 */
fun LifecycleCoroutineScope.launchWhenStarted(block: PinPlaceholderVisibilityLambda): Job = launchWhenStarted { block.bindPinPlaceholderVisibility() }

fun LifecycleCoroutineScope.launchWhenStarted(block: VodPlayerUiCollector): Job = launchWhenStarted { block.invoke() }

fun LifecycleCoroutineScope.launchWhenStarted(block: VodPlayerLockedCollector): Job = launchWhenStarted { block.collect() }

fun LifecycleCoroutineScope.launchWhenStarted(block: VodPlayerPlaceholderBinder): Job = launchWhenStarted { block.bind() }

/**
 * Here block() calls VodPlayerRowsBinder's invoke operator, and the next overload does the same
 * for its type.
 */
fun LifecycleCoroutineScope.launchWhenStarted(block: VodPlayerRowsBinder): Job = launchWhenStarted { block() }

fun LifecycleCoroutineScope.launchWhenStarted(block: VodPlayerInactivityCollector): Job = launchWhenStarted { block() }

fun LifecycleCoroutineScope.launchWhenStarted(block: VodPlayerNotificationCollector): Job = launchWhenStarted { block.bindUi() }
