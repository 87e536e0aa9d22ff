/*
 * Looks up providers matching the given name through the provider search service.
 */
package app.data.repository

import app.data.repository.NetworkSourceRepository as ProviderRepository

internal class ProviderNameLookup(
    private val repository: ProviderRepository,
    private val name: String,
) {
    suspend fun find() = repository.providerSearchService.findByName(name)
}
