/*
 * Shows or hides the main fragment's error text view whenever the view model's visibility flag
 * changes.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.MainFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class MainErrorVisibilityJob(private val fragment: MainFragment) {

    suspend fun run() {
        PlayerFlows.distinctUntilChanged(
            MainFragment.getViewModel(fragment).stateFlow.map { it.isErrorTextViewVisible }
        ).collect { visible ->
            val errorTextView: View = fragment.findCachedViewById(R.id.textViewError) as TextView
            // The flag alone does not decide visibility: the view shows only while the expanded
            // main config is uninitialized and has a token. For example, visible=true with a null
            // token gives GONE.
            val shouldShow = visible && !fragment.getExpandedMainConfig().initialized && fragment.getExpandedMainConfig().token != null
            errorTextView.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }
}
