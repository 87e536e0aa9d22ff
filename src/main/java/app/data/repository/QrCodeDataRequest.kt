/*
 * Fetches QrCodeData from the customer service for the code supplied at construction, sending it
 * under the "code" key of the request body map.
 */
package app.data.repository

import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.model.QrCodeData

class QrCodeDataRequest(
    private val repository: CustomerRepository,
    private val code: Long,
) {

    suspend operator fun invoke(): QrCodeData {
        return repository.customerService.getQrCodeData(
            MwRequestBody(
                HashMap<String, Any>()
                    .apply {
                        set("code", code)
                    },
            ),
        )
    }
}
