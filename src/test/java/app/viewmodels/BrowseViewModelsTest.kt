/*
 * Tests the browsing view models against a Stand, which holds the backend, the database and the
 * repositories. Each test signs in by MAC, builds a view model over the Stand's repositories and
 * Dispatchers.Default, and passes one action to run along with a condition on the state. The state
 * that run returns is then checked. firstOf runs its block and yields the first value of the given
 * flow, which covers events and startup results that are not part of the state. stop releases the
 * Stand after each test.
 */
package app.viewmodels

import app.device.DeviceIdentity
import app.model.FeedItem
import app.model.ReportRowItem
import app.model2.Notification
import br.umtelecom.playtv.R
import eu.obvano.data.model.DeviceCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystem
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BrowseViewModelsTest {
    /**
     * A new Stand for each test instance, stopped by stop after the test.
     */
    private val stand = Stand()
    private val cpu = Dispatchers.Default
    /**
     * The titles the backend airs on Sport Arena; which one is on depends on the time, so tests
     * check membership rather than a single title.
     */
    private val sportArena = listOf("Football Live", "Tennis Highlights", "Ice Hockey", "Sport News", "Cycling")

    @After
    fun stop() = stand.stop()

    @Test
    fun theChannelCategoriesAreListed() {
        stand.macLogin()
        val state = ChannelCategoryViewModel(stand.categories, cpu).run(ChannelCategoryViewModel.Action.Load) { !it.isProgressBarVisible }
        assertEquals(listOf("General", "News", "Sport", "Kids", "Movies", "Documentary", "Radio"), state.categories.value.map { it.name })
    }

    @Test
    fun theMainMenuShowsTheChannelsOfACategoryWithWhatIsOn() {
        stand.macLogin()
        val state = MainMenuViewModel(stand.channels, stand.events, cpu)
            .run(MainMenuViewModel.MainMenuAction.Refresh(categoryId = 3)) { !it.isProgressBarVisible }
        assertEquals(listOf("Sport Arena"), state.cardModels.value.map { it.channelNameTextViewText })
        // single() also fails the test if there is more than one card.
        assertTrue(state.cardModels.value.single().eventTitleTextViewText in sportArena)
    }

    @Test
    fun aChannelListsItsProgrammes() {
        stand.macLogin()
        val state = ChannelViewModel(stand.channels, stand.events, cpu).run(ChannelViewModel.ChannelAction.UpdateChannelId(3)) { !it.isProgressBarVisible }
        assertEquals(3L, state.channelId)
        assertTrue(state.cardModels.value.isNotEmpty())
        assertTrue(state.cardModels.value.all { it.eventTitle in sportArena })
    }

    @Test
    fun theGuideShowsTheChannelsWithTheirProgrammes() {
        stand.macLogin()
        // ChangeDate(null) loads the guide; the test waits until a model is published rather than
        // for the progress bar.
        val state = ChannelListViewModel(stand.channels, stand.events, cpu).run(ChannelListViewModel.Action.ChangeDate(null)) { it.model.value != null }
        val model = state.model.value!!
        assertEquals("Stand-in One", model.channels.first().name)
        assertTrue(model.channels.any { it.name == "Sport Arena" })
        val sport = model.channels.first { it.name == "Sport Arena" }
        // Events are keyed by channel id, so !! fails if Sport Arena has no entry.
        assertTrue(model.events[sport.id]!!.isNotEmpty())
        assertTrue(model.events[sport.id]!!.all { it.eventTitle in sportArena })
    }

    @Test
    fun theRecordingsAreListedUnderAHeader() {
        stand.macLogin()
        val state = RecordingsViewModel(stand.customers, stand.recordings, cpu).run(RecordingsViewModel.Action.Load) { !it.isProgressBarVisible }
        val rows = state.rows.value
        assertTrue(rows.first() is ReportRowItem.HeaderRow)
        // Every row after the header must be a RecordingsRow, or the cast throws.
        val recordings = rows.drop(1).map { (it as ReportRowItem.RecordingsRow).row }
        assertEquals(listOf("Recorded", "Planned"), recordings.map { it.title })
        // The Planned row holds exactly one recording, and it is one of Sport Arena's programmes.
        assertTrue(recordings[1].data!!.single().title in sportArena)
    }

    @Test
    fun theVodScreenShowsOneRowPerGenre() {
        stand.macLogin()
        val state = VodRecommendationViewModel(stand.vods, cpu)
            .run(VodRecommendationViewModel.RecommendationAction.Refresh()) { !it.isProgressBarVisible }
        assertEquals(listOf("Movies", "Series", "Documentaries"), state.rows.value.map { it.title })
        // The third row is Documentaries, with its two titles in this order.
        assertEquals(listOf("Rivers of Europe", "Night Sky"), state.rows.value[2].data!!.map { it.title })
    }

    @Test
    fun theHomeRowsAreLoaded() {
        stand.macLogin()
        val state = RecommendationViewModel(stand.recommendations, cpu)
            .run(RecommendationViewModel.RecommendationAction.LoadAction) { !it.isProgressBarVisible }
        val rows = state.rows.value
        assertTrue(rows.map { it.title }.containsAll(listOf("Continue watching", "My list")))
        assertEquals(listOf("The Long Summer", "Flat Share"), rows.first { it.title == "My list" }.data!!.map { it.title })
    }

    @Test
    fun aSearchFindsTheTitle() {
        stand.macLogin()
        val state = RecommendationViewModel2(stand.recommendations, cpu)
            .run(RecommendationViewModel2.Action.Search("precinct")) { it.query != null }
        assertEquals("precinct", state.query)
        // "Precinct 9" is found twice across the rows, so the flattened titles list it twice.
        assertEquals(listOf("Precinct 9", "Precinct 9"), state.rows.value.flatMap { it.data.orEmpty() }.map { it.title })
    }

    @Test
    fun aPushedNotificationShowsInTheFeedAsRead() = runBlocking {
        // Notifications reach the database by push (FcmService inserts them); this one is the data.json "Welcome",
        // dated by Robolectric's clock, the one DateUtils.isToday reads.
        stand.notifications.insert(Notification(0, null, Date(ShadowSystem.currentTimeMillis()), null, null, null, null, true, false, false, null,
            "Your stand-in subscription is active.", null, "Welcome", DeviceCommand.Message))
        // Reload is done once at least one notification is published.
        val state = NotificationsViewModel(stand.notifications, cpu).run(NotificationsViewModel.Action.Reload) { it.notifications.value.isNotEmpty() }
        val feed = state.notifications.value
        assertEquals(FeedItem.DateDivider(FeedItem.DateDivider.DateGroup.Today), feed.first())
        assertEquals(listOf("Welcome"), feed.filterIsInstance<FeedItem.Notification>().map { it.notification.title })
        // Loading the feed marks every stored notification as read.
        assertTrue(stand.notifications.findAll().all { it.isRead })
    }

    @Test
    fun theSectionsFollowThePortalAndTheStartupChannelIsPosted() {
        stand.macLogin()
        // The provider must be set on the holder before the view model reads it.
        stand.holder.provider = runBlocking { stand.providers().getProvider() }
        val vm = ChannelSectionsViewModel({ stand.channels }, stand.network,
            DeviceIdentity(stand.backend.prefs("sprefs"), stand.backend.prefs("secure_preferences")), false, stand.holder, false,
            { stand.backend.sms }, cpu)
        // Load posts the startup channel on eventFlow, which firstOf catches.
        val startup = firstOf(vm.eventFlow) { vm.actions.trySend(ChannelSectionsViewModel.Action.Load) }
        assertEquals("Stand-in One", startup.name)
        // run(null) sends no new action and only waits until the sections appear.
        val titles = vm.run(null) { it.sections != null }.sections!!.map { it.titleResId }
        assertTrue(titles.containsAll(listOf(R.string.section_home, R.string.section_channels, R.string.section_radios,
            R.string.section_tvguide, R.string.section_recordings, R.string.section_vod, R.string.section_account)))
    }
}
