package app.ui.bindings

import android.os.Handler
import androidx.lifecycle.LifecycleCoroutineScope
import app.viewmodels.MainMenuViewModel
import eu.obvano.tv.fragments.ChannelsFragment
import kotlinx.coroutines.CoroutineScope

/*
 * Names the channels screen's binders use for ChannelsFragment's members, and the launch shapes
 * `lifecycleScope.launchWhenStarted(Binder(fragment))` of ChannelsFragment.onViewCreated: each
 * binder runs until the fragment's scope ends.
 */

internal val ChannelsFragment.viewModel: MainMenuViewModel get() = channelsViewModel

internal fun ChannelsFragment.getRefreshHandler(): Handler = refreshHandler

fun LifecycleCoroutineScope.launchWhenStarted(binder: ChannelsGridObserver) = launchWhenStarted { binder.observe() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: ChannelsErrorBindJob) = launchWhenStarted { binder.run() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: ChannelsBindUiCollector) = launchWhenStarted { binder() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: ChannelsNoDataBinder) = launchWhenStarted { binder() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: ChannelsBindUiCoroutine) = launchWhenStarted { binder.invokeSuspend() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: ChannelsBindUiCoroutine2) = launchWhenStarted { binder.invoke() }

/** The progress bar. */
operator fun ChannelsProgressVisibilityCollector.invoke(fragment: ChannelsFragment): suspend CoroutineScope.() -> Unit =
    { collect(fragment) }

/** Refreshes the channels on each refresh event. */
fun ChannelsBindUiCoroutine3(fragment: ChannelsFragment): suspend CoroutineScope.() -> Unit =
    { fragment.collectRefreshEvents() }
