/*
 * Returns the repository's customer, reusing the cached copy while it is under a minute old and no
 * refresh is forced. Otherwise it fetches the customer from the customer service and stores it
 * with the current time.
 */
package app.data.repository

import app.model2.Cache
import app.util.isWithin
import eu.obvano.data.model.Customer
import java.util.concurrent.TimeUnit

internal class CustomerLoader(
    private val repository: CustomerRepository,
    private val forceRefresh: Boolean,
) {
    suspend fun load(): Customer {
        val cache = repository.customerCache
        if (cache != null) {
            // A cached customer is reused for one minute unless a refresh is forced
            val cached = if (!forceRefresh && isWithin(cache.timestamp, TimeUnit.MINUTES.toMillis(1))) cache.item else null
            if (cached != null) return cached
        }
        val customer = repository.customerService.getCustomer()
        repository.customerCache = Cache(customer, java.util.Date())
        return customer
    }
}
