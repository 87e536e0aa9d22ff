/*
 * Tests ChannelCardPresenter by creating a view holder, binding a ChannelCardModel to it, and
 * reading the card's views. The presenter's LongIdProvider returns the mutable field playing, so
 * each test sets it before binding to choose which channel counts as playing. bind idles the main
 * looper so that work posted during binding is done before the asserts. The first test takes its
 * model from a Stand through MainMenuViewModel, and the second builds a Channel by hand.
 */
package app.ui.presenters

import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import app.model.ChannelCardModel
import app.model2.Channel
import app.player2.LongIdProvider
import app.viewmodels.MainMenuViewModel
import app.viewmodels.Stand
import app.viewmodels.run
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide
import eu.obvano.data.model.ChannelType
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The channel list's card presenter (TvChannelsFragment.GridFragment) over TvChannelCard. */
@RunWith(RobolectricTestRunner::class)
class ChannelCardPresenterTest {
    /**
     * The card is inflated with AppTheme applied over the application context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private var playing: Long? = null
    /**
     * getId returns whatever playing holds at the moment it is called.
     */
    private val presenter = ChannelCardPresenter(object : LongIdProvider {
        override fun getId(): Long? = playing
    }, Glide.with(context), null)

    private fun bind(model: ChannelCardModel): View {
        val holder = presenter.onCreateViewHolder(FrameLayout(context))
        presenter.onBindViewHolder(holder, model)
        // Runs the tasks posted to the main looper while binding, so the views are in their final
        // state.
        shadowOf(Looper.getMainLooper()).idle()
        return holder.view
    }

    /**
     * The number serves as the channel's id and fills two more positional fields; all other fields
     * are fixed, so only the name and the lock differ between cards.
     */
    private fun channel(number: Int, name: String, locked: Boolean) =
        Channel(listOf(1L), 0, false, false, true, number.toLong(), locked, true, false, "", name, number, number, null, 0, ChannelType.Channel)

    @Test
    fun aChannelOfTheStandInShowsItsNumberAndNameAndIsMarkedAsPlaying() {
        val stand = Stand()
        try {
            stand.macLogin()
            val models = MainMenuViewModel(stand.channels, stand.events, Dispatchers.Default)
                .run(MainMenuViewModel.MainMenuAction.Refresh()) { !it.isProgressBarVisible }.cardModels.value
            val sport = models.first { it.channelNameTextViewText == "Sport Arena" }
            playing = sport.channelId
            val card = bind(sport)

            val number = card.findViewById<TextView>(R.id.textViewChannelNumber)
            assertEquals("3", number.text.toString())
            assertEquals(View.VISIBLE, number.visibility)
            assertEquals("Sport Arena", card.findViewById<TextView>(R.id.textViewChannelName).text.toString())
            assertEquals(View.VISIBLE, card.findViewById<View>(R.id.textViewNowPlaying).visibility)
            assertEquals(View.GONE, card.findViewById<View>(R.id.badgeItemLocked).visibility)
        } finally {
            stand.stop()
        }
    }

    @Test
    fun aLockedChannelHidesItsNumberAndShowsOnlyTheLockBadge() {
        // 99 matches no channel here, since the bound channel's id is 7, so the now-playing label
        // must stay hidden.
        playing = 99L
        val card = bind(ChannelCardModel(channel(7, "Music Hits", locked = true), null))

        assertEquals(View.GONE, card.findViewById<View>(R.id.textViewChannelNumber).visibility)
        assertEquals("Music Hits", card.findViewById<TextView>(R.id.textViewChannelName).text.toString())
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.badgeItemLocked).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.imageViewChannelPinProtected).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.textViewNowPlaying).visibility)
    }
}
