package eu.obvano.tv.fragments

import android.icu.text.DateTimePatternGenerator
import android.text.format.DateFormat
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.NotificationRepository
import app.model.FeedItem
import br.umtelecom.playtv.R
import host.Device
import host.fragments
import host.shows
import host.until
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Locale

/** The notifications inbox on the started app (the stand-in back end's customer bob). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Device.TV, shadows = [NotificationsTest.DatePatterns::class])
class NotificationsTest {
    /**
     * Android's java.text.SimpleDateFormat (ICU's) takes the stand-alone letters of the patterns
     * DateFormat.getBestDateTimePattern gives ("ccc" for "EEE"); the JVM's does not, so they are
     * given as their format forms here, as they print the same.
     */
    @Implements(DateFormat::class)
    class DatePatterns {
        companion object {
            @JvmStatic
            @Implementation
            fun getBestDateTimePattern(locale: Locale, skeleton: String): String =
                DateTimePatternGenerator.getInstance(locale).getBestPattern(skeleton).replace('c', 'E').replace('L', 'M')
        }
    }

    private var device: Device? = null

    @After
    fun stop() = device!!.close()

    /** The titles of the notifications the inbox lists. */
    private fun Device.listed(): List<String?> {
        val inbox = fragments.filterIsInstance<NotificationsFragment>().singleOrNull() ?: return listOf()
        val items = inbox.gridFragment.notificationsAdapter
        return (0 until items.size()).map { items.get(it) }.filterIsInstance<FeedItem.Notification>().map { it.notification.title }
    }

    @Test
    fun aMessageIsListedOpeningTheInboxMarksItReadAndDismissAllEmptiesIt() {
        val device = Device("bob", true).also { device = it }
        assertTrue(device.screen(), device.until { (activity.findViewById<RecyclerView>(R.id.browse_grid)?.adapter?.itemCount ?: 0) > 3 })
        device.push(mapOf("type" to "1", "title" to "Hello Bob", "message" to "Upgrade to premium for films."))
        assertTrue(device.screen(), device.screen().contains("textViewTitle: Hello Bob")) // the pushed message's card, for 7 seconds
        device.waitSeconds(8.0)
        assertTrue(device.screen(), !device.screen().contains("Hello Bob"))
        val repository = GlobalContext.get().get<NotificationRepository>()
        assertEquals(listOf(false), runBlocking { repository.findAll() }.map { it.isRead })

        val navHost = device.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        navHost.childFragmentManager.fragments.filterIsInstance<MainFragment>().single().navController.navigate(R.id.action_notifications) // the menu's card
        device.settle()
        assertTrue(device.screen(), device.until { listed() == listOf("Hello Bob") && screen().contains("textViewDate: Today") })
        assertTrue(device.until { runBlocking { repository.findAll() }.all { it.isRead } })

        device.press("DPAD_RIGHT") // from the menu into the list
        for (i in 0 until 3) if (!device.screen().substringAfter("focus:").contains("Dismiss all")) device.press("DPAD_DOWN")
        device.press("DPAD_CENTER")
        assertTrue(device.screen(), device.until { runBlocking { repository.findAll() }.isEmpty() && listed().isEmpty() })
        assertNull(device.crash)
    }

    /** What the system posts to the TV launcher's notifications reaches the app's notifications. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON) // the system grants the launcher's notifications before the app starts
    fun aNotificationTheSystemPostsReachesTheAppsNotifications() {
        val device = Device("bob", true).also { device = it }
        device.notifySystem("0|system|1", "Update ready", "Restart to finish the update.")
        val repository = GlobalContext.get().get<NotificationRepository>()
        assertTrue(device.until { runBlocking { repository.findAll() }.map { it.title } == listOf("Update ready") })
    }
}
