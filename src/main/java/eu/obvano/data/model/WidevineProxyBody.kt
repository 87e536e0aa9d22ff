package eu.obvano.data.model

import com.squareup.moshi.JsonClass

import serialization.JsonName

/**
 * Request body for the Widevine license proxy. Unannotated fields keep their property names on the
 * wire. Bitrate defaults to 0, and the nullable track, unicast and timestamp fields default to
 * null.
 */
@JsonClass(generateAdapter = true)
data class WidevineProxyBody(
  val audioLanguage: String? = null,
  val bitrate: Int = 0,
  @JsonName(name = "devices_hash") val deviceHash: String,
  @JsonName(name = "devices_identification") val deviceIdentification: String,
  @JsonName(name = "devices_type") val deviceType: DeviceType,
  @JsonName(name = "edges_id") val edgeId: Long,
  @JsonName(name = "preview") val isPreview: Boolean,
  val offset: Long,
  @JsonName(name = "profiles_id") val profileId: Long,
  val rawLicense: String,
  @JsonName(name = "remoteChannelsUnicastId") val remoteChannelUnicastId: Long? = null,
  val subtitleLanguage: String? = null,
  val timestamp: Long? = null,
  val version: String
)
