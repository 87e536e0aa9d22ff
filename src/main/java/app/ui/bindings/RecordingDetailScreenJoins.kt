/*
 * Overloads launchWhenStarted once per binder type, so each binder is started through its own
 * entry point (invoke, run, bindUi or invokeSuspend). While the lifecycle is below STARTED, the
 * block stays paused. Kotlin picks the overload from the binder's declared type.
 */
package app.ui.bindings

import androidx.lifecycle.LifecycleCoroutineScope
import eu.obvano.tv.fragments.RecordingDetailFragment

/*
 * The launch shapes `lifecycleScope.launchWhenStarted(Binder(fragment))` of
 * RecordingDetailFragment.onViewCreated: each binder runs until the fragment's scope ends.
 */

fun LifecycleCoroutineScope.launchWhenStarted(binder: RecordingDetailBindJob) = launchWhenStarted { binder() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: RecordingDetailBindJob2) = launchWhenStarted { binder.run() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: RecordingDetailBindUi) = launchWhenStarted { binder.bindUi() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: RecordingDetailBindUiCoroutine) = launchWhenStarted { binder.invokeSuspend() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: RecordingDetailBindUiCoroutine2) = launchWhenStarted { binder.invoke() }

/**
 * Calling binder() calls the type's invoke operator.
 */
fun LifecycleCoroutineScope.launchWhenStarted(binder: RecordingDetailCollector) = launchWhenStarted { binder() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: RecordingDetailErrorCollector) = launchWhenStarted { binder() }
