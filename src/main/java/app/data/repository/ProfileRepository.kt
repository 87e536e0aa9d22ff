package app.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import vb.ProfileService

class ProfileRepository(
    val profileService: ProfileService,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * All profiles of the customer, as the service lists them.
     */
    suspend fun getAll() = withContext(ioDispatcher) {
        FindAllProfilesLoader(this@ProfileRepository).load()
    }

    /**
     * The profiles to choose from at start-up.
     */
    suspend fun getProfiles() = withContext(ioDispatcher) {
        profileService.getProfiles()
    }
}
