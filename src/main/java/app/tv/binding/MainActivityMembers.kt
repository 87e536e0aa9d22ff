package app.tv.binding

import app.device.SessionManager
import app.device.SignalHolder
import app.viewmodels.PlayerStateReducer
import eu.obvano.tv.activities.MainActivity

/*
 * The collectors reach MainActivity's members under these names: the session view model
 * (sessionManager) is also read as getSessionManager() and playerStateReducer, the session
 * (navigationState) as getNavigationState(), and the push-message holder (service) as serviceLazy.
 */

internal fun MainActivity.getSessionManager(): PlayerStateReducer = sessionManager

internal fun MainActivity.getNavigationState(): SessionManager = navigationState

internal val MainActivity.playerStateReducer: PlayerStateReducer
    get() = sessionManager

internal val MainActivity.serviceLazy: Lazy<SignalHolder>
    get() = lazyOf(service)
