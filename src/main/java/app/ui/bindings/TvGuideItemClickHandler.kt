/*
 * Opens the event detail for a card selected in the TV guide. It first copies the focused cell's
 * row and item from its layout params into pendingRow and pendingColumn and turns animateScroll
 * off. It then reports the content open and navigates: through the fragment's own controller with
 * a transparent detail when guideArgs.isInPlayer is set, or otherwise through the activity's
 * navHostFragment.
 */
package app.ui.bindings

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import br.umtelecom.playtv.R
import app.device.AnalyticsEvent
import app.model.EventCardModel
import app.player2.ItemListener
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.fragments.TvGuideFragment
import eu.obvano.tv.views.TvGuideRecyclerView

internal class TvGuideItemClickHandler<Item>(private val fragment: TvGuideFragment) : ItemListener<Item> {
    override fun onItemSelected(item: Item) {
        // Any item that is not an EventCardModel makes this cast throw a ClassCastException.
        item as EventCardModel

        fragment.requireView().findViewById<ViewGroup>(R.id.recyclerView).focusedChild
            ?.let { (it.layoutParams as TvGuideRecyclerView.LayoutParams) }
            ?.let {
                fragment.pendingRow = it.row
                fragment.pendingColumn = it.item
                fragment.animateScroll = false
            }

        fragment.openContentWithType(RecommendationType.TV, item.eventId, AnalyticsEvent.EventDetailEvent)
        if (fragment.guideArgs.isInPlayer) {
            fragment.findNavController().navigate(R.id.action_event_detail, bundleOf("eventId" to item.eventId, "isTransparent" to true))
        } else {
            fragment.activity?.findNavController(R.id.navHostFragment)?.navigate(R.id.action_event_detail, bundleOf("eventId" to item.eventId, "isTransparent" to false))
        }
    }
}
