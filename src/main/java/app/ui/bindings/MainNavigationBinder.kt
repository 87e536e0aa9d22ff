/*
 * Navigates to a channel's screen each time the main view model emits a channel selection,
 * suspending the caller for as long as it collects.
 */
package app.ui.bindings

import app.navigation.ChannelDirections
import eu.obvano.tv.fragments.MainFragment
import support.NavigationUtils
import kotlinx.coroutines.flow.collect

class MainNavigationBinder(
    private val fragment: MainFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.channelSelections.collect { channel ->
            NavigationUtils.findNavControllerForFragment(fragment).navigate(
                ChannelDirections(channel.id, null, false)
            )
        }
    }
}
