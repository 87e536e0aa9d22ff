/*
 * Keeps a lock-guarded, growable array of S slots that callers take with e and give back with i. e
 * fills empty positions through g and scans them as a ring from c until a slot's a(this) returns
 * true, then raises b. i lowers b, resets c once b reaches zero, and resumes the continuations
 * returned by the slot's b. n creates d lazily from the current b. Once d exists, e and i pass it
 * to k0_2.b with +1 or -1 after leaving the lock.
 */
package app.flow.shared

import flow.i0_2
import flow.j0_2
import flow.k0_2
import flow.y_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

abstract class a_2<S : c_2<*>> {
    // slot array, grown on demand
    @JvmField
    var a: Array<S?>? = null

    // number of allocated slots
    @JvmField
    var b = 0

    // index where the next free-slot search starts
    @JvmField
    var c = 0

    @JvmField
    var d: y_2<Int>? = null // init lazily under lock

    abstract fun h(p0: Int): Array<S?>
    abstract fun g(): S

    // Takes a free slot, creating slots and growing the array as needed.
    @Suppress("UNCHECKED_CAST")
    fun e(): S {
        var subscriptionCount: y_2<Int>?

        val slot = synchronized(this) {
            var slots = a
            if (slots == null) {
                // The first call allocates room for two slots.
                slots = h(2)
                a = slots
            } else if (b >= slots.size) {
                // The array grows only when every allocated slot is taken (b equals size). copyOf
                // keeps the old slots and pads with null, so size 2 becomes size 4 with indexes 2
                // and 3 empty.
                slots = slots.copyOf(slots.size * 2)
                a = slots
            }

            var index = c
            var slotLocal: S

            while (true) {
                val slot = slots[index]
                slotLocal = if (slot == null) {
                    g().also { slots[index] = it }
                } else {
                    slot
                }

                // Wraps to 0, so a search that starts at c still visits the positions before c.
                if (++index >= slots.size) {
                    index = 0
                }

                if ((slotLocal as c_2<Any>).a(this)) {
                    break
                }
            }

            c = index
            b++
            subscriptionCount = d

            slotLocal
        }

        // d was read inside the lock, but k0_2.b is called after the lock is released.
        subscriptionCount?.let { k0_2.b(it, +1) }
        return slot
    }

    // Releases a slot and resumes the continuations it hands back.
    @Suppress("UNCHECKED_CAST")
    fun i(slot: S) {
        var subscriptionCount: y_2<Int>?
        val emissions: Array<Continuation<Unit>?>

        synchronized(this) {
            b--
            subscriptionCount = d

            if (b == 0) {
                c = 0
            }

            emissions = (slot as c_2<Any>).b(this)
        }

        // Continuations are resumed outside the synchronized block, so resumed code never runs
        // while this object's lock is held.
        for (emission in emissions) {
            emission?.resume(Unit)
        }

        subscriptionCount?.let { k0_2.b(it, -1) }
    }

    fun n(): i0_2<Int> =
        synchronized(this) {
            d ?: j0_2<Int>(b).also {
                d = it
            }
        }
}
