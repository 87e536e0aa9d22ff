/*
 * Mirrors the view model's isErrorTextViewVisible flag onto the error text view, VISIBLE when true
 * and GONE otherwise.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.SearchFragment
import eu.obvano.tv.player.distinctUntilChanged
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class SearchBindingJob(private val fragment: SearchFragment) {

    suspend fun bind() {
        // bind keeps suspending in collect while this flow emits. The cast fails unless
        // textViewError resolves to a TextView.
        fragment.getViewModel().stateFlow
            .map { it.isErrorTextViewVisible }
            .distinctUntilChanged()
            .collect { visible ->
                val view: View = fragment.findCachedViewById(R.id.textViewError) as TextView
                view.visibility = if (visible) View.VISIBLE else View.GONE
            }
    }
}
