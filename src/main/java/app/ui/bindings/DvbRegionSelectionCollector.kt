/*
 * Walks the user through region selection for a queue of DVB networks, one screen per network.
 * Each value from the view model's selection flow moves the queue from the fragment's nav args
 * forward. Once the queue is empty, a toast confirms the selection and navigation returns to the
 * main fragment.
 */
package app.ui.bindings

import android.os.Bundle
import android.widget.Toast
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.DvbRegionSelectionFragment
import kotlinx.coroutines.flow.collect
import support.NavigationUtils

class DvbRegionSelectionCollector(val fragment: DvbRegionSelectionFragment) {
    suspend inline fun bindUi() {
        fragment.viewModel.selectionFlow.collect {
            val networks = fragment.navArgs.remainingDvbNetworks.toMutableList()
            if (networks.isNotEmpty()) {
                val nav = NavigationUtils.findNavControllerForFragment(fragment)
                // The head of the queue goes to the next screen and the rest is passed along. For
                // example, [A, B] opens A with [B] remaining, and that screen then opens B with
                // [].
                val dvbNetwork = networks.removeAt(0)
                val remainingDvbNetworks = networks.toTypedArray()
                nav.navigate(
                    R.id.action_dvb_regions_selection,
                    Bundle().apply {
                        putString("dvbNetwork", dvbNetwork)
                        putStringArray("remainingDvbNetworks", remainingDvbNetworks)
                        putInt("uiStyle", 0)
                    },
                    null
                )
            } else {
                Toast
                    .makeText(fragment.requireContext(), R.string.label_dvb_regions_selected, Toast.LENGTH_LONG)
                    .show()
                val nav = NavigationUtils.findNavControllerForFragment(fragment)
                // Passing false leaves fragment_main on the back stack and pops only the screens
                // above it.
                nav.popBackStack(R.id.fragment_main, false)
            }
        }
    }
}
