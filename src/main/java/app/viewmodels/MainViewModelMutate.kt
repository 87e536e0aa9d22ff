/*
 * Runs the startup sequence of the player view model as a flow of mutations. It emits
 * Disconnected, waits for a network connection and a plausible clock, fetches the provider when
 * none is set, and obtains an SMS token from stored credentials or the device's MAC address. It
 * then loads profiles and selects one or asks the user to. Any step can stop the sequence early by
 * signalling the view model through a channel or a user-manager state value. Every return path
 * emits Connected as its last mutation, so collectors always see Disconnected followed by
 * Connected.
 */
package app.viewmodels

import app.viewmodels.PlayerStateReducer as MainViewModel
import timber.log.Timber as Logger
import app.device.isConnected
import app.device.smsToken
import app.device.mwToken
import app.device.profileId
import app.device.onSmsLogin
import app.device.selectProfile
import app.device.showLogin
import app.device.profileSelection
import app.device.pinRequest
import app.device.profileMismatch
import eu.obvano.data.model.Profile
import eu.obvano.data.model.Provider
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.data.network.exceptions.SmsException
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MainViewModelMutate(val viewModel: MainViewModel) {

    /**
     * Must run in a coroutine because of the delays and channel sends. The collector receives
     * exactly two mutations per call on every path.
     */
    suspend operator fun invoke(collector: FlowCollector<MainViewModel.Mutation>) {
        collector.emit(MainViewModel.Mutation.Disconnected)
        // Marks the user manager as not initialised for the whole run. Nothing in this method sets
        // it back to true.
        viewModel.userManager.initialized = false
        Logger.d("isOfflineSession: %s", false)

        // Wait up to 10 seconds for a network connection
        var isConnected = viewModel.connectivityHelper.isConnected
        var connectionAttempts = 10
        while (!isConnected && connectionAttempts > 0) {
            delay(1000L)
            isConnected = viewModel.connectivityHelper.isConnected
            connectionAttempts--
        }
        // After ten failed one-second checks the connection wait gives up. The view model is
        // notified through noConnection, and the method still emits Connected.
        if (!isConnected) {
            viewModel.noConnection.send(Any())
            collector.emit(MainViewModel.Mutation.Connected)
            return
        }

        // Wait up to a minute for the system clock to show a plausible year
        var isDateValid = Calendar.getInstance().get(Calendar.YEAR) >= 2020
        // Twelve checks spaced five seconds apart give the one-minute wait. A clock year below
        // 2020 counts as not yet valid.
        var dateAttempts = 12
        while (!isDateValid && dateAttempts > 0) {
            delay(5000L)
            isDateValid = Calendar.getInstance().get(Calendar.YEAR) >= 2020
            dateAttempts--
        }
        if (!isDateValid) {
            viewModel.invalidDate.send(Any())
            collector.emit(MainViewModel.Mutation.Connected)
            return
        }

        // The provider is fetched only once. An existing provider skips the network call entirely.
        if (viewModel.providerManager.provider == null) {
            var provider: Provider? = null
            try {
                provider = viewModel.networkSourceFactory!!().getProvider()
            } catch (e: Throwable) {
                e.printStackTrace()
                viewModel.errors.send(e)
                collector.emit(MainViewModel.Mutation.Connected)
                return
            }
            Logger.d("provider: %s", provider)
            // The fetched provider, which may be null, is stored on the Main dispatcher. Later
            // steps read it through providerManager.
            withContext(Dispatchers.Main) {
                viewModel.providerManager.provider = provider
            }
        }

        if (viewModel.userManager.smsToken == null) {
            val macAddress = viewModel.connectivityHelper.getMacAddresses().firstOrNull()
            var token: String? = null
            // If either stored credential is null or empty, the MAC-address login is used. When
            // the device reports no MAC address, no login call is made and the token stays null.
            if (viewModel.primaryValue.isNullOrEmpty() || viewModel.secondaryValue.isNullOrEmpty()) {
                // Without stored credentials, try to log in with the device's MAC address
                if (macAddress != null) {
                    try {
                        token = viewModel.contentFactory!!().loginWithMacAddress(macAddress).token
                    } catch (e: SmsException.IncorrectLoginPassword) {
                        e.printStackTrace()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        viewModel.errors.send(e)
                        collector.emit(MainViewModel.Mutation.Connected)
                        return
                    }
                }
            } else {
                try {
                    token = viewModel.contentFactory!!().login(viewModel.primaryValue!!, viewModel.secondaryValue!!).token
                } catch (e: Throwable) {
                    e.printStackTrace()
                    viewModel.errors.send(e)
                    collector.emit(MainViewModel.Mutation.Connected)
                    return
                }
            }
            // A token is stored through onSmsLogin. Without a token, the login screen is requested
            // and the method ends, unless the condition on the following lines is false.
            if (token != null) {
                viewModel.userManager.onSmsLogin(token)
            } else if (!"exampleGooglePlayStore".equals("AtvLauncher", ignoreCase = true) ||
                !viewModel.sharedPreferences.contains("already_skipped_login")
            ) {
                viewModel.userManager.showLogin.value = Any()
                collector.emit(MainViewModel.Mutation.Connected)
                return
            }
        }

        // Profiles are loaded only when an SMS token exists and no MW token is held. In every
        // other case the sequence finishes here.
        if (viewModel.userManager.smsToken == null || viewModel.userManager.mwToken != null) {
            collector.emit(MainViewModel.Mutation.Connected)
            return
        }

        // Load the profiles, retrying every 5 seconds on failure
        var profiles: List<Profile> = emptyList()
        var profileAttempts = 12
        // There are up to twelve getProfiles calls with a five-second delay between failures, so
        // at most eleven delays, or 55 seconds. An Unauthorized error ends the loop at once,
        // without a retry.
        while (profileAttempts > 0) {
            try {
                profiles = viewModel.providerFactory!!().getProfiles()
                break
            } catch (e: MwException.Unauthorized) {
                viewModel.errors.send(e)
                collector.emit(MainViewModel.Mutation.Connected)
                return
            } catch (e: Throwable) {
                e.printStackTrace()
                if (profileAttempts > 1) {
                    delay(5000L)
                    profileAttempts--
                } else {
                    viewModel.errors.send(e)
                    collector.emit(MainViewModel.Mutation.Connected)
                    return
                }
            }
        }

        // With several profiles the user must choose. An empty list skips both branches and emits
        // Connected without selecting anything.
        if (profiles.size > 1) {
            viewModel.userManager.profileSelection.value = profiles
            collector.emit(MainViewModel.Mutation.Connected)
            return
        }
        if (profiles.size == 1) {
            val profile = profiles.first()
            val profileId = viewModel.userManager.profileId
            // The PIN check runs before the mismatch check. A profile needing a PIN is therefore
            // never compared with the stored profileId.
            if (profile.pin != null && profile.isPinRequired) {
                viewModel.userManager.pinRequest.value = profile
                collector.emit(MainViewModel.Mutation.Connected)
                return
            }
            // A stored profileId that differs from the only profile's id is reported rather than
            // silently replaced.
            if (profileId != null && profile.id != profileId) {
                viewModel.userManager.profileMismatch.value = profile
                collector.emit(MainViewModel.Mutation.Connected)
                return
            }
            viewModel.userManager.selectProfile(profile)
        }
        collector.emit(MainViewModel.Mutation.Connected)
    }
}
