package eu.obvano.data.network.exceptions

import java.io.IOException

/**
 * Ends a session refresh when the customer has several profiles and none is chosen yet: the list
 * has already been offered on SessionManager's profiles flow for the user to pick from. A signal,
 * not a message for the user, so it is not a UserFacingError. Extends IOException like its
 * siblings, so it can pass through I/O call paths.
 */
class ProfileNotSelectedException : IOException()
