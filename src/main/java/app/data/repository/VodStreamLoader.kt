/*
 * Requests a DASH stream for one VOD, sending the device's installation id and description along
 * with edge preferences from the repository's edge session.
 */
package app.data.repository

import eu.obvano.data.model.StreamFormat
import eu.obvano.data.network.model.MwRequestBody

class VodStreamLoader(private val repository: VodRepository, private val vodId: Long) {

    suspend fun load() = repository.vodService.getStream(
        MwRequestBody(
            RequestMapFactory.create().apply {
                this["devices_hash"] = repository.deviceInfo.installationId
                this["devices_identification"] = repository.deviceInfo.getDeviceInfo()
                // The session's currently active edge ids are sent as non-preferred, while its
                // valid ids are sent as preferred.
                this["nonpreferredEdgesIds"] = repository.edgeSession.getActiveIds()
                this["preferredEdgesIds"] = repository.edgeSession.validIds
                this["type"] = StreamFormat.DASH
                this["vodsId"] = vodId
            }
        )
    )
}
