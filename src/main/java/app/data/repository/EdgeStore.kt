/*
 * Looks up one vendor's CDN edges off the caller's thread: findAll switches to ioDispatcher and
 * runs EdgeFindAllJob over this store.
 */
package app.data.repository

import api.EdgeService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class EdgeStore(
    val vendorId: Long,
    val edgeService: EdgeService,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Every CDN edge of this vendor.
     */
    suspend fun findAll() = withContext(ioDispatcher) {
        EdgeFindAllJob(this@EdgeStore)()
    }
}
