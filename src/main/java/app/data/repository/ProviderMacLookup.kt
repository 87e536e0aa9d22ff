/*
 * Looks up the provider by the repository's MAC address, sending it as the only field of the
 * request body.
 */
package app.data.repository

import eu.obvano.data.model.Provider
import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.repositories.exceptions.NoMacAddressException
import app.data.repository.NetworkSourceRepository as ProviderRepository

internal class ProviderMacLookup(
    private val repository: ProviderRepository,
) {
    suspend fun find(): Provider {
        // Without a MAC address no request is made, and NoMacAddressException is thrown instead.
        val mac = repository.macAddress ?: throw NoMacAddressException()
        return repository.providerService.getProvider(
            MwRequestBody(
                HashMap<String, Any?>().apply {
                    put("mac", mac)
                },
            ),
        )
    }
}
