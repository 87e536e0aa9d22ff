package timeout

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * A timeout enforced by a background watchdog thread. Call [enter] before an operation and
 * [exit] after it; [exit] reports whether the watchdog timed the operation out in between.
 *
 * Pending timeouts are kept in a linked list sorted by the time they fire.
 */
open class AsyncTimeout : Timeout() {
    /** True if this node is currently in the queue.  */
    var inQueue: Boolean = false

    /** The next node in the linked list.  */
    var next: AsyncTimeout? = null

    /**
     * If scheduled, this is the time that the watchdog should time this out.
     */
    var timeoutAt: Long = 0

    /**
     * Calling this twice without exit() throws. With no timeout and no deadline, the node is never
     * queued, and exit() returns false.
     */
    fun enter() {
        if (inQueue) throw IllegalStateException("Unbalanced enter/exit")
        val timeoutNanos = this.timeoutNanos
        val hasDeadline = this.hasDeadline
        if (timeoutNanos == 0L && !hasDeadline) {
            return // No timeout and no deadline? Don't bother with the queue.
        }
        // Set before locking so that exit() can skip the lock when nothing was queued.
        inQueue = true
        synchronized(AsyncTimeout::class.java) {
            // The first scheduled timeout creates the head node and starts the watchdog.
            if (head == null) {
                // head is a sentinel with no timeout of its own; real nodes start at head.next.
                head = AsyncTimeout()
                Watchdog().start()
            }

            val now = System.nanoTime()
            // Example: timeout 5 s and deadline 3 s away gives min(5e9, 3e9 ns) + now, which is
            // now + 3e9.
            if (timeoutNanos != 0L && hasDeadline) {
                // Use whichever comes first, the timeout or the deadline.
                timeoutAt = Math.min(timeoutNanos, deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                timeoutAt = timeoutNanos + now
            } else if (hasDeadline) {
                timeoutAt = deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = timeoutAt - now
            var prev = head!!
            while (true) {
                val following = prev.next
                // Positions are compared as differences from now, because only differences of
                // System.nanoTime() are meaningful. The strict < places equal timeouts after
                // existing ones.
                if (following == null || remainingNanos < following.timeoutAt - now) {
                    break
                }
                prev = following
            }
            next = prev.next
            prev.next = this
            // Only a new front node can shorten the watchdog's current wait.
            if (prev === head) {
                // Wake up the watchdog when inserting at the front.
                (AsyncTimeout::class.java as Object).notify()
            }
        }
    }

    /** Returns true if the timeout occurred.  */
    fun exit(): Boolean {
        // Nodes that were never queued report no timeout.
        if (!inQueue) return false
        inQueue = false
        return synchronized(AsyncTimeout::class.java) {
            // Remove the node from the linked list.
            var prev = head
            while (prev != null) {
                if (prev.next === this) {
                    prev.next = next
                    next = null
                    return false
                }
                prev = prev.next
            }
            // The node wasn't in the list, so the watchdog already took it out.
            true
        }
    }

    /**
     * Creates the exception reported for a timeout, with [cause] as its cause if non-null.
     */
    open fun newTimeoutException(cause: IOException?): IOException {
        // The result is an InterruptedIOException with the message "timeout".
        val ioe = InterruptedIOException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    /**
     * Invoked by the watchdog thread when the time between calls to [enter] and
     * [exit] has been exceeded.
     */
    open fun timedOut() {}

    /** Background thread that times out queued nodes.  */
    class Watchdog : Thread("Okio Watchdog") {
        init {
            // A daemon thread, so a waiting watchdog never keeps the JVM alive.
            isDaemon = true
        }

        override fun run() {
            while (true) {
                try {
                    // The node is picked under the lock but notified after the lock is released,
                    // so timedOut() never holds up enter() or exit().
                    var timedOut: AsyncTimeout? = null
                    synchronized(AsyncTimeout::class.java) {
                        timedOut = awaitTimeout()

                        // The queue is completely empty. Let this thread exit and let another watchdog thread
                        // get created on the next call to enter().
                        if (timedOut === head) {
                            // Cleared under the lock, so the next enter() sees null and starts a
                            // new watchdog.
                            head = null
                            return
                        }
                    }

                    // Notify the timed out node, if one was found.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }

            }
        }
    }

    companion object {
        /**
         * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
         * triggered. This class synchronizes on AsyncTimeout.class. This lock guards the queue.
         *
         *
         * Head's 'next' points to the first element of the linked list. The first element is the next
         * node to time out, or null if the queue is empty. The head is null until the watchdog thread
         * is started. The watchdog thread is started by the first call to [enter].
         */
        var head: AsyncTimeout? = null

        /** The duration in milliseconds that the watchdog waits while the queue is empty  */
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)

        /**
         * 60 s is 60,000,000,000 ns.
         */
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

        /**
         * Remove nodes from the queue and either return a timed out node or wait for 1 node to time out.
         * Returns non-null if a node timed out. Returns null if there was a timeout but no node timed
         * out. In that case, this will have waited appropriately for the soonest scheduled node to time
         * out.
         */
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncTimeout? {
            // Get the next eligible node.
            val node = head!!.next

            // The queue is empty. Wait until either something is enqueued or the idle timeout elapses.
            if (node == null) {
                // wait() can return early on notify or spuriously. Only a full idle period with
                // the queue still empty retires the watchdog.
                val startNanos = System.nanoTime()
                (AsyncTimeout::class.java as Object).wait(IDLE_TIMEOUT_MILLIS)

                return if (head!!.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
                    head // The idle timeout elapsed.
                } else null
            }

            val waitNanos = node.timeoutAt - System.nanoTime()

            // Example: 2,500,000 ns left means waiting 2 ms plus 500,000 ns.
            if (waitNanos > 0) {
                // Wait until the node times out, it times out early, or it's signalled.

                val waitMillis = waitNanos / 1000000L
                (AsyncTimeout::class.java as Object).wait(waitMillis, (waitNanos - waitMillis * 1000000L).toInt())
                // run() loops back and re-reads the front, since it may have changed while
                // waiting.
                return null
            }

            // The next eligible node just timed out!
            head!!.next = node.next
            // After this the node is out of the list, so exit() for it returns true.
            node.next = null
            return node
        }
    }
}
