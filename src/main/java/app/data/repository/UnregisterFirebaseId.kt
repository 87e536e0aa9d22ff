/*
 * Sends the given token to the messaging service to unregister it, with a request body holding
 * only that field.
 */
package app.data.repository

import eu.obvano.data.network.model.MwRequestBody

class UnregisterFirebaseId(
    private val repository: MessagingRepository,
    private val googleToken: String
) {
    suspend operator fun invoke() {
        repository.messagingService.unregisterFirebaseId(
            MwRequestBody(
                hashMapOf<String, Any>().apply {
                    put("googleToken", googleToken)
                }
            )
        )
    }
}
