/*
 * Collects the session manager's incorrect-date-time flow, logging each emission and navigating to
 * the incorrect-date-time destination with empty arguments.
 */
package app.tv.binding

import android.os.Bundle
import br.umtelecom.playtv.R
import eu.obvano.tv.activities.MainActivity
import kotlinx.coroutines.flow.collect
import timber.log.Timber as Logger

class IncorrectDateTimeObserver(private val activity: MainActivity) {
  suspend fun observe() {
    activity.sessionManager.incorrectDateTime.collect {
      Logger.debug("onIncorrectDateTime()")
      activity.navController.navigate(R.id.action_incorrect_date_time, Bundle(), null)
    }
  }
}
