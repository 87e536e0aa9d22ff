/*
 * Resolves the SessionManager from Koin on each call, so callers can fetch it lazily as a plain
 * function.
 */
package eu.obvano.tv.utils

import app.device.SessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AuthSettingsProvider(private val koinComponent: KoinComponent) : () -> SessionManager {
    override fun invoke() = koinComponent.get<SessionManager>()
}
