package eu.obvano.tv.fragments

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.FindCurrentDeviceJob
import br.umtelecom.playtv.R
import host.Device
import host.shows
import host.until
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings screens on the started app (the stand-in back end's customer bob). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV)
class SettingsTest {
    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    private fun start() = Device("bob", true).also {
        device = it
        assertTrue(it.screen(), it.until { (activity.findViewById<RecyclerView>(R.id.browse_grid)?.adapter?.itemCount ?: 0) > 3 })
    }

    @Test
    fun aDvbRegionChosenIsSentToTheBackEnd() {
        val device = start()
        // As the Account section's "DVB regions" item does (it shows only on a box with DVB tuners).
        device.activity.findNavController(R.id.navHostFragment).navigate(R.id.action_dvb_regions_selection,
            bundleOf("dvbNetwork" to "TYPE_DVB_C", "remainingDvbNetworks" to arrayOf<String>(), "uiStyle" to 1))
        assertTrue(device.screen(), device.until { shows("DvbRegionSelectionFragment") && screen().contains("Brno") })
        for (i in 0 until 5) if (!device.screen().substringAfter("focus:").contains("Brno")) device.press("DPAD_DOWN")
        device.press("DPAD_CENTER")
        val regions = FindCurrentDeviceJob(GlobalContext.get().get(), null)
        assertTrue(device.screen(), device.until { runBlocking { regions() }.dvbCRegionId == 2L && !shows("DvbRegionSelectionFragment") })
        assertNull(device.crash)
    }
}
