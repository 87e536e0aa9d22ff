package app.ui.bindings

import eu.obvano.tv.fragments.RecordingDetailFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import support.NavigationUtils

/**
 * Each emission on finishFlow pops the back stack of the fragment's nav controller.
 */
class RecordingDetailCollector(private val fragment: RecordingDetailFragment) {

    suspend operator fun invoke() {
        fragment.recordingViewModel.finishFlow
            .onEach { NavigationUtils.findNavControllerForFragment(fragment).popBackStack() }
            .collect()
    }
}
