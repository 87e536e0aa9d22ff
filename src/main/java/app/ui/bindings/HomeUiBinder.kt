package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.HomeFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collect

/**
 * UI slice of [eu.obvano.tv.fragments.HomeFragment]: the no-data text-view
 * visibility.
 *
 * The widget is read live from the fragment at event time, never cached across
 * the collect loop.
 */
object HomeUiBinder {

    /**
     * Suspends while the state flow emits; the caller's scope must end before the fragment's view
     * is destroyed, since requireView throws without one.
     */
    suspend fun bind(fragment: HomeFragment) {
        fragment.getViewModel().stateFlow.map { it.isNoDataTextViewVisible }
            .wrap()
            .collect { visible ->
                val view = fragment.requireView().findViewById<TextView>(R.id.textViewNoData)
                // GONE rather than INVISIBLE, so a hidden message takes no layout space.
                view.visibility = if (visible) View.VISIBLE else View.GONE
            }
    }
}
