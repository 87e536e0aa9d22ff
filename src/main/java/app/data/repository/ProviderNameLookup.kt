package app.data.repository

internal class ProviderNameLookup(
    private val repository: NetworkSourceRepository,
    private val name: String,
) {
    /**
     * Searches providers by the given name.
     */
    suspend fun find() = repository.providerSearchService.findByName(name)
}
