/*
 * Keeps the playback placeholder's channel logo in step with the player: RadioLogoFlow maps the
 * player view model's state to radioBackgroundViewImage, PlayerFlows.wrap wraps it, and each value
 * is logged and applied.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import timber.log.Timber as Logger

class RadioLogoUpdate(
    private val fragment: TvPlayerFragment,
    private val owner: TvPlaybackFragment
) {

    suspend fun invokeSuspend() {
        PlayerFlows.wrap(
            RadioLogoFlow(this.fragment.playerViewModel.stateFlow)
        ).collect { logo ->
            Logger.debug("radioBackgroundViewImage: %s", logo)
            // Null values are passed on to setChannelLogo unchanged.
            owner.playbackPlaceholderView.setChannelLogo(logo)
        }
    }
}
