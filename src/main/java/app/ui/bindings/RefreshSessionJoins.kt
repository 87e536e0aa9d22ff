package app.ui.bindings

import eu.obvano.tv.fragments.RefreshSessionFragment
import kotlinx.coroutines.CoroutineScope

/*
 * The launch shape `Binder(fragment, null)` the session refresh screen starts its collector with.
 */

fun RefreshSessionCollector(fragment: RefreshSessionFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { RefreshSessionCollector(fragment).collect() }
