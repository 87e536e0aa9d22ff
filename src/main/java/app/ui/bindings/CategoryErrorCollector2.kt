/*
 * Reduces each view model state to its error-visibility flag and shows or hides the category error
 * text view to match.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.CategoryDetailFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

/**
 * Shows or hides the error text view following the view model's state.
 */
suspend fun CategoryDetailFragment.collectCategoryError() {
    PlayerFlows.conflated(
        viewModel.stateFlow
            .map { state -> state.isErrorTextViewVisible }
    )
        .collect { isVisible ->
            val textView = findCachedViewById(R.id.textViewError) as TextView
            // False maps to GONE rather than INVISIBLE, so the hidden view takes no layout space.
            textView.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
}
