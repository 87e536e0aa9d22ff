/*
 * Returns a vendor by id. It serves the vendor from the repository's in-memory vendor cache while
 * the cached timestamp passes a one-hour freshness check, and otherwise fetches it from the vendor
 * service and caches it with the current time.
 */
package app.data.repository

import app.model2.Cache
import app.util.isWithin as isFresh
import eu.obvano.data.model.Vendor
import eu.obvano.data.network.model.MwRequestBody
import java.util.concurrent.TimeUnit

internal class FindVendorWithIdCoroutine(
    private val repository: VendorRepository,
    private val vendorId: Long
) {
    suspend operator fun invoke(): Vendor {
        val cachedVendor = repository.vendorCache.value[vendorId]
        if (cachedVendor != null && isFresh(cachedVendor.timestamp, TimeUnit.HOURS.toMillis(1L))) {
            return cachedVendor.item
        }

        val body = MwRequestBody(hashMapOf("vendors_id" to vendorId))
        return repository.vendorService.getVendor(body).also {
            repository.vendorCache.value[vendorId] = Cache(it, java.util.Date())
        }
    }
}
