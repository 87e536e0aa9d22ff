package app.ui.bindings

import app.viewmodels.RecommendationViewModel
import eu.obvano.tv.fragments.HomeFragment
import kotlinx.coroutines.CoroutineScope

/*
 * Names the home screen's binders use for HomeFragment's members, and the launch shapes
 * `Binder(fragment, null)` of HomeFragment.onViewCreated (the compiled coroutine lambdas took the
 * fragment and a continuation): each returns the block that runs the binder.
 */

internal fun HomeFragment.getViewModel(): RecommendationViewModel = viewModel

/** Asks the view model to load the home rows. */
suspend fun HomeFragment.onBindUi() = HomeFragmentBindUi(this).bindUi()

/** The rows: one row per recommendation row, redrawn on each new revision. */
fun HomeBindUiCoroutine(fragment: HomeFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { HomeBindUiCoroutine(fragment).invoke() }

/** The error message text. */
fun HomeErrorBindUiCoroutine(fragment: HomeFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { fragment.collectErrors() }

fun ErrorVisibilityCollector(fragment: HomeFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { ErrorVisibilityCollector(fragment).invoke() }

fun HomeProgressCollector(fragment: HomeFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { HomeProgressCollector(fragment).invoke() }

/** The "no data" text. */
fun HomeUiBinder(fragment: HomeFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { HomeUiBinder.bind(fragment) }

/** Reloads the rows on each refresh event. */
fun HomeBindUiJob(fragment: HomeFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { HomeBindUiJob(fragment).invokeSuspend() }
