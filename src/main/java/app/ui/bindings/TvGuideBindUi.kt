/*
 * Sends one ChangeDate action built from the guide arguments; a missing date falls back to the
 * current moment via Date().
 */
package app.ui.bindings

import app.viewmodels.ChannelListViewModel
import eu.obvano.tv.fragments.TvGuideFragment
import java.util.Date

class TvGuideBindUi(private val fragment: TvGuideFragment) {
    suspend fun invokeSuspend() {
        val actions = fragment.getViewModel().actions
        val guideDate = fragment.guideArgs.date ?: Date()
        val channelId = fragment.guideArgs.channelId
        actions.send(ChannelListViewModel.Action.ChangeDate(guideDate, channelId))
    }
}
