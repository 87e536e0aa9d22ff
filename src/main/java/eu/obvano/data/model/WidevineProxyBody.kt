/*
 * Models a JSON body that carries a raw Widevine license along with device, profile, edge and
 * playback context, encoded by a generated Moshi adapter.
 */
package eu.obvano.data.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json as JsonName

/**
 * Properties without an explicit JSON name use their Kotlin name as the key, so renaming
 * audioLanguage, bitrate, offset, rawLicense, subtitleLanguage, timestamp or version changes the
 * wire format.
 */
@JsonClass(generateAdapter = true)
data class WidevineProxyBody(
  @JvmField
  val audioLanguage: String? = null,
  @JvmField
  val bitrate: Int = 0,
  @JvmField
  @JsonName(name = "devices_hash") val deviceHash: String,
  @JvmField
  @JsonName(name = "devices_identification") val deviceIdentification: String,
  @JvmField
  @JsonName(name = "devices_type") val deviceType: DeviceType,
  @JvmField
  @JsonName(name = "edges_id") val edgeId: Long,
  @JvmField
  @JsonName(name = "preview") val isPreview: Boolean,
  @JvmField
  val offset: Long,
  @JvmField
  @JsonName(name = "profiles_id") val profileId: Long,
  @JvmField
  val rawLicense: String,
  @JvmField
  @JsonName(name = "remoteChannelsUnicastId") val remoteChannelUnicastId: Long? = null,
  @JvmField
  val subtitleLanguage: String? = null,
  @JvmField
  val timestamp: Long? = null,
  @JvmField
  val version: String
)
