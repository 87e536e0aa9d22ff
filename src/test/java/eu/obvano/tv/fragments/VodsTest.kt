/*
 * Tests the VOD section and the screens it opens. The start helper signs in (choosing a profile
 * for "alice"), waits for the menu's browse grid, then navigates the main fragment's nav
 * controller to a section. The vods helper finds the VodsFragment through two nested nav hosts,
 * and clickTile hands a tile straight to the rows' click listener instead of moving focus to it.
 * The tests check the genre rows, the detail a tile opens, the buy flow through a WebView whose
 * client is handed the close URL, and the image cards on Home.
 */
package eu.obvano.tv.fragments

import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.ImageView
import android.webkit.WebView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Row
import androidx.recyclerview.widget.RecyclerView
import br.umtelecom.playtv.R
import host.Device
import host.shows
import host.chooseProfile
import host.until
import eu.obvano.data.model.Recommendation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The "Movies & series" section (the VOD catalogue) and the screens it opens, for the stand-in back end's customer bob. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class VodsTest {
    /**
     * Set inside start, and also read by clickTile to settle after a click.
     */
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    /** Opens the VOD section once the menu has its sections, as the menu's card does. */
    private fun start(login: String = "bob", section: Int = R.id.action_vods) = Device(login, true).also { device = it }.apply {
        // Only "alice" has a profile step before the menu; other logins go straight to the grid.
        if (login == "alice") { waitSeconds(2.0); chooseProfile() } // her profile Alice
        // More than three grid items is taken as the menu having its sections before navigating.
        assertTrue(screen(), until { (activity.findViewById<RecyclerView>(R.id.browse_grid)?.adapter?.itemCount ?: 0) > 3 })
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        // single throws unless exactly one MainFragment is in the nav host.
        navHost.childFragmentManager.fragments.filterIsInstance<MainFragment>().single().navController.navigate(section)
        // Lets the navigation finish before the test starts reading the screen.
        settle()
    }

    /**
     * Follows the activity's nav host to its MainFragment, then to that fragment's menu nav host
     * and the one VodsFragment in it; each single call fails the test on none or several.
     */
    private fun vods(device: Device) = device.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        .childFragmentManager.findFragmentById(R.id.menuNavHostFragment)!!.childFragmentManager.fragments.filterIsInstance<VodsFragment>().single()

    /** A click on a row's tile, handed to the rows' item-click listener that VodsFragment set. */
    private fun VodsFragment.clickTile(row: Int, tile: Int) {
        // Row and tile indexes count from the top and the left; the cast fails if the row is not a
        // ListRow.
        val listRow = rowsFragment.adapter!!.get(row) as ListRow
        // The item view and the row view holder are passed as null; only the item and its row are
        // given.
        rowsFragment.onItemViewClickedListener.onItemClicked(null, listRow.adapter.get(tile), null, listRow)
        // Uses the test's stored device, so start must have run first.
        device!!.settle()
    }

    @Test
    fun theCatalogueShowsARowPerGenreAndAMovieOpensItsDetail() {
        val device = start()
        assertTrue(device.screen(), device.until { shows("VodsFragment") && screen().contains("row_header: Movies") })
        val rows = vods(device).rowsFragment.adapter!!
        // Header names in adapter order, which must match the expected genre order exactly.
        val genres = (0 until rows.size()).map { (rows.get(it) as Row).headerItem.name }
        assertEquals(listOf("Movies", "Series", "Documentaries"), genres)
        // The first tile of the first row, cast to Recommendation to read its title.
        val firstMovie = ((rows.get(0) as ListRow).adapter.get(0) as Recommendation)
        assertEquals("The Long Summer", firstMovie.title)
        vods(device).clickTile(0, 0)
        assertTrue(device.screen(), device.until { shows("VodDetailFragment") && screen().contains("textViewTitle: The Long Summer") })
        assertNull(device.crash)
    }

    @Test
    fun buyOnALockedMovieLoadsTheShopAndItsCloseUrlGoesBack() {
        val device = start()
        assertTrue(device.screen(), device.until { shows("VodsFragment") && screen().contains("row_header: Movies") })
        vods(device).clickTile(0, 2) // Full Throttle, premium: locked for bob
        // The detail for a locked movie opens with focus on its Buy button.
        assertTrue(device.screen(), device.until { screen().contains("focus: buttonBuy") })
        device.press("DPAD_CENTER") // Buy
        assertTrue(device.screen(), device.until { shows("WebViewFragment") })
        val url = "http://127.0.0.1:18080/shop/vod/3"
        val webView = device.activity.findViewById<WebView>(R.id.webView)
        // The WebView's shadow records the last URL it was asked to load and the client that was
        // set on it.
        val page = shadowOf(webView)
        assertEquals(url, page.lastLoadedUrl)
        // the page reaches the close url
        page.webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            // The close URL carries result=ok; the test hands it straight to the client instead of
            // loading it.
            override fun getUrl() = Uri.parse("http://127.0.0.1:18080/shop/close?result=ok")
            // The remaining request members describe a plain main-frame GET with no headers.
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // Lets the navigation that the client triggered run before checking the screen.
        device.settle()
        // The shop page must be gone and the locked movie's detail shown again.
        assertTrue(device.screen(), device.until { !shows("WebViewFragment") && shows("VodDetailFragment") })
        assertNull(device.crash)
    }

    @Test
    fun theHomesImagesEnlargeOrOpenTheirPage() {
        val device = Device("bob", true).also { device = it; it.waitSeconds(3.0) }
        // Each check presses DOWN once before looking, so the wait keeps moving down until an
        // image card has focus.
        assertTrue(device.screen(), device.until { press("DPAD_DOWN"); screen().contains("focus: RecommendationImageCard") }) // the Premium row
        device.press("DPAD_CENTER") // its poster enlarges
        assertTrue(device.screen(), device.until { shows("ImageDetailFragment") })
        // The enlarged poster's view must actually be shown, not only present.
        assertTrue(device.screen(), device.activity.findViewById<ImageView>(R.id.imageViewPoster).isShown)
        device.press("BACK")
        // After BACK returns to Home, focus moves to the image next to the poster.
        device.press("DPAD_RIGHT")
        device.press("DPAD_CENTER") // its next image opens the shop's page
        assertTrue(device.screen(), device.until { shows("WebViewFragment") })
        // The exact shop URL that this image's page is expected to load.
        assertEquals("http://127.0.0.1:18080/shop/vod/8", shadowOf(device.activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertNull(device.crash)
    }
}
