package app.ui.bindings

import directions.ChannelDirections
import eu.obvano.tv.fragments.MainFragment
import support.NavigationUtils

class MainNavigationBinder(
    private val fragment: MainFragment
) {
    suspend operator fun invoke() {
        // Each emitted channel starts one navigation, so a repeated selection navigates again.
        fragment.viewModel.channelSelections.collect { channel ->
            NavigationUtils.findNavController(fragment).navigate(
                ChannelDirections(channel.id, null, false)
            )
        }
    }
}
