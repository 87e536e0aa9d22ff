/*
 * Only bundles the messaging service with an IO dispatcher; it declares no methods.
 */
package app.data.repository

import api.MessagingService
import kotlinx.coroutines.CoroutineDispatcher

class MessagingRepository(
    val messagingService: MessagingService,
    val ioDispatcher: CoroutineDispatcher
)
