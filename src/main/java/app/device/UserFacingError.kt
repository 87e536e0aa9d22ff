package app.device

import android.content.Context

/**
 * An error that carries its own text for the user, resolved against the given context's
 * resources. ErrorMessages shows this text instead of a generic one.
 */
interface UserFacingError {
    fun toUserFacingMessage(context: Context): String
}
