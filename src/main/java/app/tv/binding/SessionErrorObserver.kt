/*
 * Routes session errors by kind. An Unauthorized error sends the user to a non-dismissable login,
 * and any other error opens the session-error screen with a readable message.
 */
package app.tv.binding

import android.os.Bundle
import br.umtelecom.playtv.R
import errors.toMessage as toUserMessage
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.tv.activities.MainActivity
import kotlinx.coroutines.flow.collect
import timber.log.Timber as Logger

class SessionErrorObserver(private val activity: MainActivity) {
  suspend fun observe() {
    activity.sessionManager.sessionErrors.collect { error ->
      Logger.error(error, "onSessionError()")
      if (error is MwException.Unauthorized) {
        // Skipping when already on login avoids stacking login screens on repeated unauthorized
        // errors.
        if (activity.navController.currentDestination?.id != R.id.fragment_login) {
          val args = Bundle().apply { putBoolean("isDismissable", false) }
          activity.navController.navigate(R.id.action_login, args, null)
        }
      } else {
        // The message is resolved here with the activity as context, so the destination receives
        // plain text.
        val args = Bundle().apply { putString("error", error.toUserMessage(activity)) }
        activity.navController.navigate(R.id.action_session_error, args, null)
      }
    }
  }
}
