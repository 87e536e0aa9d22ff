package eu.obvano.data.network.exceptions

import java.io.IOException

/**
 * Ends a session refresh when the only profile is PIN protected: the profile has already been
 * offered on SessionManager's current-profile flow, where the PIN is asked for. A signal, not a
 * message for the user, so it is not a UserFacingError. Extends IOException like its siblings, so
 * it can pass through I/O call paths.
 */
class PinProtectedProfileException : IOException()
