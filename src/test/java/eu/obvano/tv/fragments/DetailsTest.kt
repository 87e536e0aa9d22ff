package eu.obvano.tv.fragments

import android.widget.TextView
import host.Device
import host.aliceOnHome
import host.shows
import host.until
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The detail screens, opened from the home rows (MainActivity against the stand-in back end). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class DetailsTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    /** The programme titles the stand-in's channels air. */
    private val programmes = Regex("\"programmes\": \\[([^]]*)]").findAll(File("stubs/data.json").readText())
        .flatMap { row -> Regex("\"([^\"]+)\"").findAll(row.groupValues[1]).map { it.groupValues[1] } }.toSet()

    /** alice's home rows, once back from her start-up channel's player. */
    private fun home() = Device("alice", true).also { device = it; it.aliceOnHome() }

    /** Opens the item right of the focus and checks the detail [fragment] shows a stand-in programme. */
    private fun Device.opens(fragment: String) {
        press("DPAD_RIGHT")
        press("DPAD_CENTER")
        assertTrue(screen(), until { shows(fragment) && screen().contains("textViewTitle: ") })
        assertTrue(screen(), (view("textViewTitle") as TextView).text.toString() in programmes)
    }

    @Test
    fun anOnNowItemOpensItsProgrammeDetail() = home().opens("EventDetailFragment")

    @Test
    fun aRecordingOnTheHomeRowsOpensItsDetail() = home().run {
        repeat(8) { press("DPAD_DOWN") } // to "Your recordings"
        assertTrue(screen(), screen().contains("row_header: Your recordings"))
        opens("RecordingDetailFragment")
    }
}
