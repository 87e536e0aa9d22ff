/*
 * Builds a recordings report from a freshly fetched customer, always bypassing the one-minute
 * customer cache and running the fetch on the repository's IO dispatcher.
 */
package app.data.repository

import app.model2.RecordingsReport
import kotlinx.coroutines.withContext

internal class RecordingsReportLoader(
    private val repository: CustomerRepository,
) {
    suspend operator fun invoke() = load()

    suspend fun load(): RecordingsReport {
        val customer = withContext(repository.ioDispatcher) {
            CustomerLoader(repository, true).load()
        }
        val length = customer.recordingLength
        val used = customer.recordingUsed
        // A length of zero or less gives progress 0 instead of dividing by it; for example, 30
        // used of 120 gives 0.25 and 90 remaining.
        val progress = if (length > 0) used.toFloat() / length else 0f
        return RecordingsReport(
            length - used,
            length,
            progress,
        )
    }
}
