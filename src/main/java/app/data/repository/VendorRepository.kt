package app.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VendorRepository(
    val vendorsId: Long,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Looks up the vendor configured for this instance by vendorsId.
     */
    suspend fun findWithCurrentId() = withContext(ioDispatcher) {
        findWithId(vendorsId)
    }
}
