/*
 * Handles a channel refresh by loading all channels, keeping those that match the requested
 * category and type, and pairing each with its event at the current moment. It emits the results
 * into the caller's flow: Idle first, then SetData, or SetError if any step throws.
 */
package app.viewmodels

import app.model.ChannelCardModel
import app.viewmodels.MainMenuViewModel as ChannelsViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.Date

internal suspend fun ChannelsMutateSuspend(
    viewModel: ChannelsViewModel,
    action: ChannelsViewModel.MainMenuAction.Refresh,
    collector: FlowCollector<ChannelsViewModel.MainMenuMutation>
) {
    collector.emit(ChannelsViewModel.MainMenuMutation.Idle)
    try {
        val allChannels = withContext(viewModel.channelRepository.ioDispatcher) { viewModel.channelRepository.findAllChannels() }
        // A null categoryId or channelType switches that criterion off, so a Refresh with both
        // null keeps every channel.
        val filteredChannels = allChannels.filter { channel ->
            val categoryMatches = action.categoryId == null || channel.categoryIds.contains(action.categoryId)
            val typeMatches = action.channelType == null || channel.type == action.channelType
            categoryMatches && typeMatches
        }

        val date = Date()
        val channelIds = filteredChannels.map { it.id }
        val events = withContext(viewModel.eventRepository.ioDispatcher) { viewModel.eventRepository.findEventsAtDate(date, channelIds) }
        // If several events share a channelId, the last one wins. A channel with no event gets a
        // card with a null event.
        val eventByChannelId = events.associateBy { it.channelId }
        val data = filteredChannels.map { channel ->
            ChannelCardModel(channel, eventByChannelId[channel.id])
        }
        collector.emit(ChannelsViewModel.MainMenuMutation.SetData(data))
    } catch (ex: Throwable) {
        ex.printStackTrace()
        collector.emit(ChannelsViewModel.MainMenuMutation.SetError(ex))
    }
}
