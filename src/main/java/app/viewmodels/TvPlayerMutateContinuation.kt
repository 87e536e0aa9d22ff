package app.viewmodels

import app.model.EventDetailModel
import app.model.SearchRowItem
import app.reporting.ErrorMessages
import eu.obvano.data.model.ChannelType
import eu.obvano.data.model.RecommendationType
import eu.obvano.data.network.exceptions.MwException
import java.util.Calendar
import java.util.Date

internal suspend fun TvPlayerViewModel.mutate(
  channelId: Long,
  date: Date?,
  ignoreFollow: Boolean,
  forceUnicast: Boolean,
  emit: suspend (TvPlayerViewModel.TvPlayerAction2) -> Unit,
) {
  emit(TvPlayerViewModel.TvPlayerAction2.LoadStreamEffect)
  // The snapshot always records ignoreFollow = false, whatever was passed in, so replaying it
  // keeps the stream's follow value.
  emit(
    TvPlayerViewModel.TvPlayerAction2.StreamEffect(
      TvPlayerViewModel.TvPlayerAction.MutateParamsSnapshot(
        channelId,
        date,
        forceUnicast,
        ignoreFollow = false,
      )
    )
  )

  val stream = try {
    // The first argument is the inverse of forceUnicast, so forcing unicast passes false.
    channelRepository.getStream(!forceUnicast, channelId, date).let { s ->
      if (ignoreFollow) s.copy(follow = null) else s
    }
  } catch (e: Throwable) {
    // A failed stream is reported here and becomes null, and the channel, event and detail lookups
    // below still run.
    when (e) {
      is MwException.ChannelStreamUnavailable -> {
        try {
          val vendor = vendorRepository.getVendor()
          emit(TvPlayerViewModel.TvPlayerAction2.StreamUnavailableEffect(vendor.streamUnavailableMessage))
        } catch (e2: Throwable) {
          e2.printStackTrace()
          emit(TvPlayerViewModel.TvPlayerAction2.ErrorEffect(e2))
        }
        null
      }
      is MwException.ChannelUnauthorized -> {
        try {
          val placeholder = vendorRepository.getLockedChannelPlaceholder(channelId)
          emit(TvPlayerViewModel.TvPlayerAction2.LockedPlaceholderEffect(placeholder))
        } catch (e2: Throwable) {
          e2.printStackTrace()
          emit(TvPlayerViewModel.TvPlayerAction2.ErrorEffect(e2))
        }
        null
      }
      else -> {
        e.printStackTrace()
        emit(TvPlayerViewModel.TvPlayerAction2.ErrorEffect(e))
        null
      }
    }
  }

  val channel = try {
    channelRepository.findWithId(channelId).also {
      if (it == null) com.google.android.gms.common.internal.i_2.p(ErrorMessages).b(RuntimeException("Unable to fetch channel with id $channelId, got null"))
    }
  } catch (e: Throwable) {
    e.printStackTrace()
    com.google.android.gms.common.internal.i_2.p(ErrorMessages).a("Unable to fetch channel with id $channelId")
    com.google.android.gms.common.internal.i_2.p(ErrorMessages).b(e)
    null
  }

  val event = try {
    // With a null date the event is looked up at the current time, and each later "date ?: Date()"
    // takes a fresh timestamp.
    eventRepository.findWithChannelIdAtDate(channelId, date ?: Date()).also {
      if (it == null) com.google.android.gms.common.internal.i_2.p(ErrorMessages).b(RuntimeException("Unable to fetch event for channel id: $channelId at: ${date ?: Date()}, got null"))
    }
  } catch (e: Throwable) {
    e.printStackTrace()
    com.google.android.gms.common.internal.i_2.p(ErrorMessages).a("Unable to fetch event for channel id: $channelId at: ${date ?: Date()}")
    com.google.android.gms.common.internal.i_2.p(ErrorMessages).b(e)
    null
  }

  // The event running one minute before the current one starts
  val previousEvent = event?.let {
    // Going back one minute from the event start finds the event that ended there, if any; a gap
    // in the schedule gives null.
    val calendar = Calendar.getInstance().apply { time = it.start; add(Calendar.MINUTE, -1) }
    try { eventRepository.findWithChannelIdAtDate(channelId, calendar.time) } catch (e: Throwable) { e.printStackTrace(); null }
  }

  val rating = event?.rating?.let {
    try { ratingRepository.getRating(it.toInt()) } catch (e: Throwable) { e.printStackTrace(); null }
  }

  // Any of these values may be null, because each lookup above turns its failure into null.
  emit(TvPlayerViewModel.TvPlayerAction2.EventStateEffect(stream, channel, event, previousEvent, rating))

  if (channel?.type == ChannelType.Radio) {
    emit(TvPlayerViewModel.TvPlayerAction2.RadioEffect(channel.logo))
  }

  val details = try {
    // Details need both channel and event, and any failure in building them drops only the details
    // row.
    if (channel != null && event != null) {
      val isInMyList = recommendationRepository.isInMyList(event.id, RecommendationType.TV)
      val isRecorded = recordingRepository.isRecorded(event.id)
      val detailModel = EventDetailModel.create(channel, event, isInMyList, autoPlay, isRecorded, isRadioMode, rating)
      SearchRowItem.SearchDetailsRow(detailModel)
    } else null
  } catch (e: Throwable) { e.printStackTrace(); null }

  val recommendationRows: List<SearchRowItem> = if (event != null) {
    try {
      val customer = this.customerRepository.getCustomer()
      if (customer.isRecommendationEngineEnabled) {
        val list = recommendationRepository.getRecommendationRows(event.id, RecommendationType.TV)
        list.map { SearchRowItem.SearchRecommendationRow(it) }
      } else emptyList()
    } catch (e: Throwable) { e.printStackTrace(); emptyList() }
  } else emptyList()

  // The details row, when present, always comes before the recommendation rows, and the list is
  // empty when neither exists.
  val itemsList = listOfNotNull(details) + recommendationRows
  emit(TvPlayerViewModel.TvPlayerAction2.EffectsListEffect(itemsList))
}
