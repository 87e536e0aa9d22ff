package app.data.repository

import app.model2.Cache
import eu.obvano.data.model.Customer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import vb.CustomerService

class CustomerRepository(
    val vendorsId: Long,
    val customerService: CustomerService,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * The last customer fetched and when; CustomerLoader reuses it for one minute.
     */
    internal var customerCache: Cache<Customer>? = null

    /**
     * The current customer, served from the cache while it is fresh.
     */
    suspend fun getCustomer(): Customer = withContext(ioDispatcher) {
        CustomerLoader(this@CustomerRepository, false).load()
    }

    /**
     * Forgets the cached customer, so the next getCustomer goes back to the service.
     */
    suspend fun clearCache() = withContext(ioDispatcher) {
        customerCache = null
    }
}
