/*
 * Builds the login screen's guided action list in stages. A placeholder list holding only the
 * region action is emitted first. If no provider is set yet, one is fetched and stored on the main
 * thread; the provider is then emitted, followed by a one-second pause. The final list depends on
 * the single-vendor, auto-login and vendor MAC/QR flags and is emitted as one SetActions. Any
 * throwable on that path goes to actionChannel and is replaced by a shorter list headed by the
 * try-again action.
 */
package app.viewmodels

import app.model.GuidedActionModel
import app.viewmodels.AccountStore as LoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Loads the provider and vendor, then emits the login actions; on failure emits the retry actions.
internal suspend fun LoginViewModel.mutate(collector: FlowCollector<LoginViewModel.Mutation>) {
    // Emitted before any loading, so the screen shows only the region action while the provider
    // and vendor are fetched.
    collector.emit(LoginViewModel.Mutation.SetActions(listOf(LoginViewModel.getDvbRegionsAction())))

    try {
        // The provider is fetched only when the manager holds none; otherwise the stored provider
        // is reused without a network call.
        if (providerManager.provider == null) {
            val networkSource = profileLoader()
            // The fetch runs on the source's own IO dispatcher, and setProvider is then called on
            // Dispatchers.Main.
            val provider = withContext(networkSource.ioDispatcher) {
                networkSource.getProvider()
            }
            withContext(Dispatchers.Main) {
                providerManager.setProvider(provider)
            }
        }

        // Reads back from providerManager, so the emitted value is whatever the manager holds,
        // whether just fetched or stored earlier.
        collector.emit(LoginViewModel.Mutation.SetProvider(providerManager.provider))
        delay(1000L)

        val actions = mutableListOf<GuidedActionModel>()

        // The log-out action leads the list only in single-vendor mode.
        if (isSingleVendor) {
            actions.add(LoginViewModel.logOutAction.value)
        }

        actions.addAll(listOf(LoginViewModel.getLoginAction(), LoginViewModel.getPasswordAction(), LoginViewModel.logInAction.value))

        // The build flavor is compared against the launcher flavors
        if ("exampleGooglePlayStore".equals("AtvLauncher", true)) {
            actions.add(LoginViewModel.getSkipAction())
        }

        val vendorRepository = regionLoader()
        val vendor = withContext(vendorRepository.ioDispatcher) {
            vendorRepository.findCurrent()
        }
        // MAC login needs both the vendor flag and a known address; with the flag on but
        // macAddress null this is false, so the MAC action is left out.
        val macAddressLogin = vendor.isMacAddressLoginEnabled && macAddress != null

        if (macAddressLogin || vendor.isQrLoginEnabled) {
            actions.add(LoginViewModel.getChangeProfileAction())

            if (macAddressLogin) {
                actions.add(LoginViewModel.logInWithMacAction.value)
            }

            if (vendor.isQrLoginEnabled) {
                actions.add(LoginViewModel.logInWithQrAction.value)
            }
        }

        actions.add(LoginViewModel.getChangeProfileAction())

        // The provider action is offered only when auto-login is set.
        if (isAutoLogin) {
            actions.add(LoginViewModel.getProviderAction())
        }

        actions.add(LoginViewModel.getAppPreferencesAction())

        if ("exampleGooglePlayStore".equals("Launcher", true)) {
            actions.add(LoginViewModel.getSystemSettingsAction())
        }

        // This single emit replaces the placeholder list from the start of the function.
        collector.emit(LoginViewModel.Mutation.SetActions(actions))
    } catch (e: Throwable) {
        e.printStackTrace()
        // The error is sent before the fallback list is built, so listeners learn of the failure
        // first.
        actionChannel.send(e)

        // The fallback list starts with try-again and leaves out the login, password and
        // vendor-specific actions.
        val actions = mutableListOf(LoginViewModel.tryAgainAction.value)

        if ("exampleGooglePlayStore".equals("AtvLauncher", true)) {
            actions.add(LoginViewModel.getChangeProfileAction())
            actions.add(LoginViewModel.getSkipAction())
        }

        actions.add(LoginViewModel.getChangeProfileAction())

        if (isAutoLogin) {
            actions.add(LoginViewModel.getProviderAction())
        }

        actions.add(LoginViewModel.getAppPreferencesAction())

        if ("exampleGooglePlayStore".equals("Launcher", true)) {
            actions.add(LoginViewModel.getSystemSettingsAction())
        }

        collector.emit(LoginViewModel.Mutation.SetActions(actions))
    }
}
