/*
 * Forwards ExoPlayer's Widevine requests to backend services. Key requests combine the
 * player-written volatile fields with device and profile data into a proxy request, and the
 * license that comes back is Base64-decoded. Provisioning requests are relayed through the device
 * service. updateBaseUrl must run before the first key request, because it creates the proxy
 * service. Both requests block until their network call returns.
 */
package eu.obvano.tv.player

import android.net.Uri
import android.util.Base64
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.util.Util
import eu.obvano.data.model.DeviceType
import eu.obvano.data.model.WidevineProxyBody
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.runBlocking
import retrofit2.Retrofit
import api.DeviceService
import vb.ProxyService
import app.device.DeviceIdentity
import app.device.SessionManager
import java.util.UUID

class WidevineProxyCallback(
    private val retrofitBuilder: Retrofit.Builder,
    private val deviceService: DeviceService,
    private val deviceInfo: DeviceIdentity,
    private val userManager: SessionManager
) : MediaDrmCallback {

    private var baseUrl: String? = null
    /**
     * Set only by updateBaseUrl; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var proxyService: ProxyService

    /**
     * Other threads write these fields, and each key request reads them. Most null numbers are
     * sent as 0, but clientTimestamp and subscriptionId are sent as null.
     */
    @Volatile
    var clientTimestamp: Long? = null

    @Volatile
    var versionCode: Int? = null

    @Volatile
    var sessionToken: String? = null

    @Volatile
    var contentId: String? = null

    @Volatile
    var streamPosition: Long? = null

    @Volatile
    var licenseDuration: Long? = null

    @Volatile
    @JvmField
    var subscriptionId: Long? = null

    @Volatile
    var offlineMode: Boolean = false

    /** Playback state that the player writes for the license request. */
    @JvmField
    @Volatile
    var audioLanguage: String? = null

    @JvmField
    @Volatile
    var videoBitrate: Int? = null

    @JvmField
    @Volatile
    var textLanguage: String? = null

    @JvmField
    @Volatile
    var edgeId: Long? = null

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // The request bytes are sent as URL-safe Base64, and the profile id becomes 0 when there
        // is no profile.
        val body = WidevineProxyBody(
            audioLanguage = audioLanguage,
            bitrate = videoBitrate ?: 0,
            deviceHash = deviceInfo.hash,
            deviceIdentification = deviceInfo.identification,
            deviceType = DeviceType.AndroidTv,
            edgeId = edgeId ?: 0,
            isPreview = offlineMode,
            offset = streamPosition ?: 0,
            profileId = userManager.profile?.id ?: 0,
            rawLicense = Base64.encodeToString(request.data, Base64.URL_SAFE),
            subtitleLanguage = textLanguage,
            timestamp = clientTimestamp,
            remoteChannelUnicastId = subscriptionId,
            version = "2.0.53"
        )
        // runBlocking holds the DRM thread until widevineLicense returns, and its exceptions reach
        // the player.
        val response = runBlocking {
            proxyService.widevineLicense(body)
        }

        return Base64.decode(response.rawLicense, Base64.DEFAULT)
    }

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {

        val defaultUrl = request.defaultUrl
        val uri = Uri.parse(defaultUrl)
        // A default URL without a key parameter fails provisioning here.
        val key = uri.getQueryParameter("key") ?: throw IllegalStateException("Unable to retreive 'key' parameter")

        val params = HashMap<String, String>()
        params["key"] = key
        params["signedRequest"] = Util.fromUtf8Bytes(request.data)
        val response = runBlocking {
            deviceService.postMwRequest(MwRequestBody(params))
        }

        return response.toByteArray(Charsets.UTF_8)
    }

    @Synchronized
    fun updateBaseUrl(value: String) {
        // An unchanged URL keeps the existing service, and @Synchronized stops concurrent
        // rebuilds.
        if (baseUrl == value) return
        baseUrl = value
        // apply changes the shared builder itself and appends a trailing slash.
        proxyService = retrofitBuilder.apply {
            baseUrl("$baseUrl/")
        }.build().create(ProxyService::class.java)
    }
}
