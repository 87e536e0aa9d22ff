/*
 * Keeps the error TextView in step with the view model: each state is narrowed to its error flag,
 * passed through wrap, and applied while invoke stays suspended in collect.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R.id as ViewIds
import eu.obvano.tv.fragments.HomeFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ErrorVisibilityCollector(private val fragment: HomeFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.stateFlow
            .map { it.isErrorTextViewVisible }
            .wrap()
            .onEach { isErrorTextViewVisible ->
                val errorTextView: View = fragment.findCachedViewById(ViewIds.textViewError) as TextView
                // GONE rather than INVISIBLE, so hidden error text takes no layout space.
                errorTextView.visibility = if (isErrorTextViewVisible) View.VISIBLE else View.GONE
            }
            .collect()
    }
}
