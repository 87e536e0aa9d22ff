package errors

import android.content.Context
import app.device.UserFacingError
import br.umtelecom.playtv.R
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns an error into the text shown to the user. Errors that carry their own text
 * (UserFacingError: middleware, SMS portal, player and form errors) give that text; network
 * failures give a connection message. Any other error gives null, and the caller shows its
 * fallback, usually R.string.message_something_went_wrong.
 */
object ErrorMessages {

    /**
     * With playback set, the text is shown over the player, so a network failure is reported as
     * the stream connection failing rather than as the device being offline.
     */
    @JvmStatic
    @JvmOverloads
    fun messageFor(error: Throwable, context: Context, playback: Boolean = false): String? = when {
        error is UserFacingError -> error.toUserFacingMessage(context)
        error.isNetworkFailure() -> context.getString(
            if (playback) R.string.message_connectivity_error
            else R.string.message_you_are_offline_check_your_connection
        )
        else -> null
    }

    // Host lookup, connect, reset and unreachable-network failures all surface as these types.
    private fun Throwable.isNetworkFailure() =
        this is UnknownHostException || this is SocketException || this is SocketTimeoutException
}

/**
 * Kotlin form of [ErrorMessages.messageFor].
 */
fun Throwable.toMessage(context: Context, playback: Boolean = false): String? =
    ErrorMessages.messageFor(this, context, playback)
