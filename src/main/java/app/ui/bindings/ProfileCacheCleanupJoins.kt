package app.ui.bindings

import eu.obvano.tv.fragments.ProfileCacheCleanupFragment
import kotlinx.coroutines.CoroutineScope

/*
 * The launch shapes `Binder(fragment, null)` the profile cache cleanup screen starts its binders
 * with.
 */

fun ProfileCacheCleanupBindUiCoroutine(fragment: ProfileCacheCleanupFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { ProfileCacheCleanupBindUiCoroutine(fragment).invoke() }

fun ProfileCacheCleanupCoroutine(fragment: ProfileCacheCleanupFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { fragment.cleanupCoroutine() }
