package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import i4.o_2
import java.util.concurrent.TimeUnit
import od.b0_2
import od.z_2
import repository.EdgeRepository
import app.device.EdgeSession

class PreferredEdgeWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), pe.a_2 {

    override suspend fun doWork(): Result {

        val edgeRepository = try {
            // resolved from the component's own scope if it has one, else from the root scope
            val component: pe.a_2 = this
            (if (component is pe.b_2) component.a() else (component.b().a as o_2).e())
                .a<EdgeRepository>(EdgeRepository::class, null, null)
        } catch (t: Throwable) {
            t.printStackTrace()
            cf.a_2.e("Unable to get EdgeRepository")
            return Result.retry()
        }

        val edges = try {
            edgeRepository.findAll()
        } catch (t: Throwable) {
            t.printStackTrace()
            return Result.retry()
        }

        // 3 second timeout for each speed check
        val clientBuilder = z_2.a_2()
        val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)
        require(timeoutMillis <= Int.MAX_VALUE) { "timeout too large." }
        require(timeoutMillis != 0L) { "timeout too small." }
        clientBuilder.u = timeoutMillis.toInt()
        val client = z_2(clientBuilder)

        val latencies = edges.map { edge ->
            val edgeSpeedCheckUrl = edge.speedCheckUrl
            val latency = if (edgeSpeedCheckUrl != null) {
                val start = System.currentTimeMillis()
                val request = b0_2.a_2()
                    .e(edgeSpeedCheckUrl)
                    .a()
                try {
                    (client.a(request) as okhttp3.internal.connection.c_2).i()
                    System.currentTimeMillis() - start
                } catch (t: Throwable) {
                    Long.MAX_VALUE
                }
            } else {
                Long.MAX_VALUE
            }
            edge to latency
        }.sortedBy { it.second }

        latencies.forEach {
            cf.a_2.a("%s took %s ms", it.first, it.second)
        }

        val imageUrlResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: pe.a_2 = this
            (if (component is pe.b_2) component.a() else (component.b().a as o_2).e())
                .a<EdgeSession>(EdgeSession::class, null, null)
        }
        val preferredIds = latencies
            .map { it.first.id }
            .take(1)
            .toSet()
        imageUrlResolver.validIds = preferredIds
        cf.a_2.a("preferredIds: %s", preferredIds)

        return Result.success()
    }
}
