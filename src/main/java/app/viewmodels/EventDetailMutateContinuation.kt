/*
 * Loads the data for one event's detail screen and reports it as player mutations. The old error
 * is cleared first. Then the event, its channel, an optional rating and the list and recording
 * flags are fetched and combined into one EventDetailModel. That model becomes a details row,
 * followed by recommendation rows when the customer allows them, and the list is emitted once as
 * SetRows. A failure in a core lookup ends with SetError instead.
 */
package app.viewmodels

import app.viewmodels.PlayerViewModel4 as EventDetailViewModel
import com.squareup.moshi.JsonDataException
import app.model2.Rating
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.EventDetailModel
import app.model.SearchRowItem.DetailsRow as SearchDetailsRow
import app.model.SearchRowItem.RecommendationRow as SearchRecommendationRow
import app.viewmodels.PlayerViewModel4.PlayerMutation
import app.viewmodels.PlayerViewModel4.PlayerMutation.ClearError
import app.viewmodels.PlayerViewModel4.PlayerMutation.SetError
import app.viewmodels.PlayerViewModel4.PlayerMutation.SetData as SetRows

/**
 * Generated suspend lambda for `EventDetailViewModel.mutate`.
 */
internal suspend fun FlowCollector<PlayerMutation>.mutate(viewModel: EventDetailViewModel) {
  emit(ClearError)
  try {
    // A missing event or channel throws through error(); that reaches the outer catch and ends as
    // SetError, not SetRows.
    val event = viewModel.eventRepository.run {
      withContext(ioDispatcher) {
        findEventById(viewModel.channelId)
      }
    } ?: error("Event not found")
    val channel = viewModel.channelRepository.findWithId(event.channelId) ?: error("Channel not found")
    var rating: Rating? = null
    event.rating?.let {
      try {
        // Rating stays null when the event has none or the response can't be parsed; only
        // JsonDataException is caught here, so other rating failures still end in SetError.
        rating = viewModel.ratingRepository.getRating(it.toInt())
      } catch (exc: JsonDataException) {
        exc.printStackTrace()
      }
    }
    val recommendationEnabled = viewModel.recommendationRepository
      .isInMyList(viewModel.channelId, RecommendationType.TV)
    val isRecorded = viewModel.recordingRepository.isRecorded(viewModel.channelId)
    val eventDetailModel = EventDetailModel.create(
      channel,
      event,
      recommendationEnabled,
      viewModel.isLive,
      isRecorded,
      viewModel.isLocked,
      rating
    )
    val rowItems = buildList {
      add(SearchDetailsRow(eventDetailModel))
      // A failure while reading the customer or loading recommendations is only printed, so the
      // details row is still emitted on its own.
      try {
        val recommendationEngineEnabled = viewModel.customerRepository.getCustomer()
          .isRecommendationEngineEnabled
        if (recommendationEngineEnabled) {
          val rows = viewModel.recommendationRepository
            .getRecommendationRows(viewModel.channelId, RecommendationType.TV).map {
              SearchRecommendationRow(it)
            }
          addAll(rows)
        }
      } catch (exc: Throwable) {
        exc.printStackTrace()
      }
    }
    emit(SetRows(rowItems))
  } catch (exc: Throwable) {
    exc.printStackTrace()
    emit(SetError(exc))
  }
}
