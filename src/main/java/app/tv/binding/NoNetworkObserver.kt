/*
 * Collects the session manager's no-network flow, logging each emission and navigating to the
 * no-internet destination with empty arguments.
 */
package app.tv.binding

import android.os.Bundle
import br.umtelecom.playtv.R
import eu.obvano.tv.activities.MainActivity
import kotlinx.coroutines.flow.collect
import timber.log.Timber as Logger

class NoNetworkObserver(private val activity: MainActivity) {
  suspend fun observe() {
    activity.sessionManager.noNetworkConnection.collect {
      Logger.debug("onNoNetworkConnection()")
      activity.navController.navigate(R.id.action_no_internet, Bundle(), null)
    }
  }
}
