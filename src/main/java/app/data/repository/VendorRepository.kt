/*
 * Looks up vendor data by id through helper objects that receive this repository, with
 * findWithCurrentId and findCurrent both using the constructor's vendorsId.
 */
package app.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VendorRepository(
    val vendorsId: Long,
    val vendorService: service.VendorService,
    val ioDispatcher: CoroutineDispatcher
) {
    suspend fun findWithCurrentId() = withContext(ioDispatcher) {
        findWithId(vendorsId)
    }

    /**
     * Kotlin's default lazy is synchronized, so one map is created on first access to value and
     * shared afterwards.
     */
    val vendorCache = lazy { HashMap<Long, app.model2.Cache<eu.obvano.data.model.Vendor>>() }

    suspend fun findWithId(id: Long) = FindVendorWithIdCoroutine(this, id)()

    suspend fun getLockedChannelPlaceholder(id: Long) = withContext(ioDispatcher) { GetLockedChannelPlaceholderCoroutine(this@VendorRepository, id)() }

    suspend fun getLockedVodPlaceholder(id: Long) = withContext(ioDispatcher) { GetLockedVodPlaceholderCoroutine(this@VendorRepository, id)() }

    suspend fun findCurrent() = findWithCurrentId()
}
