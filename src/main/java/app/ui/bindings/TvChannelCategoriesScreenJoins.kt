package app.ui.bindings

import eu.obvano.tv.fragments.TvChannelCategoriesFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The launch shapes `lifecycleScope.launchWhenStarted(Binder(fragment, null))` of
 * TvChannelCategoriesFragment.onViewCreated: each binder runs until the fragment's scope ends.
 */

/** Fills the category grid. */
fun TvChannelCategoriesGridCollector(fragment: TvChannelCategoriesFragment, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { TvChannelCategoriesGridCollector(fragment)() }

/** Loads the categories. */
fun TvChannelCategoriesRefresher(fragment: TvChannelCategoriesFragment, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { TvChannelCategoriesRefresher.refresh(fragment) }
