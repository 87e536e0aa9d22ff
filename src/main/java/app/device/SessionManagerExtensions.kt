package app.device

import eu.obvano.data.model.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/*
 * The start-up code (PlayerStateReducer's bootstrap and MainActivity's collectors) names the
 * session's members as an earlier SessionManager did. These map those names onto the present
 * members, the same way RefreshSessionMutateContinuation drives them: the stored token is the SMS
 * token; profilesChannel asks for a profile selection, currentProfileChannel for a PIN and
 * defaultProfileChannel for a profile cache cleanup; setProfile selects a profile.
 */

/** The token got from the SMS login, null when nobody is logged in. */
val SessionManager.smsToken: String?
    get() = token

/**
 * The middleware session: it exists once a profile is selected for the logged-in token, so the
 * bootstrap stops loading profiles when it finds one.
 */
val SessionManager.mwToken: String?
    get() = if (profile != null) token else null

/** The id of the profile selected last, kept across launches. */
val SessionManager.profileId: Long?
    get() = previousProfileId

/** Stores the token of a successful SMS login. */
fun SessionManager.onSmsLogin(token: String) = setToken(token)

/** Makes [profile] the session's profile. */
fun SessionManager.selectProfile(profile: Profile) = setProfile(profile)

/** An offline ("skipped") session counts as initialized for the screens that need a session. */
fun SessionManager.setOfflineSession(offline: Boolean) {
    initialized = offline
}

/** Asks for the login screen. */
val SessionManager.showLogin: SessionRequest<Any>
    get() = SessionRequest(loginChannel)

/** Asks the user to pick one of these profiles. */
val SessionManager.profileSelection: SessionRequest<List<Profile>>
    get() = SessionRequest(profilesChannel)

/** Asks for the PIN of this profile. */
val SessionManager.pinRequest: SessionRequest<Profile>
    get() = SessionRequest(currentProfileChannel)

/** The only profile is not the one used last: its caches must be cleaned up first. */
val SessionManager.profileMismatch: SessionRequest<Profile>
    get() = SessionRequest(defaultProfileChannel)

/** Emits after each successful login (SessionManager.login()). */
val SessionManager.loggedIn: Flow<Any>
    get() = loggedInFlow

/** Emits when the token is cleared, i.e. on logout. */
val SessionManager.loggedOutFlow: Flow<Any>
    get() = tokenResetFlow

val SessionManager.loginRequested: Flow<Any>
    get() = loginFlow

val SessionManager.profileSelectionRequested: Flow<List<Profile>>
    get() = profilesFlow

val SessionManager.pinRequested: Flow<Profile>
    get() = currentProfileFlow

val SessionManager.profileCacheCleanupRequested: Flow<Profile>
    get() = defaultProfileFlow

/** Emits each profile that becomes the session's profile. */
val SessionManager.profileFlow: Flow<Profile>
    get() = activeProfileFlow

/** Non-null once a user is logged in. */
val SessionManager.userReady: String?
    get() = token

/** Non-null once the logged-in user's profile is set. */
val SessionManager.providerReady: Profile?
    get() = profile

/**
 * A request to the UI: assigning [value] emits it on the channel that the matching collector
 * listens to; reading gives the last request still held by the channel.
 */
class SessionRequest<T : Any>(private val channel: MutableSharedFlow<T>) {
    var value: T?
        get() = channel.replayCache.lastOrNull()
        set(value) {
            if (value != null) channel.tryEmit(value)
        }
}
