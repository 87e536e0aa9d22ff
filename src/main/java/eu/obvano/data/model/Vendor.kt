/*
 * Describes operator-level settings decoded from JSON by a Moshi adapter generated from the class,
 * with each property bound to a vendors_-prefixed key.
 */
package eu.obvano.data.model

import com.squareup.moshi.JsonClass

import eu.obvano.data.network.utils.ForceBoolean

import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class Vendor(
  @JvmField
  @ForceBoolean @JsonName(name = "vendors_mac_login") val isMacAddressLoginEnabled: Boolean,
  @JvmField
  @ForceBoolean @JsonName(name = "vendors_androidtv_player_auto") val isMulticastPlayerAutoSelectEnabled: Boolean = false,
  @JvmField
  @ForceBoolean @JsonName(name = "vendors_qr_code") val isQrLoginEnabled: Boolean,
  @JvmField
  @JsonName(name = "vendors_androidtv_player") val multicastPlayer: PlayerType,
  @JvmField
  @JsonName(name = "vendors_outage_image") val outageImage: String,
  @JvmField
  @JsonName(name = "vendors_playback_inactivity_timeout") val playbackInactivityTimeoutMin: Long,
  @JvmField
  @JsonName(name = "vendors_phone") val phone: String? = null,
  @JvmField
  @JsonName(name = "vendors_rcu_number_invocation_delay") val rcuNumberKeyTimeoutMs: Long,
  @JvmField
  @JsonName(name = "vendors_dvb_networks") val supportedDvbNetworks: List<String>,
  @JvmField
  @JsonName(name = "vendors_player_watermark_image") val watermarkImage: String? = null
)
