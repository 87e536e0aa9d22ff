package eu.obvano.tv.fragments

import android.widget.TextView
import app.tvguide.TvGuideAdapter
import br.umtelecom.playtv.R
import eu.obvano.tv.views.TvGuideRecyclerView
import host.Device
import host.shows
import host.chooseProfile
import host.until
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The TV guide from the main menu, against the stand-in back end's channels and hourly programmes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class TvGuideTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    /** The stand-in's channels by id: their names and the programmes they air. */
    private val channels = JSONObject(File("stubs/data.json").readText()).getJSONArray("channels").let { all ->
        (0 until all.length()).map { all.getJSONObject(it) }.associateBy { it.getLong("id") }
    }

    private val Device.adapter get() = activity.findViewById<TvGuideRecyclerView>(R.id.recyclerView)?.adapter as TvGuideAdapter?

    @Test
    fun theGuideListsTheChannelsWithTheirProgrammesInTimeOrderLoadsTheNextDayAndOpensAProgramme() {
        // alice, as in DetailsTest, then the menu's TV guide card.
        val device = Device("alice", true).also { device = it }
        device.waitSeconds(2.0)
        assertTrue(device.screen(), device.until { shows("ProfileSelectionFragment") })
        device.chooseProfile() // Alice
        assertTrue(device.screen(), device.until { shows("HomeFragment") })
        val main = device.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        main.navController.navigate(app.navigation.TvGuideDirections())
        assertTrue(device.screen(), device.until { shows("TvGuideFragment") && adapter?.guide != null })

        val guide = device.adapter!!.guide!!
        assertTrue(guide.channels.isNotEmpty())
        for (channel in guide.channels) {
            val data = channels.getValue(channel.id)
            assertEquals(data.getString("name"), channel.name)
            val programmes = data.getJSONArray("programmes").let { p -> (0 until p.length()).map { p.getString(it) } }
            val events = guide.events[channel.id]!!
            // The day from midnight to midnight, programme after programme.
            assertTrue(channel.name, !events.first().eventStart.after(guide.from) && !events.last().eventEnd.before(guide.to))
            events.zipWithNext { a, b -> assertEquals(a.eventEnd, b.eventStart) }
            assertTrue(events.all { it.eventTitle in programmes })
        }
        assertTrue(device.screen(), device.screen().contains("textViewTitle: " + guide.events[guide.channels.first().id]!!
            .first { it.eventEnd.time > System.currentTimeMillis() }.eventTitle))

        // Right to the end of the day, a programme a press (a day's worth from just after midnight): the next day loads.
        assertTrue(device.screen(), (0 until 30).any {
            device.press("DPAD_RIGHT")
            device.waitSeconds(1.0)
            device.adapter!!.guide!!.from.time == guide.from.time + TimeUnit.DAYS.toMillis(1)
        })

        // A programme opens its detail.
        assertTrue(device.screen(), device.until { focused()?.findViewById<TextView>(R.id.textViewTitle) != null })
        val title = device.focused()!!.findViewById<TextView>(R.id.textViewTitle).text.toString()
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { shows("EventDetailFragment") && screen().contains("textViewTitle: $title") })
    }
}
