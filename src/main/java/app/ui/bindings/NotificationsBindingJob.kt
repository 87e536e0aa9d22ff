/*
 * Mirrors the store's isNoNotificationsTextViewVisible flag onto the no-notifications text view,
 * showing it when the flag is true and hiding it otherwise.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.NotificationsFragment
import eu.obvano.tv.player.distinctUntilChanged
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class NotificationsBindingJob(private val fragment: NotificationsFragment) {

    suspend fun bind() {
        // bind keeps suspending in collect while this flow emits. Each value needs
        // textViewNoNotifications to resolve to a TextView, or the cast fails.
        fragment.getNotificationsStore().stateFlow
            .map { it.isNoNotificationsTextViewVisible }
            .distinctUntilChanged()
            .collect { visible ->
                val view: View = fragment.findCachedViewById(R.id.textViewNoNotifications) as TextView
                // GONE also frees the view's layout space.
                view.visibility = if (visible) View.VISIBLE else View.GONE
            }
    }
}
