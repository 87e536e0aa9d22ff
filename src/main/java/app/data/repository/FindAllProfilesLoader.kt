/*
 * Fetches every profile from the profile service, without caching or storing the result.
 */
package app.data.repository

class FindAllProfilesLoader(private val repository: ProfileRepository) {
    suspend fun load() = repository.profileService.findAll()
}
