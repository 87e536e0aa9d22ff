/*
 * Runs as a WorkManager background job that empties nine injected caches in turn, then calls
 * RefreshRequests.requestRefresh. Each cache gets its own try block, so a failure in one is
 * printed and the rest are still cleared.
 */
package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import rb.ChannelCache
import rb.EpgCache
import rb.ImageCache
import rb.PlayerCache
import rb.ProgramCache
import rb.SessionCache
import rb.StreamCache
import rb.SubscriptionCache
import rb.TokenCache
import tb.RefreshRequests

/**
 * KoinComponent supplies the get calls below, so each cache is looked up from Koin only when
 * doWork runs.
 */
class ClearCacheWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters), KoinComponent {
    override suspend fun doWork(): Result {
        try {
            // Catching Throwable also covers get failing to resolve a cache, so a missing Koin
            // binding is printed rather than ending the job.
            get<ImageCache>().clear()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            get<ChannelCache>().clear()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            get<ProgramCache>().clear()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            get<SubscriptionCache>().clear()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            get<StreamCache>().clear()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            get<EpgCache>().clear()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            get<PlayerCache>().clear()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            get<SessionCache>().clear()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            get<TokenCache>().clear()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Ask the rest of the app to reload the data that was just dropped
        ff.a_2.a.a("requesting refresh")
        RefreshRequests.requestRefresh()
        ff.a_2.a.a("requested refresh")
        // Success is returned even if some clear calls threw, because those errors were only
        // printed.
        return Result.success()
    }
}
