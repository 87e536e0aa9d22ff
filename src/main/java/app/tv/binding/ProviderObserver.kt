/*
 * On each provider emission, tints the main progress bar with the provider's colour, then reloads
 * the navigation graph and opens a non-dismissable login.
 */
package app.tv.binding

import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.ProgressBar
import br.umtelecom.playtv.R
import eu.obvano.tv.activities.MainActivity
import kotlinx.coroutines.flow.collect
import timber.log.Timber as Logger

class ProviderObserver(private val activity: MainActivity) {
  suspend fun observe() {
    activity.playerState.providerFlow.collect { provider ->
      Logger.debug("onProviderChanged(provider: $provider)")

      // A null colour leaves the previous tint in place, and the graph reset below still runs.
      provider.color
       ?.toInt()
       ?.let { color ->
          val progressBar = activity.findViewById<ProgressBar>(R.id.mainActivityProgressBar)
          val colors = ColorStateList.valueOf(color)
          progressBar.indeterminateTintList = colors
        }

       // Manually refresh the navigation graph when the provider changes
        activity.navController.run {
          val currentGraph = graph
          // Setting the current graph again rebuilds the back stack from its start destination
          // before login is opened.
          setGraph(currentGraph, null)
          val args = Bundle().apply { putBoolean("isDismissable", false) }
          navigate(R.id.action_login, args, null)
        }
    }
  }
}
