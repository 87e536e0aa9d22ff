package app.ui.bindings

import android.view.KeyEvent
import android.view.View
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvGuideFragment
import eu.obvano.tv.views.TvGuideRecyclerView

/**
 * Key hook for [eu.obvano.tv.fragments.TvGuideFragment]: on a BACK press, stores
 * the focused guide cell's row and item in the fragment and clears its
 * [TvGuideFragment.animateScroll] flag. The key event is never consumed.
 */
class TvGuideKeyListener(private val fragment: TvGuideFragment) : View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // requireView throws when the fragment has no view, so this listener must not outlive
            // it.
            val recyclerView = fragment.requireView().findViewById<TvGuideRecyclerView>(R.id.recyclerView)
            val child = recyclerView.focusedChild
            if(child != null){
                // The cast assumes every guide child carries TvGuideRecyclerView.LayoutParams; any
                // other type throws ClassCastException.
                val lp = child.layoutParams as TvGuideRecyclerView.LayoutParams
                fragment.pendingRow = lp.row
                fragment.pendingColumn = lp.item
                // Cleared together with the stored position so the next restore jumps straight
                // there.
                fragment.animateScroll = false
            }
        }

        // Returning false lets the normal BACK handling still run after the position is saved.
        return false
    }
}
