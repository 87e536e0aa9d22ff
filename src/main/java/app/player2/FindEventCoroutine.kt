/*
 * Emits a single value into the given flow collector: whatever the provider's event repository
 * finds for this channel at this date, including null.
 */
package app.player2

import app.player2.EventRepositoryHolder as CurrentEventProvider
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

internal class FindEventCoroutine(
    private val provider: CurrentEventProvider,
    private val channelId: Long,
    private val date: Date
) {

    suspend operator fun invoke(flow: FlowCollector<Any?>) {
        // The lookup finishes before emit runs, so the collector receives exactly one item for
        // each call.
        flow.emit(
            provider
                .eventRepository
                .findWithChannelIdAtDate(
                    channelId = channelId,
                    date = date
                )
        )
    }

}
