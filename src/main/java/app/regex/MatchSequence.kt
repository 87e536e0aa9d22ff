/*
 * Splits input into the ranges between matches found by finder, which returns a match start and
 * length from a search index, or null when none remain. The iterator computes one range ahead and
 * tracks it with nextState: -1 not yet computed, 1 ready, 0 exhausted.
 */
package app.regex

internal class MatchSequence(
    private val input: CharSequence,
    private val start: Int,
    private val limit: Int,
    private val finder: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator() = object : Iterator<IntRange> {
        var nextState = -1
        var nextItem: IntRange? = null
        var count = 0
        var position = start.coerceIn(0, input.length)
        var nextSearchIndex = position

        fun calculateNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
                return
            }
            // A positive limit caps the pieces: with "a,b,c", a comma finder and limit 2, the
            // first piece is 0..0 and the second call returns the rest, 2..4. Past the end of
            // input the rest is returned too.
            if (limit > 0 && ++count >= limit || nextSearchIndex > input.length) {
                // The tail may be empty, e.g. "a," gives 0..0 then 2..1.
                nextItem = position..input.lastIndex
                nextSearchIndex = -1
                nextState = 1
                return
            }
            val r = finder(input, nextSearchIndex)
            if (r == null) {
                nextItem = position..input.lastIndex
                nextSearchIndex = -1
                nextState = 1
                return
            }
            val (index, length) = r
            nextItem = position until index
            position = index + length
            // After an empty match the search moves one character on, so the same empty match is
            // not found forever.
            nextSearchIndex = position + if (length == 0) 1 else 0

            nextState = 1
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            nextState = -1
            return result
        }
    }
}
