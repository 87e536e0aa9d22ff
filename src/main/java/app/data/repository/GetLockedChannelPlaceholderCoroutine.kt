/*
 * Requests the locked-asset placeholder for a channel from the vendor service, keyed as
 * channelsId; no result is cached, so every call goes to the service.
 */
package app.data.repository

import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.model.LockedAssetPlaceholder as LockedChannelPlaceholderResponse

internal class GetLockedChannelPlaceholderCoroutine(
    private val repository: VendorRepository,
    private val id: Long
) {
    suspend operator fun invoke(): LockedChannelPlaceholderResponse {
        val body = MwRequestBody(hashMapOf("channelsId" to id))
        return repository.vendorService.getLockedChannelPlaceholder(body)
    }
}
