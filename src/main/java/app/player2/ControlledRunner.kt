package app.player2

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one task at a time: a new task cancels the previous one and waits for it to finish first.
 */
class ControlledRunner<T> {

    private val pendingJob: AtomicReference<Deferred<T>?> = AtomicReference(null)

    suspend fun cancelPreviousThenRun(task: suspend () -> T): T {
        // This is a quick path. A job registered after this check is handled by the
        // compare-and-set below.
        pendingJob.get()?.let {
            // Cancel the previous one and wait for cancellation
            it.cancel()
            it.join()
        }
        return coroutineScope {
            // Create the new task; it only starts once awaited
            val currentJob = async(start = CoroutineStart.LAZY) { task() }.also { job ->
                job.invokeOnCompletion {
                    // The slot is cleared only if it still holds this job, so a newer registration
                    // is never wiped.
                    pendingJob.compareAndSet(job, null)
                }
            }
            if (!pendingJob.compareAndSet(null, currentJob)) { // another task is registered, cancel it and wait
                pendingJob.get()?.let {
                    it.cancel()
                    it.join()
                }
                // Retry until the new task can be registered
                while (true) {
                    // Yielding gives the competing job's completion handler a chance to clear the
                    // slot.
                    yield()
                    if (pendingJob.compareAndSet(null, currentJob)) break
                    pendingJob.get()?.let {
                        it.cancel()
                        it.join()
                    }
                }
            }
            currentJob.await()
        }
    }

}
