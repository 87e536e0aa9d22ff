/*
 * Requests a login QR code from the customer service, sending the repository's vendorsId in the
 * request body map, and returns the Long the service gives back.
 */
package app.data.repository

import eu.obvano.data.network.model.MwRequestBody

class LoginQrCodeRequest(
    private val repository: CustomerRepository,
) {

    suspend operator fun invoke(): Long {
        return repository.customerService.requestLoginQrCode(
            MwRequestBody(
                HashMap<String, Any>()
                    .apply {
                        set("vendorsId", repository.vendorsId)
                    },
            ),
        )
    }
}
