package app.ui.bindings

import app.viewmodels.MainMenuViewModel
import eu.obvano.tv.fragments.ChannelsFragment

/*
 * Asks the view model to refresh for the fragment's channel type.
 */
class ChannelsBindUiCoroutine(
    private val fragment: ChannelsFragment
) {
    /**
     * The channel type is read when the action is built, so a later change to it needs another
     * run.
     */
    suspend fun invokeSuspend() {
        ChannelsFragment.getViewModel(fragment)
            .actions
            .send(
                MainMenuViewModel.MainMenuAction.Refresh(
                    channelType = ChannelsFragment.getChannelType(fragment)
                )
            )
    }
}
