package eu.obvano.data.network.exceptions

import java.io.IOException

/**
 * Ends a session refresh when the only profile differs from the previous session's profile: the
 * profile has already been offered on SessionManager's default-profile flow and is not stored,
 * since the previous profile's cached data must be cleared first. A signal, not a message for the
 * user, so it is not a UserFacingError. Extends IOException like its siblings, so it can pass
 * through I/O call paths.
 */
class ProfileCacheCleanupRequiredException : IOException()
