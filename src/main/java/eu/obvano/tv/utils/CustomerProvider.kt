/*
 * Looks up the CustomerRepository from the given Koin component on every call, giving a
 * function-typed accessor.
 */
package eu.obvano.tv.utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.data.repository.CustomerRepository

class CustomerProvider(private val koinComponent: KoinComponent) : () -> CustomerRepository {
    override fun invoke() = koinComponent.get<CustomerRepository>()
}
