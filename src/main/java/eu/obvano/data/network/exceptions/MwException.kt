/*
 * Turns middleware error codes into typed exceptions, then turns those exceptions into localized
 * messages for the user. fromCode maps a numeric code, plus optional response text, to one
 * subtype, and toUserFacingMessage picks a string resource for each subtype. Because the base is
 * an IOException, these can be thrown through I/O call paths and caught as I/O failures.
 */
package eu.obvano.data.network.exceptions

import android.content.Context

import app.device.UserFacingError

import br.umtelecom.playtv.R

import java.io.IOException

sealed class MwException : IOException(), UserFacingError {

  /**
   * Subtypes without a dedicated string fall through to the generic message via else. These
   * include Unauthorized, ChannelUnknown, VodUnknown, RecordingUnknown and Unknown, so a new
   * subtype needs its own branch here to get specific text.
   */
  override fun toUserFacingMessage(context: Context) = when (this) {
    is General -> response ?: context.getString(R.string.message_something_went_wrong)
    is ChannelStreamUnavailable -> context.getString(R.string.mw_exception_902)
    is ChannelUnauthorized -> context.getString(R.string.mw_exception_903)
    is ChannelAgeRestriction -> context.getString(R.string.mw_exception_910)
    is ChannelGeoblockRestriction -> context.getString(R.string.mw_exception_911)
    is ChannelIpRangeRestriction -> context.getString(R.string.mw_exception_914)
    is VodUnauthorized -> context.getString(R.string.mw_exception_1001)
    is RecordingExceededLength -> context.getString(R.string.mw_exception_1400)
    is DeviceCountExceeded -> context.getString(R.string.mw_exception_1500)
    is DeviceConcurrentCountExceeded -> context.getString(R.string.mw_exception_1502)
    is InvalidDrmRequest,
    is UnableToGetDrmLicense,
    is UnableToContactDrmServer -> context.getString(R.string.message_content_encrypted)
    is OperatorLateWithPayment -> context.getString(R.string.message_operator_late_with_payment)
    is UnknownProvider,
    is UnknownMac -> context.getString(R.string.message_device_without_provider)
    else -> context.getString(R.string.message_something_went_wrong)
  }

  // Generic errors
  object Unauthorized : MwException()

  // Channel
  object ChannelUnknown : MwException()

  object ChannelStreamUnavailable : MwException()

  object ChannelUnauthorized : MwException()

  object ChannelAgeRestriction : MwException()

  object ChannelGeoblockRestriction : MwException()

  object ChannelIpRangeRestriction : MwException()

  // VOD
  object VodUnknown : MwException()

  object VodUnauthorized : MwException()

  // Recording
  object RecordingExceededLength : MwException()

  object RecordingUnknown : MwException()

  // Device
  object DeviceCountExceeded : MwException()

  object DeviceConcurrentCountExceeded : MwException()

  // DRM
  object UnauthorizedDrmCommunication : MwException()

  object InvalidDrmRequest : MwException()

  object UnableToGetDrmLicense : MwException()

  object UnableToContactDrmServer : MwException()

  // Recommendation
  object RecommendationEngineDisabled : MwException()

  // Misc
  data class General(val response: String?) : MwException()

  object OperatorLateWithPayment : MwException()

  object UnknownProvider : MwException()

  object UnknownMac : MwException()

  /**
   * Keeps the unmatched code and response, but toUserFacingMessage still shows only the generic
   * message for it.
   */
  data class Unknown(val status: Int, val response: String?) : MwException()

  companion object {

    /**
     * Each listed code yields a fixed singleton, so the response text is dropped for every code
     * except 26 and unmatched ones. For example, fromCode(1502, "x") gives
     * DeviceConcurrentCountExceeded, shown through mw_exception_1502, while fromCode(7, "x") gives
     * Unknown(7, "x").
     */
    fun fromCode(code: Int, response: String?) = when (code) {
      // General carries the response so the user sees the server's own text whenever it is
      // non-null.
      26 -> General(response)
      103 -> Unauthorized
      902 -> ChannelStreamUnavailable
      903 -> ChannelUnauthorized
      910 -> ChannelAgeRestriction
      911 -> ChannelGeoblockRestriction
      914 -> ChannelIpRangeRestriction
      900 -> ChannelUnknown
      1001 -> VodUnauthorized
      1000 -> VodUnknown
      1400 -> RecordingExceededLength
      1401 -> RecordingUnknown
      1500 -> DeviceCountExceeded
      1502 -> DeviceConcurrentCountExceeded
      2602 -> UnauthorizedDrmCommunication
      // 2603, 2605 and 2606 map to distinct objects but share one user message.
      2603 -> InvalidDrmRequest
      2605 -> UnableToGetDrmLicense
      2606 -> UnableToContactDrmServer
      3000 -> RecommendationEngineDisabled
      3300 -> OperatorLateWithPayment
      4100 -> UnknownProvider
      4102 -> UnknownMac
      else -> Unknown(code, response)
    }

  }
}
