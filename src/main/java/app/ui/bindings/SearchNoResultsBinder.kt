/*
 * Shows the search screen's no-results text while the state flag is true and sets it to GONE
 * otherwise, so it takes no layout space.
 */
package app.ui.bindings

import android.view.View
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.SearchFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

suspend fun SearchNoResultsBinder(fragment: SearchFragment) {
    fragment.viewModel.stateFlow.map { it.isNoDataTextViewVisible }.wrap().collect { visible ->
        fragment.requireView().findViewById<View>(R.id.textViewNoResults).visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
