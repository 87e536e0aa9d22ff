/*
 * Mirrors the session state's content-visibility flag onto the nav host fragment's view: true
 * shows it and false sets it GONE.
 */
package app.tv.binding

import android.view.View
import br.umtelecom.playtv.R
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.player.distinctUntilChanged
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class NavVisibilityObserver(private val activity: MainActivity) {

  suspend fun observe() {
    val stateFlow = activity.sessionManager.stateFlow
      .map { state -> state.isContentVisible }

    // The !! and requireView() throw unless the nav host fragment exists and has a view, so
    // collection must start after layout.
    stateFlow.distinctUntilChanged().collect { isVisible ->
      activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.requireView()
        .visibility = when {
        isVisible -> View.VISIBLE
        else -> View.GONE
      }
    }
  }
}
