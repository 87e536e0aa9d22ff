/*
 * Checks that PlayerFlows.distinctUntilChanged and wrap() drop consecutive repeats but keep a
 * value that comes back, as 1, 1, 2, 2, 1 gives 1, 2, 1.
 */
package eu.obvano.tv.player

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerFlowsTest {
    @Test
    fun boundFlowsDropRepeatedValues() = runBlocking {
        assertEquals(listOf(1, 2, 1), PlayerFlows.distinctUntilChanged(flowOf(1, 1, 2, 2, 1)).toList())
        assertEquals(listOf("a", "b"), flowOf("a", "a", "b").wrap().toList())
    }

}
