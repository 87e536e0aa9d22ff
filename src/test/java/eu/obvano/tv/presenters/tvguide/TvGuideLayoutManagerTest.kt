@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package eu.obvano.tv.presenters.tvguide

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.repository.getChannelGridModel
import app.di.SectionsPresenterDefinition
import app.model.EventCardModel
import app.model.TvGuideModel
import app.tvguide.TvGuideAdapter
import app.viewmodels.Stand
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide
import eu.obvano.tv.views.TvGuideRecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The TV guide grid as TvGuideFragment joins it (isInPlayer false): a TvGuideRecyclerView of 1920x1080 with the
 * TvGuideLayoutManager, the TvGuideAdapter of the app's Koin definition and the item decoration, over the guide
 * page the channel list view model loads (20 channels, today) from the stand-in back end's hourly programmes.
 */
@RunWith(RobolectricTestRunner::class)
class TvGuideLayoutManagerTest {
    private val stand = Stand()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val pixelsPerHour = activity.resources.getDimensionPixelSize(R.dimen.tv_guide_dp_per_hour)
    private lateinit var guide: TvGuideModel
    private lateinit var grid: TvGuideRecyclerView
    private lateinit var layout: TvGuideLayoutManager

    @After
    fun stop() = stand.stop()

    @Test
    fun eachProgrammeIsACellFromItsStartToItsEndOnItsChannelsRow() {
        showGuide()
        // The day's first programme is brought to the channel column's edge (no scroll when the day starts with it).
        val dx = x(programmes(0).first().eventStart.time) - x(guide.from.time)
        grid.scrollBy(dx, 0)
        idle()
        val cells = cells().filter { it.lp.row >= 3 && it.lp.item >= 1 }
        assertTrue("programme cells: ${cells.size}", cells.size >= guide.channels.size * 6)
        for (cell in cells) {
            val channel = guide.channels[cell.lp.row - 3]
            val programme = programmes(cell.lp.row - 3)[cell.lp.item - 1]
            val card = cell(cell.lp.row, 0)!!
            assertEquals(channel.number.toString(), card.view.findViewById<TextView>(R.id.textViewChannelNumber).text.toString())
            assertEquals(programme.eventTitle, cell.view.findViewById<TextView>(R.id.textViewTitle).text.toString())
            assertEquals("left of $programme", x(programme.eventStart.time) - dx, layout.getDecoratedLeft(cell.view))
            assertEquals("right of $programme", x(programme.eventEnd.time) - dx, layout.getDecoratedRight(cell.view))
            assertEquals(layout.getDecoratedTop(card.view), layout.getDecoratedTop(cell.view))
            assertEquals(layout.getDecoratedBottom(card.view), layout.getDecoratedBottom(cell.view))
        }
        // Channel rows follow one another in the guide's channel order.
        val cards = cells().filter { it.lp.row >= 3 && it.lp.item == 0 }.sortedBy { it.lp.row }
        assertEquals((3 until 3 + guide.channels.size).toList(), cards.map { it.lp.row })
        cards.zipWithNext { a, b -> assertEquals(layout.getDecoratedBottom(a.view), layout.getDecoratedTop(b.view)) }
    }

    @Test
    fun theProgrammeOnNowIsScrolledIntoViewAndFocused() {
        showGuide()
        val day = 2
        val time = System.currentTimeMillis()
        val now = programmes(day).indexOfFirst { it.eventStart.time <= time && time < it.eventEnd.time }
        assertTrue(now >= 0)
        // Start from the other end of the day, where the programme on now is out of view.
        val morning = programmes(day)[now].eventStart.time - guide.from.time < Duration.ofHours(12).toMillis()
        grid.scrollToCell(3 + day, if (morning) programmes(day).size else 1)
        idle()
        assertFalse(inView(cell(3 + day, now + 1)?.view))

        // As TvGuideFragment.restoreScrollPosition does: scroll, then (posted) focus.
        grid.scrollToCurrentProgram(day)
        idle()
        val cell = cell(3 + day, now + 1)
        assertTrue(inView(cell?.view))
        grid.focusCurrentProgram(day)
        assertSame(cell!!.view, grid.focusedChild)
    }

    @Test
    fun movingRightFocusesTheNextProgrammeOfTheSameChannel() {
        showGuide()
        val day = 1
        // From the first programme after 1:00, six steps, past the right edge of the screen: the grid follows the focus.
        var item = 1 + programmes(day).indexOfFirst { it.eventStart.time >= guide.from.time + Duration.ofHours(1).toMillis() }
        grid.scrollToCell(3 + day, item)
        idle()
        grid.focusCell(3 + day, item)
        idle()
        assertSame(cell(3 + day, item)!!.view, grid.focusedChild)
        repeat(6) { step ->
            val next = grid.focusedChild.focusSearch(View.FOCUS_RIGHT)
            val lp = next.layoutParams as TvGuideRecyclerView.LayoutParams
            assertEquals("step $step", listOf(3 + day, item + 1), listOf(lp.row, lp.item))
            assertEquals(programmes(day)[item - 1].eventEnd, programmes(day)[item].eventStart)
            assertTrue(next.requestFocus(View.FOCUS_RIGHT))
            idle()
            item++
            assertSame("step $step", next, grid.focusedChild)
            assertTrue("step $step: ${next.left}..${next.right}", inView(next))
        }
    }

    private class Cell(val view: View, val lp: TvGuideRecyclerView.LayoutParams)

    private fun showGuide() {
        stand.macLogin()
        guide = runBlocking { stand.channels.getChannelGridModel(stand.events, null, 20) }
        val adapter = SectionsPresenterDefinition.INSTANCE.invoke(koinApplication { }.koin.scopeRegistry.rootScope,
            parametersOf(Glide.with(activity), false)) as TvGuideAdapter
        grid = TvGuideRecyclerView(activity, null)
        activity.setContentView(grid, ViewGroup.LayoutParams(1920, 1080))
        layout = TvGuideLayoutManager(activity, true)
        grid.adapter = adapter
        grid.layoutManager = layout
        grid.addItemDecoration(TvGuideRecyclerView.ItemDecoration())
        adapter.guide = guide
        adapter.notifyDataSetChanged()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun programmes(day: Int): List<EventCardModel> = guide.events[guide.channels[day].id]!!

    private fun cell(row: Int, item: Int) = cells().firstOrNull { it.lp.row == row && it.lp.item == item }

    private fun cells() = (0 until grid.childCount).map { grid.getChildAt(it) }.map { Cell(it, it.layoutParams as TvGuideRecyclerView.LayoutParams) }

    /** The x of a time in the grid's content, the channel column (its cards' width) before the guide's start. */
    private fun x(time: Long): Int =
        activity.resources.getDimensionPixelSize(R.dimen.tv_guide_channel_item_expanded_width) +
            Math.round(pixelsPerHour * ((time - guide.from.time) / 3_600_000f))

    /** Wholly between the channel column and the right edge of the grid. */
    private fun inView(view: View?) = view != null &&
        layout.getDecoratedLeft(view) >= activity.resources.getDimensionPixelSize(R.dimen.tv_guide_channel_item_expanded_width) &&
        layout.getDecoratedRight(view) <= grid.width
}
