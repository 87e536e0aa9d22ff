/*
 * Checks how toMessage and ErrorMessages.messageFor turn exceptions into text from the app's
 * resources. Codes 903 and 2605 get their own strings, code 26 passes the server's text through,
 * and code 77 falls back to the generic text even though it has a message. Unknown-host and
 * connection failures map to connectivity texts. Any other exception gives null.
 */
package errors

import br.umtelecom.playtv.R
import eu.obvano.data.network.exceptions.MwException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.ConnectException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class ErrorMessagesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun middlewareCodesGiveTheirOwnText() {
        assertEquals(context.getString(R.string.mw_exception_903), MwException.fromCode(903, null).toMessage(context))
        assertEquals(context.getString(R.string.message_content_encrypted), MwException.fromCode(2605, null).toMessage(context))
        assertEquals("Pay first", ErrorMessages.messageFor(MwException.fromCode(26, "Pay first"), context))
        assertEquals(context.getString(R.string.message_something_went_wrong), MwException.fromCode(77, "x").toMessage(context))
    }

    @Test
    fun networkFailuresSayTheConnectionIsGone() {
        assertEquals(context.getString(R.string.message_you_are_offline_check_your_connection),
            UnknownHostException("mw").toMessage(context))
        // This ConnectException is read with playback = true, and the expected text is the
        // connectivity error.
        assertEquals(context.getString(R.string.message_connectivity_error),
            ConnectException().toMessage(context, playback = true))
    }

    @Test
    fun otherErrorsLeaveTheFallbackToTheCaller() {
        assertNull(IllegalStateException("bug").toMessage(context))
    }
}
