/*
 * Fetches the ScheduleRepository from the given Koin component whenever it is called, and serves
 * here as a lazy initializer.
 */
package eu.obvano.tv.utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.data.repository.ScheduleRepository

class RegisterApiProvider(private val koinComponent: KoinComponent) : () -> ScheduleRepository {
    override fun invoke() = koinComponent.get<ScheduleRepository>()
}
