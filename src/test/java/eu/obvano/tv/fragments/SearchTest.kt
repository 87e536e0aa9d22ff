/*
 * Signs alice in, opens Search through the main fragment's nav controller as the menu's card does,
 * and types a query into the leanback search editor. It then reads the result titles straight from
 * the row adapters, not from the rendered screen.
 */
package eu.obvano.tv.fragments

import androidx.leanback.widget.ListRow
import androidx.recyclerview.widget.RecyclerView
import br.umtelecom.playtv.R
import eu.obvano.data.model.Recommendation
import host.Device
import host.fragments
import host.shows
import host.chooseProfile
import host.until
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search on the started app, for alice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class SearchTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    /** The titles of the result rows' items. */
    private fun Device.titles(): List<String?> {
        // single() fails unless exactly one search fragment is attached, so this only works once
        // Search is open.
        val search = fragments.filterIsInstance<SearchFragment>().single()
        val rows = search.supportFragment.rowsSupportFragment.adapter
        // Each row is a ListRow of Recommendation items, and their titles are flattened in row
        // order.
        return (0 until rows.size()).map { rows.get(it) as ListRow }.flatMap { row -> (0 until row.adapter.size()).map { (row.adapter.get(it) as Recommendation).title } }
    }

    @Test
    fun aSearchFindsTheStandInsItemsByTitle() {
        val device = Device("alice", true).also { device = it }
        assertTrue(device.screen(), device.until { shows("ProfileSelectionFragment") })
        device.chooseProfile() // Alice
        // More than three grid items means the menu is built, so navigation to Search can start.
        assertTrue(device.screen(), device.until { (activity.findViewById<RecyclerView>(R.id.browse_grid)?.adapter?.itemCount ?: 0) > 3 })
        val navHost = device.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        navHost.childFragmentManager.fragments.filterIsInstance<MainFragment>().single().navController.navigate(R.id.action_search) // the menu's Search card
        device.settle()
        device.type("lb_search_text_editor", "precinct")
        assertTrue(device.screen(), device.until { screen().contains("row_header: Movies and series") })
        // containsAll lets other results appear besides Precinct 9, which the lower-case query
        // must still find.
        assertTrue(device.titles().toString(), device.titles().containsAll(listOf("Precinct 9")))
        val crash = device.crash // alice's start-up channel may open the live player
        // The only crash tolerated is one whose message names TvPlayerFragment.
        assertTrue("$crash", crash == null || crash.message.orEmpty().contains("eu.obvano.tv.fragments.TvPlayerFragment"))
    }
}
