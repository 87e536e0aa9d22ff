/*
 * Shows or hides the TV guide's error text from the view model's state: TvGuideErrorFlow maps each
 * state to isErrorVisible, PlayerFlows.wrap wraps it, and collection suspends while states arrive.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvGuideFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect

class TvGuideErrorVisibility(
    private val fragment: TvGuideFragment
) {

    suspend fun invokeSuspend() {
        PlayerFlows.wrap(
            TvGuideErrorFlow(TvGuideFragment.getViewModel(this.fragment).stateFlow)
        ).collect { value ->
            val textView = fragment.findCachedViewById(R.id.textViewError) as TextView
            // GONE removes the text from layout rather than leaving an empty gap.
            textView.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
