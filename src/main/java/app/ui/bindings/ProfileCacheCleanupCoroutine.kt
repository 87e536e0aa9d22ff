/*
 * Sends a Start action to the cleanup actions channel held by profileRepository.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.ProfileCacheCleanupFragment
import app.viewmodels.CleanupViewModel

internal suspend fun ProfileCacheCleanupFragment.cleanupCoroutine() {
    profileRepository.value.actions.send(CleanupViewModel.Action.Start)
}
