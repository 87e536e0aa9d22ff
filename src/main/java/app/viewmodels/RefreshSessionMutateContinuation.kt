/*
 * Makes sure the session has a token and a profile, emitting Busy first. A missing token is
 * fetched by phone-number login, and if none results the login channel is signalled. A profile is
 * set only when exactly one exists and it needs neither a PIN nor a cache cleanup; the other cases
 * signal the matching user-manager channel. Every exception, including the ones thrown here, is
 * caught at the end and only printed.
 */
package app.viewmodels

import app.viewmodels.SmsViewModel as RefreshSessionViewModel
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.data.network.exceptions.PinProtectedProfileException
import eu.obvano.data.network.exceptions.ProfileCacheCleanupRequiredException
import eu.obvano.data.network.exceptions.ProfileNotSelectedException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking

/**
 * Generated suspend lambda for `RefreshSessionViewModel.mutate`.
 */
internal suspend fun FlowCollector<RefreshSessionViewModel.Mutation>.mutate(viewModel: RefreshSessionViewModel) {
  emit(RefreshSessionViewModel.Mutation.Busy)
  try {
    if (viewModel.userManager.token == null) {
      val token = if (viewModel.phoneNumber != null) {
        try {
          // A login failure becomes null, so it falls through to the unauthorized path below.
          runBlocking { viewModel.smsRepository.loginWithMacAddress(viewModel.phoneNumber).token }
        } catch (exc: Throwable) {
          exc.printStackTrace()
          null
        }
      } else {
        null
      }
      if (token == null) {
        viewModel.userManager.loginChannel.tryEmit(Any())
        throw MwException.Unauthorized
      }
      viewModel.userManager.setToken(token)
    }
    if (viewModel.userManager.profile == null) {
      val profiles = runBlocking { viewModel.profileService.getProfiles() }
      // Several profiles means the user must pick one. With no profiles, nothing is set and no
      // signal is sent.
      if (profiles.size > 1) {
        viewModel.userManager.profilesChannel.tryEmit(profiles)
        throw ProfileNotSelectedException()
      }
      if (profiles.size == 1) {
        val profile = profiles.first()
        val previousProfileId = viewModel.userManager.previousProfileId
        // The PIN check runs before the previous-profile check, so a PIN-protected profile never
        // reaches the cleanup signal.
        if (profile.pin != null && profile.isPinRequired) {
          viewModel.userManager.currentProfileChannel.tryEmit(profile)
          throw PinProtectedProfileException()
        }
        if (previousProfileId != null && profile.id != previousProfileId) {
          viewModel.userManager.defaultProfileChannel.tryEmit(profile)
          throw ProfileCacheCleanupRequiredException()
        }
        viewModel.userManager.setProfile(profile)
      }
    }
  } catch (exc: Throwable) {
    exc.printStackTrace()
  }
}
