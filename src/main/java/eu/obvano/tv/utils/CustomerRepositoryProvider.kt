/*
 * Resolves CustomerRepository through Koin's Android extension on ComponentCallbacks, so an
 * Android component such as a service can fetch it on demand.
 */
package eu.obvano.tv.utils

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import app.data.repository.CustomerRepository

class CustomerRepositoryProvider(private val componentCallbacks: ComponentCallbacks) : () -> CustomerRepository {
    override fun invoke() = componentCallbacks.get<CustomerRepository>()
}
