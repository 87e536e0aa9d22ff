/*
 * Sends the profiles from the navigation arguments to the view model, or asks it to load profiles
 * when that list is null or empty.
 */
package app.ui.bindings

import app.viewmodels.ProfileViewModel
import eu.obvano.tv.fragments.ProfileSelectionFragment

suspend fun ProfileSelectionBindingJob(fragment: ProfileSelectionFragment) {
    val profiles = fragment.navArgs.profiles
    if (profiles.isNullOrEmpty()) {
        fragment.viewModel.actions.send(ProfileViewModel.Action.LoadProfiles)
    }
    else {
        fragment.viewModel.actions.send(
            ProfileViewModel.Action.SetProfiles(
                profiles.toList()
            )
        )
    }
}
