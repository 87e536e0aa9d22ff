/*
 * Loads the program on a channel at a given date and turns it into two player mutations: first the
 * current event, the event one minute earlier and its rating, then a list of detail and
 * recommendation rows. Every lookup is wrapped in runCatching, so a failure is printed and becomes
 * null or an empty list instead of ending the flow. Later lookups use earlier results, so a
 * missing current event skips all of them.
 */
package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import app.model.EventDetailModel
import app.model.SearchRowItem
import app.model2.Event
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

class MutateCoroutine3(
    private val viewModel: TvPlayerViewModel,
    private val params: TvPlayerViewModel.PlayerAction
) {
   suspend fun invoke(collector: FlowCollector<TvPlayerViewModel.PlayerMutation>) {
      // If params is another action type, the cast fails inside runCatching and the event is null,
      // the same as when no event matches.
      val currentEvent = runCatching<Event> {
         val action = params as TvPlayerViewModel.PlayerAction.UpdateEventWithChannelIdAndDate
         viewModel.eventRepository.findWithChannelIdAtDate(
            action.channelId,
            action.date
         ) ?: error("Event not found")
      }.onFailure { it.printStackTrace() }.getOrNull()

      // The previous event is the one running a minute before the current one starts.
      val previousEvent = if (currentEvent != null) {
         runCatching<Event> {
            Calendar.getInstance().run {
               time = currentEvent!!.start
               add(Calendar.MINUTE, -1)
               val action = params as TvPlayerViewModel.PlayerAction.UpdateEventWithChannelIdAndDate
               viewModel.eventRepository.findWithChannelIdAtDate(
                  action.channelId,
                  time
               ) ?: error("Previous event not found")
            }
         }.onFailure { it.printStackTrace() }.getOrNull()
      } else null

      // The event's rating is converted with toInt before the lookup; a missing rating or a failed
      // lookup gives null.
      val rating =
         currentEvent?.rating?.let { rating ->
            kotlin.runCatching { viewModel.ratingRepository.getRating(rating.toInt()) }
               .onFailure { it.printStackTrace() }
               .getOrNull()
         }
      // Emitted before the row lookups, so collectors see the event even when the rows are slow or
      // fail.
      collector.emit(
         TvPlayerViewModel.PlayerMutation.SetCurrentAndPreviousEvent(
            event = currentEvent,
            previousEvent = previousEvent,
            rating = rating
         )
      )
      val channel = viewModel.state.channel

      val searchDetailsRow = kotlin.run {
         // A details row needs both the channel from the view model state and the current event.
         if (channel != null && currentEvent != null) {
            kotlin.runCatching {
               val isRecommended =
                  viewModel.recommendationRepository.isInMyList(
                     currentEvent!!.id,
                     RecommendationType.TV
                  )
               val isRecorded = viewModel.recordingRepository.isRecorded(currentEvent!!.id)
               SearchRowItem.DetailsRow(
                  EventDetailModel.create(
                     channel,
                     currentEvent!!,
                     isRecommended,
                     viewModel.autoPlay,
                     isRecorded,
                     viewModel.isRadioMode,
                     rating
                  )
               )
            }.onFailure { it.printStackTrace() }.getOrNull()
         } else null
      }

      val recommendationRows: List<SearchRowItem.RecommendationRow> =
         if (currentEvent != null) {
            kotlin.runCatching<List<SearchRowItem.RecommendationRow>> {
               viewModel.recommendationRepository.getRecommendationRows(
                  currentEvent!!.id,
                  RecommendationType.TV
               ).map { SearchRowItem.RecommendationRow(it) }
            }.onFailure { it.printStackTrace() }.getOrDefault(emptyList())
         } else {
            emptyList()
         }
      // The details row, when present, comes first: with no row and three recommendations the list
      // has three items, and with a row and no recommendations it has one.
      collector.emit(
         TvPlayerViewModel.PlayerMutation.SetRecommendationRows(
            listOfNotNull(
               searchDetailsRow
            ) + recommendationRows
         )
      )
   }
}
