package app.ui.bindings

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.device.AnalyticsEvent
import app.viewmodels.HomeViewModel
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.fragments.VodDetailFragment
import kotlinx.coroutines.CoroutineScope

/*
 * Names the VOD detail screen's binders use for VodDetailFragment's members, and the launch shapes
 * `lifecycleScope.launchWhenStarted(Binder(fragment))` of VodDetailFragment.onViewCreated: each
 * binder runs until the fragment's scope ends.
 */

val VodDetailFragment.viewModel: HomeViewModel get() = dataModel

val VodDetailFragment.detailState: HomeViewModel get() = dataModel

/** Logs the opened content as [BaseAnalyticsFragment.openContentWithType] does, with no row type. */
fun BaseAnalyticsFragment.openContentWithType(type: RecommendationType, contentId: Long, analyticsEvent: AnalyticsEvent) =
    BaseAnalyticsFragment.openContentWithType(this, type, contentId, analyticsEvent, null, null, 16, null)

fun LifecycleCoroutineScope.launchWhenStarted(binder: VodDetailBindUiCollector) = launchWhenStarted { binder.bindUi() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: VodDetailErrorCollector) = launchWhenStarted { binder.collect() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: VodDetailProgressBinder) = launchWhenStarted { binder.bind() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: VodDetailErrorToast) = launchWhenStarted { binder() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: VodLoadingCollector) = launchWhenStarted { binder.collect() }

fun LifecycleCoroutineScope.launchWhenStarted(binder: VodDetailBinding) = launchWhenStarted { binder() }

/** Shows and hides the error text. */
operator fun VodDetailErrorBinder.invoke(fragment: VodDetailFragment): suspend CoroutineScope.() -> Unit =
    { bind(fragment) }

/** Shows each error as a toast. */
fun VodDetailErrorContinuation(fragment: VodDetailFragment): suspend CoroutineScope.() -> Unit =
    { fragment.bindErrors() }

/** Reloads the detail after a purchase page closed. */
fun VodDetailPurchaseResultHandler.launchVodDetailCollector() = fragment.lifecycleScope.launchWhenStarted { collectVodDetail() }
