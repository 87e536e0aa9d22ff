/*
 * Picks the fastest edge by timing a request to each edge's speed-check URL and publishes that
 * edge's id as the sole entry in EdgeSession.validIds. Failing to resolve EdgeStore or to load its
 * edges ends the run with a retry. Requests run one after another as blocking calls, so a run can
 * take up to about three seconds per edge.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.registry.ScopeRegistry as o_2
import java.util.concurrent.TimeUnit
import okhttp3.Request as b0_2
import okhttp3.OkHttpClient as z_2
import app.data.repository.EdgeStore as EdgeRepository
import app.device.EdgeSession

class PreferredEdgeWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    override suspend fun doWork(): Result {

        val edgeRepository = try {
            // resolved from the component's own scope if it has one, else from the root scope
            val component: KoinComponent = this
            (if (component is KoinScopeComponent) component.scope else (component.getKoin().scopeRegistry as o_2).rootScope)
                .get<EdgeRepository>(EdgeRepository::class, null, null)
        } catch (t: Throwable) {
            t.printStackTrace()
            timber.log.Timber.e("Unable to get EdgeRepository")
            return Result.retry()
        }

        val edges = try {
            edgeRepository.findAll()
        } catch (t: Throwable) {
            t.printStackTrace()
            return Result.retry()
        }

        // 3 second timeout for each speed check
        val clientBuilder = z_2.Builder()
        val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)
        require(timeoutMillis <= Int.MAX_VALUE) { "timeout too large." }
        require(timeoutMillis != 0L) { "timeout too small." }
        clientBuilder.callTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        val client = clientBuilder.build()

        val latencies = edges.map { edge ->
            val edgeSpeedCheckUrl = edge.speedCheckUrl
            val latency = if (edgeSpeedCheckUrl != null) {
                val start = System.currentTimeMillis()
                val request = b0_2.Builder()
                    .url(edgeSpeedCheckUrl)
                    .build()
                try {
                    client.newCall(request).execute()
                    // Any returned response counts, whatever its HTTP status, and timing stops
                    // when execute returns rather than after a body is read.
                    System.currentTimeMillis() - start
                } catch (t: Throwable) {
                    // Timeouts and connection errors score Long.MAX_VALUE, as does a missing URL
                    // below, so such edges sort last.
                    Long.MAX_VALUE
                }
            } else {
                Long.MAX_VALUE
            }
            // sortedBy is stable, so equal latencies keep findAll order; if every edge fails, the
            // first listed edge still wins.
            edge to latency
        }.sortedBy { it.second }

        latencies.forEach {
            timber.log.Timber.d("%s took %s ms", it.first, it.second)
        }

        val imageUrlResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: KoinComponent = this
            (if (component is KoinScopeComponent) component.scope else (component.getKoin().scopeRegistry as o_2).rootScope)
                .get<EdgeSession>(EdgeSession::class, null, null)
        }
        // For example, latencies of 120 ms, unreachable and 45 ms sort to 45, 120, MAX, giving a
        // set holding only the 45 ms edge's id; no edges gives an empty set.
        val preferredIds = latencies
            .map { it.first.id }
            .take(1)
            .toSet()
        // The lazy lookup runs here, outside any try block, so a resolution failure propagates out
        // of doWork.
        imageUrlResolver.validIds = preferredIds
        timber.log.Timber.d("preferredIds: %s", preferredIds)

        return Result.success()
    }
}
