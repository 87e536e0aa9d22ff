/*
 * Sends one heartbeat request built from beatParams and chooses what comes next: on success it
 * flags the heartbeat as a renewal and schedules the next beat, and on failure it posts a delayed
 * retry or reports the error. Every counter, handler and channel it touches belongs to the shared
 * ChannelHeartbeat.
 */
package app.player

import eu.obvano.data.network.exceptions.MwException
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger
import app.tv.binding.log
import app.player.ChannelHeartbeat as HeartBeater

/**
 * 心跳协程
 */
class BeatCoroutine(
    private val heartbeat: HeartBeater,
    private val beatParams: HashMap<String, Any>
) {
    /** Starts [run] in the heartbeat's scope (ChannelHeartbeat.beat). */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }

    suspend fun run() {
        heartbeat.eventQueue.cancelPreviousThenRun {
            try {
                withContext(heartbeat.ioDispatcher) {
                    heartbeat.loggerService.send(MwRequestBody(beatParams))
                }
                heartbeat.isRenewal = true
                heartbeat.scheduleNextBeat2()
            } catch (e: Throwable) {
                // Cancellation is rethrown so that a cancelled beat ends without being counted as
                // a failure, retried or reported.
                if (e is CancellationException) throw e
                // Retry after 30 s while retries remain, except for MwException
                if (heartbeat.beatCountdown < 1 || e is MwException) {
                    heartbeat.errorFlow.send(e)
                } else {
                    heartbeat.beatCountdown--
                    Logger.log("scheduleBeatRetry()")
                    heartbeat.mainHandler.postDelayed(heartbeat.beatRunnable, 30000)
                }
            }
        }
    }
}

private fun HeartBeater.scheduleNextBeat2() = scheduleNextBeat()
