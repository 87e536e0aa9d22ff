/*
 * Keeps the no-recordings text view's visibility in step with the recordings view model's state,
 * reacting only when that one flag changes, for as long as the collecting coroutine keeps
 * collecting.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.RecordingsFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.viewmodels.RecordingsViewModel

class RecordingsUiCollector(private val fragment: RecordingsFragment) {

    suspend operator fun invoke() {
        fragment.getViewModel().stateFlow
            .map { it.isNoRecordingsTextViewVisible }
            .distinctUntilChanged().collect { isVisible ->
                val textView: TextView = fragment.findCachedViewById(R.id.textViewNoRecordings) as TextView
                // A true flag shows the text, and false uses GONE rather than INVISIBLE, so the
                // hidden view takes no layout space.
                textView.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
    }
}
