package app.ui.bindings

import androidx.lifecycle.LifecycleCoroutineScope
import app.viewmodels.PlayerViewModel4
import eu.obvano.tv.fragments.EventDetailFragment
import kotlinx.coroutines.CoroutineScope

/*
 * Names the event detail screen's binders use for EventDetailFragment's members, and the launch
 * shapes `lifecycleScope.launchWhenStarted(Binder(fragment))` of EventDetailFragment.onViewCreated:
 * each binder runs until the fragment's scope ends.
 */

internal val EventDetailFragment.viewModel: PlayerViewModel4 get() = getViewModel()

internal val EventDetailFragment.args: EventDetailFragmentArgs get() = getArgs()

internal fun EventDetailFragment.navigateToPlayer(restart: Boolean) = EventDetailFragment.navigateToPlayer(this, restart)

fun LifecycleCoroutineScope.launchWhenStarted(binder: EventDetailUiCollector) = launchWhenStarted { binder.invoke() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: EventErrorVisibilityBinder) = launchWhenStarted { binder() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: EventDetailErrorCollector) = launchWhenStarted { binder() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: EventDetailErrorObserver) = launchWhenStarted { binder.observe() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: EventDetailErrorToastJob) = launchWhenStarted { binder.run() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: EventDetailRefreshCollector) = launchWhenStarted { binder.collect() }

/** Asks for the event once. */
operator fun EventDetailRefreshCollector2.invoke(fragment: EventDetailFragment): suspend CoroutineScope.() -> Unit =
    { collect(fragment) }
