package app.viewmodels

import app.model.GuidedActionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Loads the provider and vendor, then emits the login actions; on failure emits the retry actions.
internal suspend fun AccountStore.mutate(collector: FlowCollector<AccountStore.Mutation>) {
    // Shows a single placeholder action before any loading starts, so the list is never empty
    // while the provider and vendor are fetched.
    collector.emit(AccountStore.Mutation.SetActions(listOf(AccountStore.getDvbRegionsAction())))

    try {
        if (providerManager.provider == null) {
            val networkSource = profileLoader()
            val provider = withContext(networkSource.ioDispatcher) {
                networkSource.getProvider()
            }
            // The provider is stored on the main dispatcher, and the emit below reads it back only
            // after this switch completes.
            withContext(Dispatchers.Main) {
                providerManager.setProvider(provider)
            }
        }

        collector.emit(AccountStore.Mutation.SetProvider(providerManager.provider))
        // Holds the loading state for one second after the provider is emitted, before the actions
        // are built.
        delay(1000L)

        val actions = mutableListOf<GuidedActionModel>()

        if (isSingleVendor) {
            actions.add(AccountStore.logOutAction.value)
        }

        actions.addAll(listOf(AccountStore.getLoginAction(), AccountStore.getPasswordAction(), AccountStore.logInAction.value))

        // The build flavor is compared against the launcher flavors
        if ("exampleGooglePlayStore".equals("AtvLauncher", true)) {
            actions.add(AccountStore.getSkipAction())
        }

        val vendorRepository = regionLoader()
        val vendor = withContext(vendorRepository.ioDispatcher) {
            vendorRepository.findCurrent()
        }
        // MAC login needs both the vendor flag and a known MAC address; the flag alone is not
        // enough.
        val macAddressLogin = vendor.isMacAddressLoginEnabled && macAddress != null

        if (macAddressLogin || vendor.isQrLoginEnabled) {
            // When MAC or QR login is offered, the change-profile action appears here as well as
            // again below, so it is listed twice.
            actions.add(AccountStore.getChangeProfileAction())

            if (macAddressLogin) {
                actions.add(AccountStore.logInWithMacAction.value)
            }

            if (vendor.isQrLoginEnabled) {
                actions.add(AccountStore.logInWithQrAction.value)
            }
        }

        actions.add(AccountStore.getChangeProfileAction())

        if (isAutoLogin) {
            actions.add(AccountStore.getProviderAction())
        }

        actions.add(AccountStore.getAppPreferencesAction())

        if ("exampleGooglePlayStore".equals("Launcher", true)) {
            actions.add(AccountStore.getSystemSettingsAction())
        }

        collector.emit(AccountStore.Mutation.SetActions(actions))
    } catch (e: Throwable) {
        e.printStackTrace()
        actionChannel.send(e)

        // Try-again comes first, so it heads the list in place of the login fields.
        val actions = mutableListOf(AccountStore.tryAgainAction.value)

        if ("exampleGooglePlayStore".equals("AtvLauncher", true)) {
            actions.add(AccountStore.getChangeProfileAction())
            actions.add(AccountStore.getSkipAction())
        }

        actions.add(AccountStore.getChangeProfileAction())

        if (isAutoLogin) {
            actions.add(AccountStore.getProviderAction())
        }

        actions.add(AccountStore.getAppPreferencesAction())

        if ("exampleGooglePlayStore".equals("Launcher", true)) {
            actions.add(AccountStore.getSystemSettingsAction())
        }

        collector.emit(AccountStore.Mutation.SetActions(actions))
    }
}
