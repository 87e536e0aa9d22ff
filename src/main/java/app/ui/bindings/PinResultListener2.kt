/*
 * Reacts to a PIN check result: a true IsPinCorrect flag sends PinAccepted to the player view
 * model's actions, while a false or missing flag sends nothing.
 */
package app.ui.bindings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import eu.obvano.tv.fragments.TvPlayerFragment

class PinResultListener2(
  private val fragment: TvPlayerFragment,
  private val fragmentManager: FragmentManager
) : FragmentResultListener {

  override fun onFragmentResult(requestKey: String, bundle: Bundle) {
    fragmentManager.clearFragmentResultListener("PinRequest")
    val isCorrect = bundle.getBoolean("IsPinCorrect", false)

    if (isCorrect) {
      // Waits until the fragment is at least started before sending, because the send call may
      // suspend.
      fragment.lifecycleScope.launchWhenStarted {
        fragment.playerViewModel.actions.send(TvPlayerViewModel.PlayerAction.PinAccepted)
      }
    }
  }
}
