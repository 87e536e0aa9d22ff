package eu.obvano.tv.fragments

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import androidx.leanback.widget.ListRow
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import app.model.ChannelCardModel
import app.navigation.ChannelsDirections
import br.umtelecom.playtv.R
import host.Device
import host.shows
import host.until
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's apps and channels sections for the stand-in's customer bob. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class MainScreenTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    /** Opens a section as its menu card's action does (MainSectionsTest). */
    private fun Device.open(section: Int) = open(ActionOnlyNavDirections(section))

    private fun Device.open(section: NavDirections) {
        assertTrue(screen(), until { (activity.findViewById<RecyclerView>(R.id.browse_grid)?.adapter?.itemCount ?: 0) > 3 })
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        navHost.childFragmentManager.fragments.filterIsInstance<MainFragment>().single().navController.navigate(section)
        settle()
    }

    /** A TV app installed on the device, as the package manager lists it. */
    private fun Device.install(packageName: String, label: String) {
        val info = ResolveInfo().apply {
            nonLocalizedLabel = label
            activityInfo = ActivityInfo().apply {
                this.packageName = packageName
                name = "$packageName.MainActivity"
                applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
            }
        }
        shadowOf(this.app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER), info)
    }

    /** The section shown in the main fragment's menu nav host. */
    private inline fun <reified T> Device.section(): T {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val main = navHost.childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        return main.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().single()
    }

    @Test
    fun theAppsSectionShowsTheInstalledAppsTheServiceListsAndAClickLaunchesOne() {
        val device = Device("bob", true).also { device = it }
        device.install("com.google.android.youtube.tv", "YouTube") // in bob's list
        device.install("com.example.other", "Other app") // not in it
        device.open(R.id.action_apps)
        assertTrue(device.screen(), device.until { shows("AppsFragment") && screen().contains("row_header: My apps") })
        val row = device.section<AppsFragment>().rowsFragment.rowsAdapter.value.get(0) as ListRow
        assertEquals(1, row.adapter.size())
        device.press("DPAD_RIGHT") // from the menu to the app's card
        assertTrue(device.screen(), device.screen().substringAfter("focus:").contains("YouTube"))
        device.press("DPAD_CENTER")
        val screen = device.screen()
        assertTrue(screen, screen.contains("started: com.google.android.youtube.tv/"))
        assertNull(device.crash)
    }

    /**
     * The stand-in's TV channels watched over IP, unicast or (the box is on Ethernet) multicast, or by the box's DVB tuner;
     * radios have their own section. By number.
     */
    private val standInChannels = Regex("\\{\"id\": \\d+, \"number\": (\\d+), \"name\": \"([^\"]+)\", \"type\": \"channel\", \"categories\": \\[[^]]*], \"ucast\": (\\w+), \"bcast\": (\\w+), \"mcast\": (\\w+)")
        .findAll(File("stubs/data.json").readText()).map { it.groupValues }.filter { "true" in it.subList(3, 6) }.sortedBy { it[1].toInt() }.map { it[2] }.toList()

    @Test
    fun theChannelGridListsTheStandInsChannelsInNumberOrder() {
        val device = Device("bob", true).also { device = it }
        device.open(ChannelsDirections("channel")) // as the Channels card does when radios have their own
        assertTrue(device.screen(), device.until { shows("ChannelsFragment") && screen().contains("textViewChannelName: Stand-in One") })
        val grid = device.section<ChannelsFragment>().gridFragment.adapter
        assertEquals(standInChannels, (0 until grid.size()).map { (grid.get(it) as ChannelCardModel).channelNameTextViewText })
        assertNull(device.crash)
    }
}
