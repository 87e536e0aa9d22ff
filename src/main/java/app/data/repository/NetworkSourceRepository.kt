package app.data.repository

import app.data.api.ProviderSearchService
import app.data.api.ProviderService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class NetworkSourceRepository(
    macAddresses: List<String>,
    val providerService: ProviderService,
    val providerSearchService: ProviderSearchService,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * The first MAC address of the device, or null when it has none.
     */
    val macAddress: String? = macAddresses.firstOrNull()

    /**
     * The provider this device's MAC address is registered with.
     */
    suspend fun getProvider() = withContext(ioDispatcher) {
        ProviderMacLookup(this@NetworkSourceRepository).find()
    }
}
