/*
 * Models the SMS service's error status codes as a sealed set of exceptions that can also describe
 * themselves to the user. The companion's fromCode turns a numeric status and optional response
 * text into one case. toUserFacingMessage then turns that case into a localized string through a
 * Context. Because the base class extends IOException, a catch of IOException also catches every
 * case.
 */
package eu.obvano.data.network.exceptions

import android.content.Context
import br.umtelecom.playtv.R
import app.device.UserFacingError
import java.io.IOException

sealed class SmsException : IOException(),
    UserFacingError {

    object UnknownPortal : SmsException()
    object UnknownLogin : SmsException()
    object UnknownDevice : SmsException()
    object UnknownError : SmsException()

    /**
     * The response text is shown to the user as it is when it is non-null. Only code 205 builds
     * this case.
     */
    data class CustomerUpdateValidation(val response: String?) : SmsException()
    data class Validation(val response: String?) : SmsException()
    object InvalidPasswordFormat : SmsException()
    object InvalidPinFormat : SmsException()

    object DuplicateUserPortalAccess : SmsException()
    object DuplicateLogin : SmsException()
    object IncorrectLoginPassword : SmsException()
    object UnknownRegistrationToken : SmsException()
    object UnknownLostPasswordToken : SmsException()

    object UnknownErrorTryAgain : SmsException()

    /**
     * Holds any status outside the table, with its response, so the caller can still inspect it.
     */
    data class Unknown(val status: Int, val response: String?) : SmsException()

    /**
     * Two cases with a response show the server's text, falling back to the generic string when it
     * is null. Seven cases get their own strings. For example, fromCode(212, null) gives
     * UnknownRegistrationToken, which shows message_incorrect_phone_code_combination.
     */
    override fun toUserFacingMessage(context: Context) = when (this) {
        is CustomerUpdateValidation -> response ?: context.getString(R.string.message_something_went_wrong)
        DuplicateLogin -> context.getString(R.string.message_duplicate_login)
        IncorrectLoginPassword -> context.getString(R.string.message_incorrect_login)
        UnknownRegistrationToken -> context.getString(R.string.message_incorrect_phone_code_combination)
        UnknownLogin -> context.getString(R.string.message_login_does_not_exist)
        UnknownLostPasswordToken -> context.getString(R.string.label_lost_password_token_not_found)
        is Validation -> response ?: context.getString(R.string.message_something_went_wrong)
        InvalidPasswordFormat -> context.getString(R.string.message_password_weak)
        else -> context.getString(R.string.message_something_went_wrong)
    }

    companion object {

        /**
         * Maps an SMS status code to its exception (success is 1). The tree gives no codes, so this
         * table is the app's own and the stand-in server's: 201 to 214 in the order of the cases
         * above; any other code becomes Unknown, which keeps both the code and the response.
         */
        fun fromCode(code: Int, response: String?): SmsException = when (code) {
            // fromCode does not test for success, so a caller must not pass 1, which falls through
            // to Unknown(1, response).
            201 -> UnknownPortal
            202 -> UnknownLogin
            203 -> UnknownDevice
            204 -> UnknownError
            // Only 205 and 206 keep the response text; every other mapped code drops it.
            205 -> CustomerUpdateValidation(response)
            206 -> Validation(response)
            207 -> InvalidPasswordFormat
            208 -> InvalidPinFormat
            209 -> DuplicateUserPortalAccess
            210 -> DuplicateLogin
            211 -> IncorrectLoginPassword
            212 -> UnknownRegistrationToken
            213 -> UnknownLostPasswordToken
            214 -> UnknownErrorTryAgain
            else -> Unknown(code, response)
        }
    }
}
