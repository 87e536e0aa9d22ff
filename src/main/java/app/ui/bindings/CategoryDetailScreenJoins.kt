/*
 * Wraps each category-detail binder in a block for the fragment's lifecycle scope: every factory
 * takes the fragment and an ignored second argument and returns a suspend CoroutineScope lambda.
 * The binder is built inside the lambda, so nothing is created until the scope runs the block, and
 * each run gets a fresh instance.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.CategoryDetailFragment
import kotlinx.coroutines.CoroutineScope

/*
 * The launch shapes `lifecycleScope.launchWhenStarted(Binder(fragment, null))` of
 * CategoryDetailFragment.onViewCreated: each binder runs until the fragment's scope ends.
 */

fun CategoryDetailFragment.getViewModel() = CategoryDetailFragment.getViewModel(this)

/**
 * The two-argument call picks this factory, while the one-argument call inside resolves to the
 * binder class itself, so the block does not call back into this function.
 */
@Suppress("UNUSED_PARAMETER")
fun CategoryDetailBinder(fragment: CategoryDetailFragment, unused: Any?): suspend CoroutineScope.() -> Unit =
    { CategoryDetailBinder(fragment).bind() }

@Suppress("UNUSED_PARAMETER")
internal fun CategoryDetailBindingCoroutine(fragment: CategoryDetailFragment, unused: Any?): suspend CoroutineScope.() -> Unit =
    { CategoryDetailBindingCoroutine(fragment).invoke(this) }

@Suppress("UNUSED_PARAMETER")
fun CategoryLoadingBinder(fragment: CategoryDetailFragment, unused: Any?): suspend CoroutineScope.() -> Unit =
    { CategoryLoadingBinder(fragment).bind() }

@Suppress("UNUSED_PARAMETER")
fun CategoryErrorCollector(fragment: CategoryDetailFragment, unused: Any?): suspend CoroutineScope.() -> Unit =
    { CategoryErrorCollector(fragment).invoke() }

@Suppress("UNUSED_PARAMETER")
fun CategoryDetailErrorToast(fragment: CategoryDetailFragment, unused: Any?): suspend CoroutineScope.() -> Unit =
    { CategoryDetailErrorToast(fragment).collect() }

/**
 * Unlike the other factories, this one needs an existing refresher, and the block reuses that one
 * instance each time it runs.
 */
@Suppress("UNUSED_PARAMETER")
operator fun CategoryDetailRefresher.invoke(fragment: CategoryDetailFragment, unused: Any?): suspend CoroutineScope.() -> Unit =
    { refresh(fragment) }

@Suppress("UNUSED_PARAMETER")
fun CategoryRowsBindJob(fragment: CategoryDetailFragment, unused: Any?): suspend CoroutineScope.() -> Unit =
    { CategoryRowsBindJob(fragment).invokeSuspend() }
