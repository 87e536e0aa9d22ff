/*
 * Asks the edge service for all edges of the repository's vendor id and returns the service
 * response unchanged.
 */
package app.data.repository

import eu.obvano.data.network.model.MwRequestBody
import app.data.repository.EdgeStore as EdgeRepository

class EdgeFindAllJob(
    private val repository: EdgeRepository,
) {
    suspend operator fun invoke() = repository.run {
        val body = RequestMapFactory.create().apply {
            put("vendors_id", repository.vendorId)
        }
        edgeService.findAll(MwRequestBody(body))
    }
}
