package app.ui.bindings

import app.viewmodels.PlayerViewModel2
import eu.obvano.tv.fragments.TvPlayerFragment

/*
 * Sends the action for the "media next" key to the player view model.
 */
class DispatchMediaNextCoroutine(
    private val fragment: TvPlayerFragment
) {

    /**
     * Each run sends exactly one ShowGuide action, however often the key is pressed.
     */
    suspend fun invokeSuspend() {
        fragment.getPlayerViewModel()
            .actions
            .send(PlayerViewModel2.PlayerAction.ShowGuide)
    }
}
