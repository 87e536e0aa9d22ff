/*
 * Requests the locked-asset placeholder for a VOD from the vendor service, keyed as vodsId; no
 * result is cached, so every call goes to the service.
 */
package app.data.repository

import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.model.LockedAssetPlaceholder as LockedVodPlaceholderResponse

internal class GetLockedVodPlaceholderCoroutine(
    private val repository: VendorRepository,
    private val id: Long
) {
    suspend operator fun invoke(): LockedVodPlaceholderResponse {
        val body = MwRequestBody(hashMapOf("vodsId" to id))
        return repository.vendorService.getLockedVodPlaceholder(body)
    }
}
