package app.ui.bindings

import app.device.SessionManager
import app.viewmodels.ProfileViewModel
import eu.obvano.data.model.Profile
import eu.obvano.tv.fragments.ProfileSelectionFragment
import kotlinx.coroutines.CoroutineScope

/*
 * Names the profile selection binders use for the members of ProfileSelectionFragment and the
 * session, and the launch shapes `Binder(fragment, null)` the fragment starts them with.
 */

fun ProfileSelectionFragment.getViewModel(): ProfileViewModel = viewModel

/** The loaded profile of the session. */
val SessionManager.currentProfile: Profile? get() = profile

/** The stored id of the session's profile, known before the profile itself is loaded. */
val SessionManager.currentProfileId: Long? get() = previousProfileId

fun SessionManager.selectProfile(profile: Profile) = setProfile(profile)

fun ProfileSelectionRowsCollector(fragment: ProfileSelectionFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { ProfileSelectionRowsCollector(fragment).invoke() }

fun ProfileSelectionUiBinder(fragment: ProfileSelectionFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { ProfileSelectionUiBinder.bind(fragment) }

fun ProfileSelectionBindUi(fragment: ProfileSelectionFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { ProfileSelectionBindUi(fragment).bindUi() }

fun ProfileProgressJob(fragment: ProfileSelectionFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { ProfileProgressJob(fragment).invokeSuspend() }

fun ProfileSelectionBindingJob(fragment: ProfileSelectionFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { ProfileSelectionBindingJob(fragment) }
