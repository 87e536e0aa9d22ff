/*
 * Shows the number typed on the remote and zaps to it: onStart cancels any pending hide and
 * displays the number, onStop sends the zap action and schedules the hide.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvPlayerFragment
import timber.log.Timber as Logger
import app.player2.MessageTimer
import app.viewmodels.PlayerViewModel2

class RcuNumberListener(
    private val host: TvPlayerFragment
) : MessageTimer.TimerListener {

    override fun onStart(number: Int) {
        Logger.debug("onNumberChanged(number: %s)", number)
        // Cancelling first keeps a hide posted by an earlier onStop from clearing a number that is
        // still being typed.
        host.fragment.handler.removeCallbacks(host.fragment.hideRcuNumberRunnable)
        (host.fragment.findCachedViewById(R.id.textViewRcuNumber) as TextView).text = number.toString()
        (host.fragment.findCachedViewById(R.id.textViewRcuNumber) as TextView).visibility = View.VISIBLE
    }

    override fun onStop(number: Int) {
        // The send only runs while the fragment is at least STARTED and is held back otherwise, so
        // the zap may arrive late.
        host.fragment.lifecycleScope.launchWhenStarted {
            host.fragment.playerViewModel.actions.send(
                PlayerViewModel2.PlayerAction.ZapToChannelWithNumber(number)
            )
        }
        // Hide the typed number again after a second
        host.fragment.handler.postDelayed(host.fragment.hideRcuNumberRunnable, 1000L)
    }
}
