/*
 * Tests the detail and player view models against a Stand, each built over the Stand's
 * repositories and Dispatchers.Default. Each test signs in by MAC and passes an action to run,
 * waiting for a condition on the state. It then checks the first row or the chosen item. eventAt
 * picks a past or current programme by channel and hour, and the event, channel, recording and
 * player tests build on it. stop releases the Stand after each test.
 */
package app.viewmodels

import app.model.BrowseRowItem
import app.model.FavoritesRowItem
import app.model.SearchRowItem
import java.util.Date
import java.util.concurrent.TimeUnit
import app.model.DvbRegionsSettingsActionModel
import app.model.HomeRowItem
import app.model.MyListButtonState
import app.model.RegionSelection
import app.model.RowModel
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailViewModelsTest {
    private val stand = Stand()
    private val cpu = Dispatchers.Default

    @After
    fun stop() = stand.stop()

    @Test
    fun aVodDetailShowsTheVodAndThatItIsInMyList() {
        stand.macLogin()
        // Opens VOD 1, which is "The Long Summer"; it is already in My list, so the button offers
        // Remove.
        val state = HomeViewModel(1, stand.customers, true, stand.ratings, stand.recommendations, stand.vendors, stand.vods, cpu)
            .run(HomeViewModel.Action.Refresh()) { !it.isProgressBarVisible }
        val detail = (state.rows.first() as HomeRowItem.DetailsRow).model!!
        assertEquals("The Long Summer", detail.vod.name)
        assertEquals(MyListButtonState.Remove, detail.myListButtonState)
    }

    @Test
    fun aCategoryDetailShowsOneRowPerSubGenre() {
        stand.macLogin()
        val state = CategoryDetailViewModel(1, false, stand.ratings, stand.recommendations, cpu)
            .run(CategoryDetailViewModel.Action.RefreshAction) { !it.isProgressBarVisible }
        assertEquals("Movies", (state.rows.first() as BrowseRowItem.DetailsRow).model!!.category.name)
        // After the details row, each row is a RecommendationRow named after a sub-genre, in this
        // order.
        assertEquals(listOf("Comedy", "Drama", "Action"), state.rows.drop(1).map { (it as BrowseRowItem.RecommendationRow).row.title })
    }

    @Test
    fun theAccountShowsTheProfileAndTheVendorsDvbNetworks() {
        stand.macLogin()
        // The first profile, Alice, is set on the session before RowsViewModel reads it for the
        // header row.
        stand.session.setProfile(runBlocking { stand.profiles.getProfiles() }.first())
        val state = RowsViewModel(false, false, true, { stand.vendors }, stand.session, cpu).run(RowsViewModel.Action.Load) { it.rows.isNotEmpty() }
        assertEquals("Alice", (state.rows.first() as RowModel.HeaderRowModel).profile!!.name)
        val dvb = (state.rows.last() as RowModel.ActionsRowModel).actions.filterIsInstance<DvbRegionsSettingsActionModel>().single()
        // The DVB networks offered by the vendor, as the single DVB action of the last row shows
        // them.
        assertEquals(listOf("TYPE_DVB_C", "TYPE_DVB_T2"), dvb.dvbRegions)
    }

    @Test
    fun theDvbRegionsOfANetworkAreOffered() {
        stand.macLogin()
        val state = DvbRegionSelectionViewModel("TYPE_DVB_C", stand.channels, stand.schedule, cpu)
            .run(DvbRegionSelectionViewModel.Action.Initialize) { it.device != null && it.regions.value.size > 1 }
        assertEquals(listOf("Brno", "Ostrava", "Prague"), state.regions.value.filterIsInstance<RegionSelection.Region>().map { it.region.label })
    }

    @Test
    fun theNextEpisodeFollowsTheFirstThenTheGenresOthers() {
        stand.macLogin()
        val state = NextPlaybackItemsViewModel(4, RecommendationType.VOD, stand.recommendations, cpu)
            .run(NextPlaybackItemsViewModel.Action.Init) { !it.isProgressBarVisible }
        // After episode 4, the next episode comes first (5), then another title of the genre (6).
        assertEquals(listOf(5L, 6L), state.rows.value.map { it.id })
        assertEquals(listOf("Precinct 9", "Flat Share"), state.rows.value.map { it.title })
    }

    /**
     * Finds the event on a channel at the middle of an hour, hoursAgo hours before the current
     * one: if it is now 14:20, hoursAgo 5 gives 14:00 − 5h + 30min = 09:30. !! fails if there is
     * none.
     */
    private fun eventAt(channelId: Long, hoursAgo: Int) = runBlocking {
        val hour = TimeUnit.HOURS.toMillis(1)
        stand.events.findWithChannelIdAtDate(channelId, Date(System.currentTimeMillis() / hour * hour - hoursAgo * hour + hour / 2))!!
    }

    @Test
    fun anEventDetailShowsTheProgrammeAndItsChannel() {
        stand.macLogin()
        // The programme on now on Sport Arena.
        val event = eventAt(3, 0)
        val state = PlayerViewModel4(event.id, stand.channels, stand.customers, stand.events, true, false, stand.ratings, stand.recommendations, stand.recordings, cpu)
            .run(PlayerViewModel4.PlayerAction.LoadAction) { !it.isProgressBarVisible }
        val detail = (state.rows.first() as SearchRowItem.DetailsRow).model
        assertEquals("Sport Arena", detail.channel.name)
        assertEquals(event.title, detail.event.title)
        assertTrue(detail.event.title in listOf("Football Live", "Tennis Highlights", "Ice Hockey", "Sport News", "Cycling"))
    }

    @Test
    fun aRecordingDetailShowsTheRecordedProgramme() {
        stand.macLogin()
        // A programme from five hours ago on channel 1, old enough to be shown as a recording.
        val event = eventAt(1, 5)
        val state = PlayerViewModel(event.id, stand.channels, stand.customers, false, stand.ratings, stand.recommendations, stand.recordings, cpu)
            .run(PlayerViewModel.Action.LoadAction) { !it.isProgressBarVisible }
        val detail = (state.rows.first() as FavoritesRowItem.DetailsRow).model!!
        assertEquals("Stand-in One", detail.channel.name)
        assertEquals(event.title, detail.recording.title)
    }

    @Test
    fun aVodZapPlaysTheVod() {
        stand.macLogin()
        val state = VodPlayerViewModel(stand.customers, true, stand.ratings, stand.recommendations, stand.vendors, stand.vods, cpu)
            .run(VodPlayerViewModel.Action.Zap(2, false)) { it.stream != null }
        assertEquals("Laugh Track", state.vod!!.name)
    }

    @Test
    fun aChannelZapPlaysTheChannelAndItsEventOnNow() {
        stand.macLogin()
        val state = PlayerViewModel2(stand.channels, stand.customers, stand.events, true, true, stand.ratings, stand.recommendations, stand.recordings, stand.vendors, cpu)
            .run(PlayerViewModel2.PlayerAction.Zap(3)) { it.stream != null }
        assertEquals("Sport Arena", state.channel!!.name)
        // The event chosen for the zap belongs to the same channel.
        assertEquals(3L, state.event!!.channelId)
        assertTrue(state.event!!.title in listOf("Football Live", "Tennis Highlights", "Ice Hockey", "Sport News", "Cycling"))
    }

    @Test
    fun aRecordingZapPlaysTheRecording() {
        stand.macLogin()
        // A programme from three hours ago on channel 5, played back as a recording.
        val event = eventAt(5, 3)
        val state = RecordingPlayerViewModel(stand.channels, stand.customers, false, stand.ratings, stand.recommendations, stand.recordings, stand.vendors, cpu)
            .run(RecordingPlayerViewModel.Action.Zap(event.id, false)) { it.stream != null }
        assertEquals("Cinema Classic", state.channel!!.name)
        assertEquals(event.title, state.recording!!.title)
    }
}
