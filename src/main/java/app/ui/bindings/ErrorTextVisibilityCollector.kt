/*
 * Mirrors the view model's isErrorTextViewVisible flag onto textViewError, showing it when true
 * and collapsing it to GONE otherwise; distinctUntilChanged skips repeats of an equal value.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.AppsFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ErrorTextVisibilityCollector(private val fragment: AppsFragment) {
    suspend fun collect() {
        AppsFragment.getViewModel(fragment).stateFlow.map { it.isErrorTextViewVisible }.distinctUntilChanged().collect {
            (fragment.findCachedViewById(R.id.textViewError) as TextView).visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
